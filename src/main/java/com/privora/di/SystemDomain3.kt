package com.privora.di

import org.koin.dsl.module
import sys.domain.SetDeviceUidInteractor

val systemDomain3 = module {
    // Built fresh on each request; its single dependency comes from the graph.
    factory { SetDeviceUidInteractor(get()) }
}

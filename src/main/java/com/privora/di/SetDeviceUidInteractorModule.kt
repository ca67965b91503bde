/*
 * Provides a new SetDeviceUidInteractor each time, with its single argument injected by type.
 */
package com.privora.di

import org.koin.dsl.module
import sys.domain.SetDeviceUidInteractor

val setDeviceUidInteractorModule = module {
    factory { SetDeviceUidInteractor(get()) }
}

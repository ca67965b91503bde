package com.privora.di

import com.privora.domain.interactor.AddingCodeInteractor
import org.koin.dsl.module

val domainModule4 = module {
    // All three constructor arguments are resolved by type, so each type needs exactly one
    // definition.
    factory { AddingCodeInteractor(get(), get(), get()) }
}

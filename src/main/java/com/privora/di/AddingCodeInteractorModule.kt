package com.privora.di

import com.privora.domain.interactor.AddingCodeInteractor
import org.koin.dsl.module

/**
 * Koin builds the single on first request, not when this module is loaded.
 */
val addingCodeInteractorModule = module {
    // All three constructor arguments are resolved by type, so each type needs exactly one
    // definition. One instance, so the stories screen it tells of new codes is the one listening.
    single { AddingCodeInteractor(get(), get(), get()) }
}

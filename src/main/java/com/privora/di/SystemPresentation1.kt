package com.privora.di

import org.koin.dsl.module
import system.presentation.SystemPresenter

val systemPresentation1 = module {
    // Callers must pass the uid as a definition parameter when resolving.
    factory { (uid: String) -> SystemPresenter(uid) }
}

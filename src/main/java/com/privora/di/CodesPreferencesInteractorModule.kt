/*
 * Creates a CodesPreferencesInteractor per request, with its one dependency resolved by type.
 */
package com.privora.di

import app.preferences.domain.CodesPreferencesInteractor

val codesPreferencesInteractorModule = org.koin.dsl.module {
    factory {
        CodesPreferencesInteractor(get())
    }
}

package com.privora.di

import app.preferences.domain.CodesPreferencesRepository

val systemDomain2 = org.koin.dsl.module {
    // Built fresh on each request; the preferences come from the graph.
    factory { CodesPreferencesRepository(get()) }
}

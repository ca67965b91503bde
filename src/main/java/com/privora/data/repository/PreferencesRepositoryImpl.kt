package com.privora.data.repository

import com.privora.data.PreferencesCache
import app.scope.api.WriterApi
import org.koin.core.KoinComponent
import org.koin.core.inject

class PreferencesRepositoryImpl : WriterApi, KoinComponent {
    /**
     * Resolved lazily through Koin on first access, not at construction.
     */
    private val preferencesCache: PreferencesCache by inject()
}

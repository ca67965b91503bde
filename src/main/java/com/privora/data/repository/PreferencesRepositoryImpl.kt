/*
 * Exposes a preferences store as a WriterApi; Koin injects preferencesCache lazily on first
 * access.
 */
package com.privora.data.repository

import app.prefs.PreferencesImpl
import app.scope.api.WriterApi
import org.koin.core.KoinComponent
import org.koin.core.inject

class PreferencesRepositoryImpl : WriterApi, KoinComponent {
    val preferencesCache: PreferencesImpl by inject()
}

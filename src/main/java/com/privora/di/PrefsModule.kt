/*
 * Keeps one shared PreferencesImpl built from the Android context.
 */
package com.privora.di

import app.prefs.PreferencesImpl
import org.koin.android.ext.koin.androidContext

val prefsModule = org.koin.dsl.module {
    single { PreferencesImpl(androidContext()) }
}

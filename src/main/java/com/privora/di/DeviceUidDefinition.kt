/*
 * Reads the device's Android ID from secure settings, falling back to an empty string when null.
 */
package com.privora.di

import android.provider.Settings
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val getDeviceUidDefinition: (Scope.(DefinitionParameters) -> String) = {
    Settings.Secure.getString(androidApplication().contentResolver, "android_id") ?: ""
}

/*
 * Builds a new AudioManager per request from the application context.
 */
package com.privora.di

import com.privora.presentation.delegate.AudioManager
import org.koin.android.ext.koin.androidApplication

val audioManagerModule = org.koin.dsl.module {
    factory { AudioManager(androidApplication().applicationContext) }
}

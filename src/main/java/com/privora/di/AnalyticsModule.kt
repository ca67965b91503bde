/*
 * Hands out a fresh Analytics object each time one is requested.
 */
package com.privora.di

import com.privora.utilities.Analytics

val analyticsModule = org.koin.dsl.module {
    factory {
        Analytics()
    }
}

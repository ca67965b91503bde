/*
 * Supplies a fresh CodeManager each time; it takes no dependencies.
 */
package com.privora.di

import com.privora.presentation.delegate.CodeManager

val codeManagerModule = org.koin.dsl.module {
    factory { CodeManager() }
}

/*
 * Creates a ScopeRoot per request, pairing the IO dispatcher with the main one.
 */
package com.privora.di

import app.scope.ScopeRoot
import kotlinx.coroutines.Dispatchers

val scopeRootModule = org.koin.dsl.module {
    factory { ScopeRoot(Dispatchers.IO, Dispatchers.Main) }
}

/*
 * Registers the main coroutine dispatcher once under the MAIN name qualifier.
 */
package com.privora.di

import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named

val mainDispatcherModule = org.koin.dsl.module {
    single(named("MAIN")) { Dispatchers.Main }
}

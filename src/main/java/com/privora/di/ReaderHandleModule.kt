/*
 * Builds a new ReaderHandle per request, resolving its one dependency by type.
 */
package com.privora.di

import app.scope.handle.ReaderHandle
import org.koin.dsl.module

val readerHandleModule = module {
    factory { ReaderHandle(get()) }
}

/*
 * Builds a new WriterHandle per request from one injected dependency.
 */
package com.privora.di

import app.scope.handle.WriterHandle
import org.koin.dsl.module

val writerHandleModule = module {
    factory {
        WriterHandle(get())
    }
}

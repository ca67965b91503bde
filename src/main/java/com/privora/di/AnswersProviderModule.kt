package com.privora.di

import app.scope.handle.AnswersProvider
import org.koin.dsl.module

/**
 * The single is created on first request, then reused for every later one.
 */
val answersProviderModule = module {
    single {
        // One instance, so the question sheet reaches the listening screen that set itself as its
        // store; its single dependency comes from the graph.
        AnswersProvider(get())
    }
}

package com.privora.di

import app.scope.handle.AnswersProvider
import org.koin.dsl.module

val domainModule2 = module {
    factory {
        // Built fresh on each request; its single dependency comes from the graph.
        AnswersProvider(get())
    }
}

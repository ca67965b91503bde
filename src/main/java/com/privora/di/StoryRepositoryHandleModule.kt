/*
 * Provides a fresh StoryRepositoryHandle per request, with its dependency resolved from the graph.
 */
package com.privora.di

import app.scope.handle.StoryRepositoryHandle
import org.koin.dsl.module

val storyRepositoryHandleModule = module {
    factory {
        StoryRepositoryHandle(get())
    }
}

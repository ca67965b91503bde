package com.privora.di

import org.koin.dsl.module
import core.presentation.WorkerManager

/**
 * Resolve with parametersOf(name); the name becomes the coroutine name of the scope.
 */
val workerManagerModule = module {
    // Callers must pass their name as a definition parameter when resolving.
    factory { (name: String) -> WorkerManager(name) }
}

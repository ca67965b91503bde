package app.modules

import com.privora.di.audioManagerModule
import com.privora.di.storyRepositoryHandleModule
import com.privora.di.answersProviderModule
import com.privora.di.addingCodeInteractorModule
import com.privora.di.readerHandleModule
import com.privora.di.getDeviceUidDefinition
import org.koin.core.qualifier.named
import org.koin.dsl.module

/*
 * The modules the application loads by purpose; the other com.privora.di pieces are loaded beside
 * them.
 */

val categoryModule = readerHandleModule

/**
 * These vals are aliases. Each names the same module object, not a copy of it.
 */
val storyModule = storyRepositoryHandleModule

val answerModule = answersProviderModule

val purchaseModule = addingCodeInteractorModule

val audioModule = audioManagerModule

val preferencesModule = module {
    // The "device_uid" qualifier must match the name used wherever the uid is injected.
    single(named("device_uid"), definition = getDeviceUidDefinition)
}

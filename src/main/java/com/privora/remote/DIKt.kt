package com.privora.remote

import app.di.AudioScope
import app.di.DownloadScope
import app.di.SettingsScope
import org.koin.dsl.module

/**
 * Each binding is a single, so every scope shares one ApiCore instance.
 */
val remoteModule = module {
    single { ApiCore() }
    single<DownloadScope> { StoryRemoteImpl() }
    single<AudioScope> { AnswersRemoteImpl() }
    single<SettingsScope> { CategoryRemoteImpl() }
}

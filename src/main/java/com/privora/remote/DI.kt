/*
 * Registers the remote layer in Koin as singletons: one shared ApiCore plus the story, answers and
 * category remote implementations.
 */
package com.privora.remote

import com.privora.data.AnswersRemote
import com.privora.data.CategoryRemote
import com.privora.data.StoryRemote
import org.koin.dsl.module

val remoteModule = module {
    single { ApiCore() }
    single<StoryRemote> { StoryRemoteImpl() }
    single<AnswersRemote> { AnswersRemoteImpl() }
    single<CategoryRemote> { CategoryRemoteImpl() }
}

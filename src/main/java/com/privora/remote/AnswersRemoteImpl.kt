/*
 * Sends a story's answers to the backend, paired with the device identifier read from stored
 * preferences. The call runs through ApiCore.tryRequest, so any failure reaches callers as a
 * RemoteException.
 */
package com.privora.remote

import app.model.AnswersModel
import app.di.AudioScope
import com.privora.data.AnswersRemote
import app.data.entity.AnswersEntity
import org.koin.core.get
import org.koin.core.inject
import app.preferences.domain.CodesPreferences

class AnswersRemoteImpl : AnswersRemote, AudioScope {

    private val apiCore: ApiCore = get()

    private val preferencesRepositoryLazy = inject<CodesPreferences>()
    private val preferencesRepository: CodesPreferences by preferencesRepositoryLazy

    override suspend fun addAnswers(answer: AnswersEntity) {
        apiCore.tryRequest<Unit> {
            // The preference read happens inside the request block, so a failure here is also
            // turned into a RemoteException.
            val deviceUid = preferencesRepository.getPreferences().data.deviceUid
            apiCore.api.addAnswers(
                AnswersModel(
                    answer.storyUid, deviceUid, answer.answers
                )
            )
        }
    }
}

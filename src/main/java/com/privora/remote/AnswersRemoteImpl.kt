package com.privora.remote

import app.model.AnswersModel
import app.core.data.AnswersRemote
import app.data.entity.AnswersEntity
import org.koin.core.get
import org.koin.core.inject
import sys.domain.PreferencesRepository

class AnswersRemoteImpl : AnswersRemote {

    private val apiCore: ApiCore = get()

    private val preferencesRepositoryLazy = inject<PreferencesRepository>()
    /**
     * Resolved on first use, not when this object is built.
     */
    private val preferencesRepository: PreferencesRepository by preferencesRepositoryLazy

    override suspend fun addAnswers(answer: AnswersEntity) {
        // Reading the device UID inside tryRequest makes a preferences failure surface as a
        // RemoteException too.
        apiCore.tryRequest<Unit> {
            val deviceUid = preferencesRepository.getPreferences().getData().deviceUid
            apiCore.api.addAnswers(
                AnswersModel(
                    answer.storyUid, deviceUid, answer.answers
                )
            )
        }
    }
}

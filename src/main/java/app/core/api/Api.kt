package app.core.api

import app.model.AnswersModel
import app.model.CategoryWrappedModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The backend: categories for a list of codes, a track's audio file, and a story's answers.
 */
interface Api {
    /**
     * All codes travel in one query value. A null deviceUid leaves the parameter out of the URL.
     */
    @GET("categories")
    suspend fun getCategories(
        @Query("codes") codes: String,
        @Query("device_uid") deviceUid: String?
    ): CategoryWrappedModel

    @Streaming
    @GET
    suspend fun getAudio(@Url url: String): Response<ResponseBody>

    @POST("answers")
    suspend fun addAnswers(@Body answers: AnswersModel)
}

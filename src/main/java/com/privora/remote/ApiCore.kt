/*
 * Builds the Retrofit client that implements Api and wraps calls so that errors reach callers as
 * RemoteException. Every request passes through UrlInterceptor, which rewraps any failure from the
 * chain as an IOException. The client keeps no cookies. tryRequest runs a suspend call and maps
 * any Exception through toRemoteException.
 */
package com.privora.remote

import app.core.api.Api
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.privora.data.RemoteException
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.KoinComponent
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

private object UrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // The URL is rebuilt unchanged; no query parameters are added.
        val url = request.url()
            .newBuilder()
            .build()
        val requestBuilder = request.newBuilder()
            .url(url)
        try {
            return requestBuilder
                .build()
                .let { chain.proceed(it) }
        } catch (e: Exception) {
            // Wrapping the failure as an IOException keeps it on OkHttp's error path, and
            // tryRequest later maps it to code -1.
            throw IOException(e)
        }
    }
}

class ApiCore : KoinComponent {

    private val gson: Gson =
        GsonBuilder().setLenient().create()
    private var httpClient: OkHttpClient

    val api: Api



    init {

        httpClient = OkHttpClient.Builder()
            .addInterceptor(UrlInterceptor)
            .cookieJar(CookieJar.NO_COOKIES)
            .build()

        val CLIENT = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .callFactory { httpClient.newCall(it) }
            .baseUrl(System.getProperty("privora.backend.url", "https://backend.example"))
            .build()

        val service = CLIENT.create(
            Api::class.java
        )

        api = service
    }

    suspend fun <R> tryRequest(request: suspend () -> R): R =
        try {
            request()
        } catch (e: Exception) {
            throw e.toRemoteException()
        }

    fun Exception.toRemoteException(): RemoteException = when (this) {
        is HttpException -> {
            val code = code()
            // An HTTP error with no error body throws IllegalStateException here instead of
            // producing a RemoteException.
            val errorMessage = response()?.errorBody()?.string()
                ?: throw IllegalStateException("Exception response is null")
            RemoteException(code, errorMessage)
        }
        else -> {
            // Non-HTTP failures, such as I/O errors, get code -1, and their message is empty when
            // the exception has none.
            RemoteException(-1, message ?: "")
        }
    }

}

/*
 * Wraps a model with an optional error and cache flag; getModel yields null once an error is set.
 */
package app.answers.model

import com.privora.domain.ApiException

data class Result<out M>(
    private val model: M?,
    val error: ApiException? = null,
    val fromCache: Boolean = false
) {

    fun getModel() = if (error == null) model else null
}

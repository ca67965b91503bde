/*
 * Exception carrying a numeric code, with the details as its message.
 */
package com.privora.domain

data class ApiException(
    val code: Int,
    val details: String?
) : RuntimeException(details)

/*
 * Wraps a successful value; Success is the only declared subtype.
 */
package app.result

sealed class Result2<out E> {
    data class Success<out E>(val data: E) : Result2<E>()
}

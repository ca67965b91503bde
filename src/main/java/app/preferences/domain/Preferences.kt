/*
 * Non-null preferences: a list of codes and a device uid.
 */
package app.preferences.domain

data class Preferences(
    val codes: List<String>,
    val deviceUid: String
)

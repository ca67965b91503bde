/*
 * Preferences as exchanged with the store, with either field nullable.
 */
package app.preferences.entity

data class PreferencesEntity(
    val codes: List<String>?,
    val deviceUid: String?
)

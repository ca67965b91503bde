package app.preferences.domain

/**
 * Reads the stored codes and device uid.
 */
class CodesPreferencesInteractor(
    val repository: CodesPreferences
) {
    /**
     * Delegates unchanged and returns the repository's Result2.Success as is.
     */
    suspend fun getPreferences() = repository.getPreferences()
}

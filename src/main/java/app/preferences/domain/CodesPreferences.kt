package app.preferences.domain

import app.result.Result2

/**
 * The stored codes and device uid.
 */
interface CodesPreferences {
    suspend fun save(preferences: Preferences?)

    /**
     * The type holds only the success case, so no failure result comes back through it.
     */
    suspend fun getPreferences(): Result2.Success<Preferences>
}

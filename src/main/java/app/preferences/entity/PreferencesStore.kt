package app.preferences.entity

import app.result.Result2

/**
 * Where the preferences are kept between launches.
 */
interface PreferencesStore {
    suspend fun save(entity: PreferencesEntity?)

    /**
     * A successful result can still hold null, so callers must check the entity.
     */
    suspend fun getCodes(): Result2<PreferencesEntity?>
}

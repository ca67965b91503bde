/*
 * Serves preferences from an in-memory copy, falling back to the store and then to defaults. save
 * updates the copy and writes it through to the store. getPreferences returns the copy if one is
 * set, otherwise maps the stored entity. When the store holds nothing, it saves the defaults and
 * returns them.
 */
package sys.data

import app.preferences.domain.CodesPreferences
import app.preferences.domain.Preferences
import app.preferences.entity.PreferencesEntity
import app.preferences.entity.PreferencesStore
import app.result.Result2

internal class PreferencesRepositoryImpl(
    private val cache: PreferencesStore,
    private val defaultPreferences: Preferences,
    private val mapper: (PreferencesEntity) -> Preferences
) : CodesPreferences {

    private var preferences: Preferences? = null

    override suspend fun save(preferences: Preferences?) {
        this.preferences = preferences
        cache.save(preferences.toEntity())
    }

    override suspend fun getPreferences(): Result2.Success<Preferences> {
        // The loaded value is never assigned to the field, so each call before save reads the
        // store again.
        preferences?.let { return Result2.Success(it) }
        val cached = cache.getCodes()
        // A non-success store result throws IllegalStateException.
        check(cached is Result2.Success) { "Cached data is not success" }
        val dbPreferences = cached.data?.let { mapper(it) }
            ?: defaultPreferences.also {
                // nothing usable in the cache: store the defaults
                cache.save(it.toEntity())
            }
        return Result2.Success(dbPreferences)
    }
}

/**
 * Null preferences become a null entity, which PreferencesCache.save skips.
 */
fun Preferences?.toEntity() = this?.let { PreferencesEntity(it.codes, it.deviceUid) }


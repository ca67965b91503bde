package sys.data

import app.preferences.domain.CodesPreferences
import app.preferences.domain.Preferences
import app.preferences.entity.PreferencesEntity
import core.cache.Cache
import core.cache.CacheResult
import core.result.Outcome

internal class PreferencesRepositoryImpl(
    private val cache: Cache<PreferencesEntity>,
    private val defaultPreferences: Preferences,
    private val mapper: (PreferencesEntity) -> Preferences
) : CodesPreferences {

    /**
     * In-memory copy; once set, later reads never touch the cache.
     */
    private var preferences: Preferences? = null

    /**
     * Saving null also clears the in-memory copy, so the next read goes back to the cache.
     */
    override suspend fun save(preferences: Preferences?) {
        this.preferences = preferences
        cache.save(preferences.toEntity())
    }

    override suspend fun getPreferences(): Outcome<Preferences> {
        preferences?.let { return Outcome.Success(it) }
        val cached = cache.getCodes()
        // Any non-success cache result throws IllegalStateException instead of returning an
        // Outcome.
        check(cached is CacheResult.Success) { "Cached data is not success" }
        // When the cache holds no row, the defaults are written back so the next cold read finds
        // them; the in-memory copy stays unset here.
        val dbPreferences = cached.data?.let { mapper(it) }
            ?: defaultPreferences.also {
                // nothing usable in the cache: store the defaults
                cache.save(it.toEntity())
            }
        return Outcome.Success(dbPreferences)
    }
}

/*
 * Registers one shared PreferencesCache in Koin as the app's PreferencesStore.
 */
package sys.cache

import app.preferences.entity.PreferencesStore
import org.koin.dsl.module

val systemCacheModule = module {

    single<PreferencesStore> { PreferencesCache() }

}

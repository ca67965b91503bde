/*
 * Koin bindings for preferences: one default with no codes and an empty device uid. The repository
 * is built from the store, that default, and a mapper that turns null fields into empty values.
 */
package sys.data

import app.preferences.domain.CodesPreferences
import app.preferences.domain.Preferences
import app.preferences.entity.PreferencesStore
import org.koin.dsl.module

val systemDataModule = module {

    single {
        Preferences(
            codes = listOf(),
            deviceUid = ""
        )
    }

    single<CodesPreferences> {
        PreferencesRepositoryImpl(
            cache = get<PreferencesStore>(),
            defaultPreferences = get<Preferences>(),
            mapper = {
                Preferences(
                    codes = it.codes.orEmpty(),
                    deviceUid = it.deviceUid.orEmpty()
                )
            }
        )
    }

}

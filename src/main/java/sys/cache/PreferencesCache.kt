/*
 * Persists preferences through the DAO of the injected Room database and reads them back. save
 * builds a row with a fixed id, storing an empty list when codes is null. getCodes wraps the first
 * row in a success result, or null when the table is empty.
 */
package sys.cache

import app.cache.StringList
import app.cache.model.PreferencesModel
import app.preferences.entity.PreferencesEntity
import app.preferences.entity.PreferencesStore
import com.privora.cache.CacheDatabase
import app.result.Result2
import org.koin.core.KoinComponent
import org.koin.core.inject

class PreferencesCache : PreferencesStore, KoinComponent {

    private val db: CacheDatabase by inject()

    override suspend fun save(entity: PreferencesEntity?) {
        // A null entity writes nothing and returns.
        entity?.apply {
            val dao = db.preferencesDao()
            val model = PreferencesModel(
                codes = StringList(codes.orEmpty()),
                deviceUid = deviceUid,
                id = 15
            )
            dao.insert(model)
        }
    }

    override suspend fun getCodes(): Result2<PreferencesEntity?> {
        // only the first stored row is used
        val model = db.preferencesDao().getAll().firstOrNull()
        return Result2.Success(model?.let { PreferencesEntity(it.codes!!.list, it.deviceUid) })
    }

}

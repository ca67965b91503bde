/*
 * Stores the given uid, prefixed with "android_", as deviceUid in a copy of the current
 * preferences.
 */
package sys.domain

import app.preferences.domain.CodesPreferences

class SetDeviceUidInteractor(
    val repository: CodesPreferences
) {

    suspend fun setDeviceUid(uid: String) {
        val prefs = repository.getPreferences().data
        repository.save(prefs.copy(deviceUid = "android_$uid"))
    }
}

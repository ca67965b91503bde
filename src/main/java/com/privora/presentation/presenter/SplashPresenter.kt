/*
 * Runs the splash-screen startup and then sends the view either to the main screen or to an error
 * state. initApp launches one coroutine on the worker scope. It first makes sure a device uid is
 * stored, then adds any deep-link code, checks the default code, may refetch categories from the
 * remote store, and finally reads categories to choose the outcome. Repository calls run inside
 * withContext on the worker's background context. Several injected handles are cast to concrete
 * repository classes, so they must hold those types or the cast throws.
 */
package com.privora.presentation.presenter

import androidx.core.content.edit
import com.privora.data.repository.CategoryRepositoryImpl
import com.privora.data.repository.PreferencesRepositoryImpl
import com.privora.domain.interactor.AddingCodeInteractor
import app.preferences.domain.CodesPreferencesInteractor
import app.scope.handle.ReaderHandle
import app.scope.handle.WriterHandle
import app.store.view.SplashView
import com.privora.utilities.Analytics
import core.presentation.WorkerManager
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.MvpPresenter
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import sys.data.PreferencesRepositoryImpl as SysPreferencesRepositoryImpl
import sys.domain.SetDeviceUidInteractor

@InjectViewState
class SplashPresenter : MvpPresenter<SplashView>(), KoinComponent {

    private val worker: WorkerManager by inject {
        parametersOf("SplashPresenter")
    }

    private val categoryInteractor: ReaderHandle by inject()
    private val addingCodeInteractor: AddingCodeInteractor by inject()

    private val preferences: WriterHandle by inject()
    private val getPreferences: CodesPreferencesInteractor by inject()
    private val setDeviceUidInteractor: SetDeviceUidInteractor by inject()

    /**
     * May be empty; checkDeviceUid then falls back to a random UUID.
     */
    private val deviceUid: String by inject(qualifier = named("device_uid"))
    private val analytics: Analytics by inject()

    fun initApp(deepLinkCode: String?, defaultCode: String) {
        worker.scope.launch {
            // Runs first, so a uid is stored before any code or category work starts.
            checkDeviceUid()

            if (deepLinkCode != null) {
                withContext(worker.backgroundContext) {
                    addingCodeInteractor.addCodeWithCheckDuplicate(deepLinkCode)
                }
                // Reported only after the add call returns without throwing.
                analytics.reportEvent("OPEN_DEEP_LINK", mapOf("code" to deepLinkCode))
            }

            // True means the default code changed, which forces the remote reload below even if
            // the flag is already false.
            val isDefaultCodeChanged = withContext(worker.backgroundContext) {
                addingCodeInteractor.checkContainsDefaultCode(defaultCode)
            }

            var callCachedCategories = false
            // The flag defaults to true when missing, so the first launch always fetches remotely.
            val sharedPreferences = (preferences.writer as PreferencesRepositoryImpl).preferencesCache.preferences

            // Reload categories from the remote store once, or whenever the default code changed
            if (sharedPreferences.getBoolean("is_need_remove_cached_categories", true) || isDefaultCodeChanged) {
                val fetch = withContext(worker.backgroundContext) {
                    (categoryInteractor.reader as CategoryRepositoryImpl).run { retrieveRemoteEntity { dataStores.second.getCategories(null) } }
                }

                // Cleared only after the remote fetch succeeds. If the fetch fails, the flag stays
                // true and the next launch reloads again.
                if (fetch.error == null) sharedPreferences.edit {
                    putBoolean("is_need_remove_cached_categories", false)
                }

                // Set even when the fetch failed, so a later getCategories error leads to the
                // error screen.
                callCachedCategories = true
            }

            val result = withContext(worker.backgroundContext) {
                (categoryInteractor.reader as CategoryRepositoryImpl).getCategories()
            }

            val cachedCategories = withContext(worker.backgroundContext) {
                (categoryInteractor.reader as CategoryRepositoryImpl).getCategoriesCached()
            }

            // && binds tighter than ||, so an empty cache always shows the error. A getCategories
            // error shows it only after a reload was attempted. For example, with no reload, a
            // result error and a non-empty cache, the main screen opens.
            if (result.error != null && callCachedCategories || cachedCategories.isEmpty()){
                viewState.showError()
            } else {
                viewState.openMainScreen()
            }
        }
    }


    private suspend fun isDeviceUidInitialized(): Boolean {
        val preferences = withContext(worker.backgroundContext) {
            (getPreferences.repository as SysPreferencesRepositoryImpl).getPreferences().data
        }

        // An empty stored uid counts as not yet set.
        return preferences.deviceUid.isNotEmpty()
    }

    private suspend fun checkDeviceUid() {
        if (isDeviceUidInitialized()) {
            return
        }

        withContext(worker.backgroundContext){
            // The injected uid is preferred; a missing one is reported to analytics and replaced
            // with a random UUID.
            val uid = if (deviceUid.isNotEmpty()) {
                deviceUid
            } else  {
                analytics.reportEvent("WITHOUT_DEVICE_UID")
                UUID.randomUUID().toString()
            }

            setDeviceUidInteractor.setDeviceUid(uid)
        }
    }
}

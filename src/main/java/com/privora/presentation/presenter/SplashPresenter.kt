package com.privora.presentation.presenter

import androidx.core.content.edit
import com.privora.data.repository.CategoryRepositoryImpl
import com.privora.data.repository.PreferencesRepositoryImpl
import com.privora.domain.interactor.AddingCodeInteractor
import com.privora.domain.interactor.CategoryInteractor
import com.privora.domain.interactor.PreferencesInteractor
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
import sys.domain.GetPreferencesInteractor
import sys.domain.SetDeviceUidInteractor

@InjectViewState
class SplashPresenter : MvpPresenter<SplashView>(), KoinComponent {

    private val worker: WorkerManager by inject {
        parametersOf("SplashPresenter")
    }

    private val categoryInteractor: CategoryInteractor by inject()
    private val addingCodeInteractor: AddingCodeInteractor by inject()

    private val preferences: PreferencesInteractor by inject()
    private val getPreferences: GetPreferencesInteractor by inject()
    private val setDeviceUidInteractor: SetDeviceUidInteractor by inject()

    private val deviceUid: String by inject(qualifier = named("device_uid"))
    private val analytics: Analytics by inject()

    fun initApp(deepLinkCode: String?, defaultCode: String) {
        worker.scope.launch {
            // Runs before any other work so a device uid is stored before the deep link and
            // categories steps.
            checkDeviceUid()

            if (deepLinkCode != null) {
                withContext(worker.context) {
                    addingCodeInteractor.addCodeWithCheckDuplicate(deepLinkCode)
                }
                // Tracked after the code has been added, so this event is only sent when the add
                // call returns without throwing.
                analytics.trackEvent("OPEN_DEEP_LINK", mapOf("code" to deepLinkCode))
            }

            // Its result also forces the remote category reload below, even when the one-time flag
            // is already cleared.
            val isDefaultCodeChanged = withContext(worker.context) {
                addingCodeInteractor.checkContainsDefaultCode(defaultCode)
            }

            // Set only when the remote reload ran, so a failed categories request shows an error
            // only after a forced refresh.
            var callCachedCategories = false
            val sharedPreferences = (preferences.repository as PreferencesRepositoryImpl).getPreferencesCache2()
            val preferences2 = sharedPreferences.preferences

            // Reload categories from the remote store once, or whenever the default code changed
            if (preferences2.getBoolean("is_need_remove_cached_categories", true) || isDefaultCodeChanged) {
                withContext(worker.context) {
                    (categoryInteractor.repository as CategoryRepositoryImpl).dataStores.remoteStore.getCategories()
                }

                // Cleared only after the remote fetch returns. If the fetch throws, the flag stays
                // true and the next launch reloads again.
                preferences2.edit {
                    putBoolean("is_need_remove_cached_categories", false)
                }

                callCachedCategories = true
            }

            val result = withContext(worker.context) {
                (categoryInteractor.repository as CategoryRepositoryImpl).getCategories()
            }

            val cachedCategories = withContext(worker.context) {
                (categoryInteractor.repository as CategoryRepositoryImpl).getCategoriesCached()
            }

            // Shows the error when a forced remote refresh ran and the categories request failed,
            // or when the cache is empty, whatever the request returned. Because && binds tighter
            // than ||, an empty cache alone is enough to block the main screen.
            if (result.error != null && callCachedCategories || cachedCategories.isEmpty()){
                viewState.showGenericError()
            } else {
                viewState.openMainScreen()
            }
        }
    }


    private suspend fun isDeviceUidInitialized(): Boolean {
        val preferences = withContext(worker.context) {
            (getPreferences.repository as SysPreferencesRepositoryImpl).getPreferences().get()
        }

        // An empty stored uid counts as not set, so checkDeviceUid writes a new one.
        return preferences.deviceUid.isNotEmpty()
    }

    private suspend fun checkDeviceUid() {
        if (isDeviceUidInitialized()) {
            return
        }

        withContext(worker.context){
            // Prefers the injected uid. A random UUID is made only when the injected one is empty,
            // and that case is reported to analytics.
            val uid = if (deviceUid.isNotEmpty()) {
                deviceUid
            } else  {
                analytics.trackEvent("WITHOUT_DEVICE_UID")
                UUID.randomUUID().toString()
            }

            setDeviceUidInteractor.setDeviceUid(uid)
        }
    }
}

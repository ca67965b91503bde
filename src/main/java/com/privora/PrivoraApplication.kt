/*
 * Starts the application process: it starts the Koin dependency container with the listed modules,
 * then activates the AppMetrica analytics client and creates the Branch instance. Koin starts
 * first because classes that inject lazily, like the caches here, need a running container when
 * their injected fields are first read. Nothing else happens before the first activity.
 */
package com.privora

import android.app.Application
import app.modules.answerModule
import app.modules.audioModule
import app.modules.categoryModule
import app.modules.preferencesModule
import app.modules.purchaseModule
import app.modules.storyModule
import com.privora.cache.cacheModule
import com.privora.di.mainDispatcherModule
import com.privora.di.scopeRootModule
import com.privora.di.codeManagerModule
import com.privora.di.analyticsModule
import com.privora.di.writerHandleModule
import com.privora.di.prefsModule
import com.privora.di.codesPreferencesInteractorModule
import com.privora.di.setDeviceUidInteractorModule
import com.privora.di.workerManagerModule
import com.privora.data.dataModule
import com.privora.remote.remoteModule
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import io.branch.referral.Branch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import sys.cache.systemCacheModule
import sys.data.systemDataModule

class PrivoraApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        // androidContext registers this Application with Koin, so definitions that need a Context
        // can get one; it has to come before modules are loaded and used.
        startKoin {
            androidContext(this@PrivoraApplication)
            modules(listOf(
                categoryModule,

                remoteModule,
                cacheModule,
                dataModule,

                storyModule,

                systemCacheModule,
                systemDataModule,

                purchaseModule,
                preferencesModule,
                audioModule,
                answerModule,

                mainDispatcherModule,
                scopeRootModule,
                codeManagerModule,
                analyticsModule,
                writerHandleModule,
                prefsModule,
                codesPreferencesInteractorModule,
                setDeviceUidInteractorModule,
                workerManagerModule))
        }

        // The API key is read from a string resource, so it is fixed when the app is built;
        // automatic activity tracking is turned on only after activation, on this same
        // Application.
        YandexMetrica.activate(applicationContext, YandexMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key)).build())
        YandexMetrica.enableActivityAutoTracking(this)

        // getAutoInstance is given the Application so Branch can initialize itself once per
        // process.
        Branch.getAutoInstance(this)
    }
}

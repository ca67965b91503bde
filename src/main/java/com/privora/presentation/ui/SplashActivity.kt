/*
 * Starts the app. On create it schedules the daily alarm and enables BootReceiver. On start it
 * asks SplashPresenter to initialise, through a Branch session when the launching intent carries a
 * data URI, and directly otherwise. branchCallback reads a deep-link code from Branch's referring
 * parameters and starts the app with or without it. The presenter answers with openMainScreen, or
 * with showError, whose retry starts again without a deep-link code.
 */
package com.privora.presentation.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import app.store.view.SplashView
import com.privora.R
import com.privora.presentation.presenter.SplashPresenter
import com.privora.receivers.BootReceiver
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.android.synthetic.main.activity_splash.*
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.json.JSONException
import org.json.JSONObject

class SplashActivity : MvpAppCompatActivity(), SplashView {

    @InjectPresenter
    lateinit var presenter: SplashPresenter

    val branchCallback = object : Branch.BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            // Stays null when Branch reports an error or the parameters lack a "code" string,
            // since getString then throws JSONException. The app still starts, just without a deep
            // link.
            var code: String? = null
            // проверка branch.io
            if (error == null) {
                try {
                    code = referringParams?.getString("code")
                } catch (e: JSONException) {
                    code = null
                }
            }
            // стартуем принудительно
            presenter.initApp(
                deepLinkCode = code, defaultCode = getCurrentLanguage(this@SplashActivity)
            )
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
        }

        private fun getCurrentLanguage(activity: SplashActivity): String {
            return activity.getString(R.string.current_language)
        }
    }

    @ProvidePresenter
    fun providePresenter() = SplashPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        BootReceiver.setDailyAlarm(this)

        val componentName = ComponentName(this, BootReceiver::class.java)
        // DONT_KILL_APP keeps the running app alive while the receiver's enabled state changes.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent see the new link rather than the
        // one the activity was launched with.
        this.intent = intent
        Branch.sessionBuilder(this)
            .withCallback(branchCallback)
            .reInit()
    }

    override fun onStart() {
        super.onStart()
        intent?.data?.let {
            Branch.sessionBuilder(this)
                .withCallback(branchCallback)
                .withData(it)
                .init()
            // Leaves onStart, so when a data URI is present the app is started only by
            // branchCallback.
            return
        } ?: kotlin.run {
            presenter.initApp(deepLinkCode = null, defaultCode = getCurrentLanguage(this))
        }
    }

    override fun showError() {
        val snackbar = Snackbar.make(root, R.string.ERROR_NETWORK, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(
            R.string.ALERT_BTN_TRY_AGAIN,
            View.OnClickListener { presenter.initApp(deepLinkCode = null, defaultCode = getCurrentLanguage(this@SplashActivity)) }
        )
        snackbar.show()
    }

    override fun openMainScreen() {
        startActivity(Intent(this, MainNavigateActivity::class.java))
        // Finishing removes the splash from the back stack, so pressing back on the main screen
        // does not return here.
        finish()
    }
}

package app.common.di.inject.context

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import org.koin.core.Koin
import org.koin.core.context.KoinContextHandler

/**
 * The application's Koin instance and the small view helpers that screens share.
 */
object KoinHolder {

    /**
     * This resolves through the global Koin context, so Koin must be started before the first
     * call.
     */
    @JvmStatic
    fun get(): Koin = KoinContextHandler.get()

    /** Hides the soft keyboard that [view] holds. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags of 0 request the hide with no extra conditions.
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hands [code] to the fragment that [fragment] was started for, if there is one. */
    @JvmStatic
    fun setTargetResult(fragment: Fragment, code: Int) {
        // No Intent is sent. With no target fragment, the safe call skips this and nothing
        // happens.
        fragment.targetFragment?.onActivityResult(fragment.targetRequestCode, code, null)
    }

    @JvmStatic
    fun setActivityStatusBar(fragment: Fragment, color: Int) {
        // requireActivity throws if the fragment is not attached to an activity.
        fragment.requireActivity().window.statusBarColor = color
    }
}

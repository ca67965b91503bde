/*
 * Base for Moxy fragments that sends back presses to a story presenter, turns errors into dialogs
 * and shows a loading overlay through the host activity. A code stored with setPendingCode reaches
 * KoinHolder only if the enter animation ends before onStop clears it.
 */
package app.ui.base

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import app.ui.presenter.StoryPresenter
import app.dialog.DialogHelper
import app.store.view.base.BaseScreenView
import app.common.di.inject.context.KoinHolder
import com.privora.R
import com.privora.domain.ApiException
import com.privora.presentation.ui.MainNavigateActivity
import moxy.MvpAppCompatFragment

abstract class BaseFragment : MvpAppCompatFragment(), BaseScreenView {

    fun getScreenHeight(): Int {
        val displaymetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
        return displaymetrics.heightPixels
    }

    fun showError(e: ApiException, onTryAgain: (() -> Unit)?, onCancel: (() -> Unit)?) {
        // Code -1 gives the network message and -2 the file download message. Any other code gives
        // the generic message with e.message formatted in, or an empty string when the message is
        // null.
        var errorMessage = when (e.code) {
            -1 -> {
                getString(R.string.ERROR_NETWORK)
            }
            -2 -> {
                getString(R.string.ERROR_DOWNLOADING_FILE)
            }

            else -> {
                getString(R.string.ERROR_UNKNOWN, e.message ?: "")
            }
        }
        showErrorDialog(errorMessage, onTryAgain, onCancel)
    }

    abstract val presenter: StoryPresenter<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is registered with this fragment as lifecycle owner, so it intercepts back
        // presses only while the fragment is at least started, and it is removed when the fragment
        // is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * By default, back reloads the story instead of popping the screen; subclasses override this
     * to change it.
     */
    open fun handleBackPress() {
        presenter.reloadStory()
    }

    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        // A zero resource id means there is no custom animation, so returnResult is never
        // triggered from here.
        if (nextAnim == 0) return null
        val animator = AnimatorInflater.loadAnimator(context, nextAnim)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The pending code is applied once the enter animation has finished
                if (enter) {
                    returnResult()
                }
            }
        })
        return animator
    }

    override fun onStop() {
        super.onStop()
        // Clearing on stop drops any code that the animation has not yet delivered.
        pendingCode = null
    }

    private var pendingCode: Int? = null

    open fun returnResult() {
        pendingCode?.let {
            KoinHolder.setTargetResult(this, it)
        }
    }

    fun setPendingCode(code: Int?) {
        this.pendingCode = code
    }

    override fun blockInterface(visible: Boolean, flagDisableInteractive: Boolean) {
        (requireActivity() as MainNavigateActivity).showLoadingFragment(
            visible,
            flagDisableInteractive
        )
    }

    override fun showError(
        @StringRes errId: Int,
        onTryAgain: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        var errorMessage = getString(errId)
        showErrorDialog(errorMessage, onTryAgain, onCancel)
    }

    fun showErrorDialog(
        errorMessage: String,
        onTryAgain: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        // Each button and its action come from the same argument: a null onCancel hides Cancel and
        // does nothing on cancel, and a null onTryAgain leaves a plain OK button that dismisses
        // the dialog.
        DialogHelper.showDialog(
            requireContext(),
            errorMessage,
            negativeButtonId =  if (onCancel != null) R.string.ALERT_BTN_CANCEL else null,
            negativeAction = onCancel,
            positiveButtonId =  if (onTryAgain != null) R.string.ALERT_BTN_TRY_AGAIN else null,
            positiveAction = onTryAgain,
            cancelAction = onCancel
        )
    }

    override fun goBack() {
        // popBackStack returns false when nothing is left to pop, so the activity is closed
        // instead.
        if (!this.findNavController().popBackStack()) {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

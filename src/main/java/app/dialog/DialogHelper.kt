/*
 * Builds and shows a platform AlertDialog from a message and optional button labels and callbacks.
 * showDialog configures one builder, then attaches a listener object for each button and one for
 * cancellation, and each listener keeps the callback it runs. The positive button is always added
 * and falls back to an OK label, while the negative button appears only when a label id is given.
 * Error mode is the default and adds an alert icon and an error title.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.privora.R

object DialogHelper {

    class NegativeClickListener(
        builder: AlertDialog.Builder,
        isError: Boolean,
        message: String,
        negativeButtonId: Int?,
        private val negativeAction: (() -> Unit)?,
        positiveButtonId: Int?,
        positiveAction: (() -> Unit)?,
        cancelAction: (() -> Unit)?
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Without an action the button just closes the dialog
            negativeAction?.invoke()
                ?: run { dialog.dismiss() }
        }
    }

    class PositiveClickListener(
        isError: Boolean,
        message: String,
        negativeButtonId: Int?,
        negativeAction: (() -> Unit)?,
        positiveButtonId: Int?,
        private val positiveAction: (() -> Unit)?,
        cancelAction: (() -> Unit)?
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Invoking a non-null action returns Unit, never null, so the run branch dismisses
            // only when positiveAction is null.
            positiveAction?.invoke()
                ?: run { dialog.dismiss() }
        }
    }

    class CancelClickListener(
        isError: Boolean,
        message: String,
        negativeButtonId: Int?,
        negativeAction: (() -> Unit)?,
        positiveButtonId: Int?,
        positiveAction: (() -> Unit)?,
        private val cancelAction: (() -> Unit)?
    ) : DialogInterface.OnCancelListener {
        /**
         * Runs when the dialog is cancelled rather than closed by a button; with no action,
         * nothing extra happens.
         */
        override fun onCancel(dialog: DialogInterface) {
            cancelAction?.invoke()
        }
    }

    fun showDialog(
        context: Context,
        message: String,
        isError: Boolean = true,
        @StringRes negativeButtonId: Int? = null,
        negativeAction: (() -> Unit)? = null,
        @StringRes positiveButtonId: Int? = null,
        positiveAction: (() -> Unit)? = null,
        cancelAction: (() -> Unit)? = null
    ) {
        val builder = AlertDialog.Builder(context)
        if (isError) {
            builder.setIcon(android.R.drawable.ic_dialog_alert)
            builder.setTitle(R.string.ERROR)
        }
        builder.setMessage(message)
        // A negativeAction given without a label id is dropped, because only this branch hands it
        // to a listener.
        if (negativeButtonId != null) {
            builder.setNegativeButton(
                negativeButtonId,
                NegativeClickListener(
                    builder,
                    isError,
                    message,
                    negativeButtonId,
                    negativeAction,
                    positiveButtonId,
                    positiveAction,
                    cancelAction
                )
            )
        }
        builder.setPositiveButton(
            if (positiveButtonId != null) positiveButtonId else R.string.ALERT_BTN_OK,
            PositiveClickListener(
                isError,
                message,
                negativeButtonId,
                negativeAction,
                positiveButtonId,
                positiveAction,
                cancelAction
            )
        )
        // cancelAction is separate from the button actions, so a caller who wants the same effect
        // on cancel must pass that callback twice.
        builder.setOnCancelListener(
            CancelClickListener(
                isError,
                message,
                negativeButtonId,
                negativeAction,
                positiveButtonId,
                positiveAction,
                cancelAction
            )
        )
        // show creates and displays the dialog in one step; the dialog is not returned, so callers
        // cannot dismiss it later.
        builder.show()
    }
}

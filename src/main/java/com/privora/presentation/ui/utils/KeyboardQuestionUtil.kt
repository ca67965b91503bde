/*
 * Shifts a content view when the soft keyboard changes the decor view's visible frame. The bottom
 * padding follows the lost height minus a fixed offset. The top padding switches between a smaller
 * value while the keyboard is open and a larger value while it is closed. A global layout listener
 * added at construction recomputes both.
 */
package com.privora.presentation.ui.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.math.abs

class KeyboardQuestionUtil(act: Activity, private val contentView: View) {
    private val decorView = act.window.decorView
    private val screenHeight = decorView.context.resources.displayMetrics.heightPixels
    private val defaultBottomPadding by lazy {
            val r = Rect()
            decorView.getWindowVisibleDisplayFrame(r)
            abs(screenHeight - r.bottom)
        }

    // dp values converted to pixels
    private val topPaddingKeyboardOpen = (150f * contentView.context.resources.displayMetrics.densityDpi / 160).toInt()
    private val topPaddingKeyboardClosed = (220f * contentView.context.resources.displayMetrics.densityDpi / 160).toInt()
    private val keyboardOffset = (95f * contentView.context.resources.displayMetrics.densityDpi / 160).toInt()

    private var layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        decorView.getWindowVisibleDisplayFrame(r)

        val heightDiff = decorView.context.resources.displayMetrics.heightPixels - r.bottom

        val paddingBottom = heightDiff + defaultBottomPadding - keyboardOffset

        // A value equal to -keyboardOffset means no height is lost. Example at 480 dpi: the offset
        // is 285, the open top is 450 and the closed top is 660. A lost height of 800 with a
        // default of 0 gives a bottom padding of 515 and a top padding of 450.
        if (paddingBottom != -keyboardOffset) {
            if (contentView.paddingBottom != paddingBottom) {
                contentView.setPadding(0, topPaddingKeyboardOpen, 0, paddingBottom)
            }
        } else {
            if (contentView.paddingBottom != 0) {
                contentView.setPadding(0, topPaddingKeyboardClosed, 0, 0)
            }
        }
    }

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}

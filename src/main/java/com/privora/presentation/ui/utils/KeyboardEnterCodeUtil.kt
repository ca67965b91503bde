/*
 * Pads the bottom of a content view by the height the window's visible frame loses, so the content
 * stays above the soft keyboard. A global layout listener on the activity's decor view recomputes
 * the padding on every layout pass from construction on, and the lazy default is measured on the
 * first pass.
 */
package com.privora.presentation.ui.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.math.abs

class KeyboardEnterCodeUtil(act: Activity, private val contentView: View) {
    private val decorView: View = act.window.decorView
    private val screenHeight = decorView.context.resources.displayMetrics.heightPixels
    private val defaultBottomPadding by lazy {
            val r = Rect()
        decorView.getWindowVisibleDisplayFrame(r)
            abs(screenHeight - r.bottom)
        }

    private var layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        decorView.getWindowVisibleDisplayFrame(r)

        val heightDiff = decorView.context.resources.displayMetrics.heightPixels - r.bottom

        // Example: on a 2000 px screen with a frame bottom of 2000 on the first pass, the default
        // is 0. If the keyboard opens and the bottom becomes 1200, the padding is 800. Left, top
        // and right padding are always reset to 0.
        val paddingBottom = heightDiff + defaultBottomPadding

        if (paddingBottom != 0) {
            if (contentView.paddingBottom != paddingBottom) {
                contentView.setPadding(0, 0, 0, paddingBottom)
            }
        } else {
            if (contentView.paddingBottom != 0) {
                contentView.setPadding(0, 0, 0, 0)
            }
        }
    }

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}

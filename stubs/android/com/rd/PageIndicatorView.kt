/*
 * Stand-in for PageIndicatorView (com.rd), which no registry serves: only what the app calls.
 */
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of [count] dots, the selected one in the accent colour.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var count = 0
        set(value) {
            field = value
            invalidate()
        }

    var selection = 0
        private set

    fun setSelected(position: Int) {
        selection = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count == 0) return
        val step = width.toFloat() / count
        val radius = minOf(step, height.toFloat()) / 4
        for (index in 0 until count) {
            paint.color = if (index == selection) SELECTED_COLOR else UNSELECTED_COLOR
            canvas.drawCircle(step * index + step / 2, height / 2f, radius, paint)
        }
    }

    private companion object {
        val SELECTED_COLOR = Color.rgb(255, 111, 0)
        val UNSELECTED_COLOR = Color.rgb(189, 189, 189)
    }
}

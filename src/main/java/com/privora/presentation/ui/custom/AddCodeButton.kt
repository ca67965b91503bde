/*
 * Compound view that inflates view_add_code_button into itself and fills its title and icon from
 * XML attributes.
 */
package com.privora.presentation.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.privora.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_add_code_button.*

class AddCodeButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    LayoutContainer {

    override val containerView =
        LayoutInflater.from(context).inflate(R.layout.view_add_code_button, this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AddCodeButton, 0, 0).apply {
            // Index 1 of the AddCodeButton styleable array gives the title text and index 0 gives
            // the icon's drawable resource. The TypedArray is recycled only after both values are
            // read.
            tvTitle.text = getString(1)
            ivAddingType.setImageDrawable(ContextCompat.getDrawable(context, getResourceId(0, -1)))

            recycle()
        }
    }
}

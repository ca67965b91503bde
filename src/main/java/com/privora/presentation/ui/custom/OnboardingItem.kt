/*
 * Compound view that inflates view_onboarding_item into itself and sets its title and image from
 * the OnboardingItem styleable attributes.
 */
package com.privora.presentation.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.privora.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_onboarding_item.*

class OnboardingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    LayoutContainer {

    override val containerView = LayoutInflater.from(context).inflate(R.layout.view_onboarding_item, this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.OnboardingItem, 0, 0).apply {
            // Attribute index 1 supplies the title and index 0 supplies the drawable id. The
            // TypedArray is recycled only after both reads.
            tvTitle.text = getString(1)
            ivOnboard.setImageDrawable(ContextCompat.getDrawable(context, getResourceId(0, -1)))

            recycle()
        }
    }
}

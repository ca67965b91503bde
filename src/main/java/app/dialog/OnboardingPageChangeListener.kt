/*
 * Keeps the onboarding page indicator and start button in step with the ViewPager. Each time a
 * page is selected, it looks up the indicator, the button and the pager through the fragment's
 * view cache. It moves the indicator to the selected page and shows the button only on the last
 * page.
 */
package app.dialog

import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import app.ids.ViewIds
import com.privora.presentation.ui.OnboardingFragment
import com.rd.PageIndicatorView

class OnboardingPageChangeListener(
    private val fragment: OnboardingFragment
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        //Nothing
    }

    override fun onPageSelected(pos: Int) {
        val indicator = fragment.findCachedViewById(ViewIds.pageIndicator) as PageIndicatorView
        indicator.setSelected(pos)

        val btnStart = fragment.findCachedViewById(ViewIds.btnStart) as Button
        val viewPager = fragment.findCachedViewById(ViewIds.viewpager) as ViewPager
        // Treats the pager's child count as the page count. For example, with 3 children only pos
        // 2 shows the button, while pos 0 and 1 set it to GONE so it takes up no space.
        val lastPage = pos == viewPager.childCount - 1
        btnStart.visibility = if (lastPage) View.VISIBLE else View.GONE

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        //Nothing
    }
}

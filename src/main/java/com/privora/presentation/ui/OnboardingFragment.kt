/*
 * Four views from the layout are served as pager pages by id, and the page indicator is given the
 * same count.
 */
package com.privora.presentation.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.dialog.OnboardingPageChangeListener
import app.ids.ViewIds
import com.privora.R
import com.rd.PageIndicatorView

/**
 * The onboarding pages shown at the first start; Start, on the last page, closes them.
 */
class OnboardingFragment : Fragment(R.layout.fragment_onboarding) {

    private val viewCache = HashMap<Int, View?>()

    private val pages = listOf(ViewIds.item_0, ViewIds.item_1, ViewIds.item_2, ViewIds.item_3)

    /**
     * Found views are cached per id. A null result is looked up again on the next call, since
     * getOrPut treats a stored null as missing.
     */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { view?.findViewById(id) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = findCachedViewById(ViewIds.viewpager) as ViewPager
        // The pages are the pager's own children in the layout.
        viewPager.offscreenPageLimit = pages.size
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            // This works because instantiateItem returns the page view itself as its key object.
            override fun isViewFromObject(view: View, obj: Any) = view == obj

            // The !! throws if the container has no view with that page's id.
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                container.findViewById<View>(pages[position])!!

            // Nothing is removed here: the pages belong to the layout, and the offscreen limit set
            // above keeps all of them in range.
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {}
        }
        (findCachedViewById(ViewIds.pageIndicator) as PageIndicatorView).count = pages.size
        viewPager.addOnPageChangeListener(OnboardingPageChangeListener(this))
        findCachedViewById(ViewIds.btnStart)?.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so a recreated view does not get views from the destroyed one.
        viewCache.clear()
    }
}

/*
 * Listens to a ViewPager and reacts only to page selection: the action gets the fixed tag and the
 * new index. Scroll progress and scroll state changes are ignored.
 */
package app.ui.adapter;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function2;

/**
 * Passes the tag and the page index to the action.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final String tag;
    public final Function2 action;

    public PageChangeListener(Function2 action, String tag) {
        this.action = action;
        this.tag = tag;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // With several pagers sharing one action, the tag tells them apart; selecting page 2 on a
        // pager tagged "a" calls action("a", 2).
        this.action.invoke(this.tag, position);
    }
}

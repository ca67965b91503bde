package app.ui.adapter;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

public final class ScrollEdgeDetector implements IOverScrollDecoratorAdapter {
    public final NestedScrollView scrollView;

    public ScrollEdgeDetector(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    // True when the view cannot scroll further down.
    @Override
    public boolean isInAbsoluteEnd() {
        // The argument 1 asks about scrolling down, so this is true at the bottom edge or when the
        // content does not scroll.
        return !this.scrollView.canScrollVertically(1);
    }

    // True when the view cannot scroll further up.
    @Override
    public boolean isInAbsoluteStart() {
        // The argument -1 asks about scrolling up, so this is true at the top.
        return !this.scrollView.canScrollVertically(-1);
    }

    @Override
    public View getView() {
        // Returns the same view that both edge checks query.
        return scrollView;
    }
}

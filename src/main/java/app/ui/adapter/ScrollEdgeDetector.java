package app.ui.adapter;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollEdgeDetector implements m.b.a.a.a.g.a {
    public final NestedScrollView scrollView;

    public ScrollEdgeDetector(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    // True when the view cannot scroll further down.
    @Override
    public boolean a() {
        // The argument 1 asks about scrolling down, so this is true at the bottom edge or when the
        // content does not scroll.
        return !this.scrollView.canScrollVertically(1);
    }

    // True when the view cannot scroll further up.
    @Override
    public boolean b() {
        // The argument -1 asks about scrolling up, so this is true at the top.
        return !this.scrollView.canScrollVertically(-1);
    }

    @Override
    public View c() {
        // Returns the same view that both edge checks query.
        return scrollView;
    }
}

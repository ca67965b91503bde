/*
 * Inflates the loading layout and turns its spinner image one full circle every 1.5 seconds until
 * the view is destroyed. Views are looked up by id once and kept in a lazily created map. When the
 * view is destroyed, the animation is stopped first and the map is cleared afterwards, so a
 * rebuilt view never gets references to old views.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.privora.R;

import app.ids.ViewIds;

import java.util.HashMap;

/**
 * Shows a rotating loading spinner.
 */
public final class LoadingFragment extends Fragment {

    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ImageView) this.findCachedView(ViewIds.spinner)).clearAnimation();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pivot type 1 with 0.5 on both axes rotates the image around its own centre.
        RotateAnimation spin = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        spin.setDuration(1500L);
        // A repeat count of -1 means the animation never ends on its own, so clearAnimation in
        // onDestroyView is what stops it.
        spin.setRepeatCount(-1);
        ((ImageView) this.findCachedView(ViewIds.spinner)).startAnimation(spin);
    }

    public View findCachedView(int key) {
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }
        View view;
        if ((view = (View) this.viewCache.get(key)) == null) {
            View root = this.getView();
            if (root == null) {
                // Without a root view, null is returned and nothing is cached.
                return null;
            }

            view = root.findViewById(key);
            // A missing id stores null, so the same lookup runs again on the next call.
            this.viewCache.put(key, view);
        }

        return view;
    }

    public void clearViewCache() {
        HashMap cache;
        if ((cache = this.viewCache) != null) {
            cache.clear();
        }
    }

    public LoadingFragment() {
        super(R.layout.fragment_loading_view);
    }
}

/*
 * Swaps the fragment shown in one container view for a given fragment in a single FragmentManager
 * transaction, with an optional slide animation and back-stack entry, and returns the commit
 * result. The static entry point fills in defaults chosen by a bit mask and then calls the
 * instance method.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import com.privora.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentNavigator {
    public static final FragmentNavigator instance = new FragmentNavigator();

    // Bits of defaultsMask select the defaults for tag (8), addToBackStack (16) and enableAnim (32).
    public static int replaceFragment$default(FragmentNavigator fragmentNavigator, FragmentManager fragmentManager, Fragment fragment, int containerViewId, String tag, boolean addToBackStack, boolean enableAnim, int defaultsMask) {
        // Example: defaultsMask 56 (8+16+32) gives tag null, no back-stack entry and animation on,
        // while mask 0 keeps every passed value. Bits 1, 2 and 4 are not read here.
        if ((defaultsMask & 8) != 0) {
            tag = null;
        }
        if ((defaultsMask & 16) != 0) {
            addToBackStack = false;
        }
        if ((defaultsMask & 32) != 0) {
            enableAnim = true;
        }
        return fragmentNavigator.replaceFragment(fragmentManager, fragment, containerViewId, tag, addToBackStack, enableAnim);
    }

    public final int replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId, String tag, boolean addToBackStack, boolean enableAnim) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (enableAnim) {
            transaction.setCustomAnimations(R.anim.transition_b2t, R.anim.transition_t2b);
        }
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        // 2 is the replace operation
        transaction.replace(containerViewId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack((String) null);
        }
        // commit schedules the transaction rather than running it at once, and returns the
        // back-stack entry id when addToBackStack was called, otherwise a negative number.
        return transaction.commit();
    }
}

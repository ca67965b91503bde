/*
 * Rebuilds the story id from a navigation Bundle. It throws IllegalArgumentException when the
 * "storyUid" key is missing or holds null, so code reading the args never sees an unset id.
 */
package app.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class ListenStoryFragmentArgs(val storyUid: String) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ListenStoryFragmentArgs {
            // The class loader is set before any read so that parcelled values in the Bundle can
            // be resolved with this app's classes.
            bundle.setClassLoader(ListenStoryFragmentArgs::class.java.classLoader)
            return ListenStoryFragmentArgs(
                if (bundle.containsKey("storyUid")) {
                    bundle.getString("storyUid")
                        ?: throw IllegalArgumentException(
                            "Argument \"storyUid\" is marked as non-null but was passed a null value."
                        )
                } else {
                    throw IllegalArgumentException("Required argument \"storyUid\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}

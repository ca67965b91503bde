package unnamed

import com.privora.presentation.ui.StoriesFragment
import app.permission.request.a

/**
 * Обработчик запросов разрешений для StoriesFragment
 */
class StoriesActionHandler(
        val type: Int,
        val holder: Any
) : (a) -> Unit {
    /**
     * Type 2 forwards to the rationale handler, 1 to the settings handler and 0 to the denied
     * callback. holder must be a StoriesFragment, and other values throw NullPointerException.
     */
    override fun invoke(p1: a) {
        when (type) {
            2 -> {
                StoriesFragment.onPermissionRationaleRequested(holder as StoriesFragment, p1)
            }
            1 -> {
                StoriesFragment.onPermissionSettingsRequested(holder as StoriesFragment, p1)
            }
            0 -> {
                (holder as StoriesFragment).permissionDeniedCallback()
            }
            else -> throw NullPointerException()
        }
    }
}

/*
 * Routes a QuickPermissionsRequest callback to StoriesFragment by type. 2 shows the rationale
 * dialog and 1 shows the settings dialog, both with the request. 0 reports denial, and other types
 * throw NullPointerException.
 */
package unnamed

import com.privora.presentation.ui.StoriesFragment
import app.permission.request.QuickPermissionsRequest

/**
 * Обработчик запросов разрешений для StoriesFragment
 */
class StoriesActionHandler(
        val type: Int,
        val holder: Any
) : (QuickPermissionsRequest) -> Unit {
    override fun invoke(p1: QuickPermissionsRequest) {
        when (type) {
            2 -> {
                (holder as StoriesFragment).showPermissionRationaleDialog(p1)
            }
            1 -> {
                (holder as StoriesFragment).showPermissionSettingsDialog(p1)
            }
            // The denial path ignores the request object.
            0 -> {
                (holder as StoriesFragment).permissionDeniedMethod()
            }
            else -> throw NullPointerException()
        }
    }
}

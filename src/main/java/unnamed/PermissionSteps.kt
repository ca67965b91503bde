package unnamed

import com.livinglifetechway.quickpermissions_kotlin.util.PermissionCheckerFragment

/**
 * The rationale step of a permission request, whose dialog buttons [PermissionRationaleHandler]
 * handles.
 */
class PermissionRationaleStep(val outer: PermissionCheckerFragment)

/**
 * The permanently-denied step of a permission request, whose dialog buttons
 * [PermissionDialogHandler] handles.
 */
class PermissionDeniedStep(val outer: PermissionCheckerFragment)

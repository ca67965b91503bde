package app.permission.request

import com.livinglifetechway.quickpermissions_kotlin.util.PermissionCheckerFragment

/**
 * A class that contains all the necessary details to make a request for permissions. The details
 * include target fragment, permissions to request and the messages to show in case
 * permission rationale/permanent deny has to be handled.
 */
data class QuickPermissionsRequest(
    var target: PermissionCheckerFragment,
    var permissions: Array<out String> = arrayOf(),
    var handleRationale: Boolean = true,
    var rationaleMessage: String = "",
    var handlePermanentlyDenied: Boolean = true,
    var permanentlyDeniedMessage: String = "",
    var rationaleMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    var permanentDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    var permissionsDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    var deniedPermissions: Array<String> = emptyArray(),
    var permanentlyDeniedPermissions: Array<String> = emptyArray()
) {
    /**
     * Execute the [QuickPermissionsRequest] by calling
     * [PermissionCheckerFragment.requestPermissionsFromUser] on the target.
     */
    fun execute() {
        // All work goes to target; nothing on this request is read or changed here.
        target.requestPermissionsFromUser()
    }

    /** Asks for the permissions again, after a rationale. */
    fun proceed() = target.proceedRequest()

    /** Gives up: the denied path runs. */
    fun cancel() = target.cancelRequest()

    fun openAppSettings() = target.openSettings()
}

/*
 * Stand-in for QuickPermissions-Kotlin (com.livinglifetechway.quickpermissions_kotlin), which no
 * registry serves: only what the app calls, written from those calls.
 */
package com.livinglifetechway.quickpermissions_kotlin

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.permission.request.QuickPermissionsRequest
import com.livinglifetechway.quickpermissions_kotlin.util.PermissionCheckerFragment
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

/**
 * Runs [callback] at once when every permission is already granted; otherwise asks Android for
 * them and follows the answer down the granted, rationale, permanently-denied or denied path.
 */
fun Fragment.runWithPermissions(
    vararg permissions: String,
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit
) {
    if (permissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }) {
        callback()
        return
    }
    val checker = PermissionCheckerFragment()
    childFragmentManager.beginTransaction().add(checker, PermissionCheckerFragment.TAG).commitNow()
    checker.onGranted = callback
    val request = QuickPermissionsRequest(
        target = checker,
        permissions = permissions,
        rationaleMethod = options.rationaleMethod,
        permanentDeniedMethod = options.permanentDeniedMethod,
        permissionsDeniedMethod = options.permissionsDeniedMethod
    )
    checker.request = request
    request.execute()
}

/*
 * Stand-in for QuickPermissions-Kotlin, which no registry serves: only what the app calls.
 */
package com.livinglifetechway.quickpermissions_kotlin.util

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.permission.request.QuickPermissionsRequest

/**
 * A fragment without a view that asks Android for one request's permissions and hands the answer
 * to the request's methods.
 */
class PermissionCheckerFragment : Fragment() {

    var request: QuickPermissionsRequest? = null
    var onGranted: (() -> Unit)? = null

    fun requestPermissionsFromUser() {
        request?.let { requestPermissions(it.permissions, REQUEST_CODE) }
    }

    fun proceedRequest() = requestPermissionsFromUser()

    fun cancelRequest() {
        request?.let { it.permissionsDeniedMethod?.invoke(it) }
        clean()
    }

    fun openSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
        clean()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val request = request ?: return
        if (requestCode != REQUEST_CODE) return
        // An empty answer means the request was interrupted; it is treated as a denial.
        val denied = permissions.filterIndexed { index, _ -> grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED }
        if (permissions.isNotEmpty() && denied.isEmpty()) {
            onGranted?.invoke()
            clean()
            return
        }
        request.deniedPermissions = denied.ifEmpty { request.permissions.toList() }.toTypedArray()
        request.permanentlyDeniedPermissions = denied.filterNot { shouldShowRequestPermissionRationale(it) }.toTypedArray()
        val rationaleMethod = request.rationaleMethod
        val permanentDeniedMethod = request.permanentDeniedMethod
        when {
            request.permanentlyDeniedPermissions.isNotEmpty() && request.handlePermanentlyDenied && permanentDeniedMethod != null ->
                permanentDeniedMethod(request)
            request.permanentlyDeniedPermissions.isEmpty() && request.handleRationale && rationaleMethod != null ->
                rationaleMethod(request)
            else -> cancelRequest()
        }
    }

    private fun clean() {
        request = null
        onGranted = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "QuickPermissionsKotlin"
        private const val REQUEST_CODE = 199
    }
}

/*
 * Stand-in for QuickPermissions-Kotlin, which no registry serves: only what the app calls.
 */
package com.livinglifetechway.quickpermissions_kotlin.util

import app.permission.request.QuickPermissionsRequest

/** What to do when Android asks for a rationale, when a permission is denied for good, or denied. */
class QuickPermissionsOptions(
    val rationaleMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    val permanentDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    val permissionsDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null
)

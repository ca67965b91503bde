package unnamed

import android.content.DialogInterface

/**
 * Обработчик кнопок диалога разрешений
 */
class PermissionDialogHandler(
        val eventType: Int,
        val outer: Any
) : (DialogInterface) -> Unit {
    /**
     * 0 opens settings and 1 cancels the request. outer must be PermissionDeniedStep, and other
     * codes throw NullPointerException.
     */
    override fun invoke(p1: DialogInterface) {
        when (eventType) {
            0 -> {
                (outer as PermissionDeniedStep).outer.openSettings()
            }
            1 -> {
                (outer as PermissionDeniedStep).outer.cancelRequest()
            }
            else -> throw NullPointerException()
        }
    }
}

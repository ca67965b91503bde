package unnamed

import android.content.DialogInterface

/**
 * Обработчик кнопок диалога разрешений
 */
class PermissionRationaleHandler(
        val action: Int,
        val outer: Any
) : (DialogInterface) -> Unit {
    /**
     * 0 proceeds with the request and 1 cancels it. outer must be PermissionRationaleStep, and
     * other actions throw NullPointerException.
     */
    override fun invoke(p1: DialogInterface) {
        //для разных действий разное реагирование
        when (action) {
            0 -> {
                (outer as PermissionRationaleStep).outer.proceedRequest()
            }
            1 -> {
                (outer as PermissionRationaleStep).outer.cancelRequest()
            }
            else -> throw NullPointerException()
        }
    }
}

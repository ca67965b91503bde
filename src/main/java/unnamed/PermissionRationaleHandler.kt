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
     * 0 proceeds with the request and 1 cancels it. outer must be HandlePermissionResult2, and
     * other actions throw NullPointerException.
     */
    override fun invoke(p1: DialogInterface) {
        //для разных действий разное реагирование
        when (action) {
            0 -> {
                (outer as HandlePermissionResult2).outer.proceedRequest()
            }
            1 -> {
                (outer as HandlePermissionResult2).outer.cancelRequest()
            }
            else -> throw NullPointerException()
        }
    }
}

/*
 * Wraps a caught throwable in a new instance built through a reflective Constructor, and type
 * chooses which arguments that constructor gets. Any failure in casting, construction or initCause
 * gives null instead of propagating, so callers must handle a null result.
 */
package unnamed

import java.lang.reflect.Constructor

/**
 * Constructs new instance of the given Throwable class from the some throwable.
 *
 * @param type Selects which arguments are passed to the constructor
 * @param exceptionConstructor Throwable class constructor
 *
 */
class ThrowableFactory(
        val type: Int,
        val exceptionConstructor: Any
) : (Throwable) -> Throwable? {
    private companion object {
        private val FACTORY_CAUSE_TYPE = 0b00
        private val FACTORY_MESSAGE_TYPE = 0b10
    }

    override fun invoke(throwable: Throwable): Throwable? {
        // 0 passes (message, cause), 1 passes (cause), 2 passes (message) and then calls
        // initCause, and 3 passes nothing and then calls initCause.
        return when (type) {
            FACTORY_CAUSE_TYPE -> try {
                (exceptionConstructor as Constructor<*>).newInstance(throwable.message, throwable) as Throwable
            } catch (converterThrowable: Throwable) {
                null
            }
            1 -> try {
                (exceptionConstructor as Constructor<*>).newInstance(throwable) as Throwable
            } catch (converterThrowable: Throwable) {
                null
            }
            // initCause throws if the new instance already has a cause, and the catch turns that
            // into null.
            FACTORY_MESSAGE_TYPE -> try {
                ((exceptionConstructor as Constructor<*>).newInstance(throwable.message) as Throwable).apply { initCause(throwable) }
            } catch (converterThrowable: Throwable) {
                null
            }
            3 -> try {
                ((exceptionConstructor as Constructor<*>).newInstance() as Throwable).apply { initCause(throwable) }
            } catch (converterThrowable: Throwable) {
                null
            }
            else -> throw NullPointerException()
        }
    }
}

package core.presentation

import app.scope.ScopeRoot
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.qualifier.named

/**
 * Runs one component's coroutines: [scope] on the main thread, bound to [job], and
 * [backgroundContext] for work off the main thread.
 */
class WorkerManager(name: String) : KoinComponent {

    /**
     * Cancelling this job cancels everything launched in scope.
     */
    val job = Job()

    /**
     * Resolved at construction, so Koin must already be started with the MAIN dispatcher.
     */
    val scope = CoroutineScope(get<MainCoroutineDispatcher>(named("MAIN")) + job + CoroutineName(name))

    val backgroundContext: CoroutineContext = get<ScopeRoot>().store
}

package app.scope;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine scope whose context is the root's store combined with the given job.
 */
public final class ContextScope implements CoroutineScope {
    public final CoroutineContext context;
    public final ScopeRoot root;

    public ContextScope(ScopeRoot root, Job dispatcher) {
        this.root = root;
        // The dispatcher is merged into the root's store once, so later changes to root do not
        // reach this context.
        this.context = root.store.plus(dispatcher);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Returns the context built in the constructor and never rebuilds it.
        return this.context;
    }
}

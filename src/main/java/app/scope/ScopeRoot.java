package app.scope;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScopeRoot {
    public final CoroutineDispatcher store;

    // The second argument is accepted but not kept.
    public ScopeRoot(CoroutineDispatcher store,
                     CoroutineDispatcher parentStore) {
        // Only this store is kept and used by ContextScope.
        this.store = store;
    }
}

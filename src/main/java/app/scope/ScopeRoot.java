package app.scope;

import d.a.u;

public final class ScopeRoot {
    public final u store;

    // The second argument is accepted but not kept.
    public ScopeRoot(u store,
                     u parentStore) {
        // Only this store is kept and used by ContextScope.
        this.store = store;
    }
}

/*
 * Immutable holder for a single ReaderStore, set once at construction.
 */
package app.scope.handle;

import app.scope.api.ReaderStore;

public final class ReaderHandle {
    public final ReaderStore reader;

    public ReaderHandle(ReaderStore reader) {
        this.reader = reader;
    }
}

/*
 * Immutable holder for a single WriterApi, set once at construction.
 */
package app.scope.handle;

import app.scope.api.WriterApi;

public final class WriterHandle {
    public final WriterApi writer;

    public WriterHandle(WriterApi writer) {
        this.writer = writer;
    }
}

package app.scope.api;

/**
 * Empty marker type with no members.
 */
public interface ReaderStore {
}

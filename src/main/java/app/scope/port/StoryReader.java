package app.scope.port;

/**
 * Told when a code has been added, so that it can show the new stories.
 */
public interface StoryReader {
    void codeAdded();
}

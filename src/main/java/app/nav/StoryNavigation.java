package app.nav;

/**
 * What the story preview hears from the audio manager about the first tracks' downloads.
 */
public interface StoryNavigation {
    /**
     * Called with the story uid once the first tracks have all finished downloading.
     */
    void allFilesDownloaded(String uid);

    void someFilesIsDownloading(String uid);
}

package app.nav;

/**
 * What the listening screen hears from the audio manager about each track's download.
 */
public interface Navigator {
    void audioItemDownloaded(String uid, int index);

    void downloadingFailed(String uid, int index);

    void isAudioDownloading(String uid, int index);
}

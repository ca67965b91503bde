/*
 * Declares four navigation actions, which a host implements to open the story, library, profile
 * and settings screens.
 */
package app.nav;

public interface NavigationCallbacks {
    void openStory();

    void openLibrary();

    void openProfile();

    void openSettings();
}

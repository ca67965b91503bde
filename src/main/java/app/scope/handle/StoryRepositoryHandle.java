/*
 * Wraps a StoryRepositoryApi and forwards story reads and status updates to it. Every call casts
 * the repository to StoryRepositoryImpl, so the wrapped object must be that class. The two
 * suspending forwards pass the Kotlin Continuation through unchanged and return the repository's
 * result as is.
 */
package app.scope.handle;

import com.privora.data.repository.StoryRepositoryImpl;
import com.privora.domain.model.Story;

import app.scope.api.StoryRepositoryApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StoryRepositoryHandle {
    public final StoryRepositoryApi repository;

    public StoryRepositoryHandle(StoryRepositoryApi repository) {
        this.repository = repository;
    }

    public final Story getStory() {
        return ((StoryRepositoryImpl) repository).getStory();
    }

    public final int getCount() {
        // Returns the repository's position, not a count of stories.
        return ((StoryRepositoryImpl) repository).getPosition();
    }

    /**
     * Takes an id, unlike getStory above, which takes no arguments.
     */
    public final Object fetchStory(String id, Continuation<? super Story> cont) {
        return ((StoryRepositoryImpl) repository).getStory(id, cont);
    }

    public final Object updateStatus(String id, Story.Status newStatus, Continuation<? super Unit> cont) {
        return ((StoryRepositoryImpl) repository).updateStatus(id, newStatus, cont);
    }
}

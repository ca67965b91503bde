/*
 * Works like StoryClickListener: each click fetches the onStoryClick callback at that moment and
 * calls it with the story captured at construction.
 */
package app.ui.adapter;

import android.view.View;

import com.privora.domain.model.Story;

public final class StoryDetailClickListener implements View.OnClickListener {
    public final StoryListCallbacks callbacks;
    public final Story story;

    public StoryDetailClickListener(StoryListCallbacks callbacks, Story story) {
        this.callbacks = callbacks;
        this.story = story;
    }

    @Override
    public final void onClick(View it) {
        this.callbacks.getOnStoryClick().invoke(this.story);
    }
}

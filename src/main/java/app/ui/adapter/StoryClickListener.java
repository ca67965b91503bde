/*
 * Click listener bound to one story. On each click it reads the current onStoryClick callback from
 * StoryListCallbacks and passes it that story.
 */
package app.ui.adapter;

import android.view.View;

import com.privora.domain.model.Story;

public final class StoryClickListener implements View.OnClickListener {
    public final StoryListCallbacks callbacks;
    public final Story story;

    public StoryClickListener(StoryListCallbacks callbacks, Story story) {
        this.callbacks = callbacks;
        this.story = story;
    }

    @Override
    public final void onClick(View it) {
        this.callbacks.getOnStoryClick().invoke(this.story);
    }
}

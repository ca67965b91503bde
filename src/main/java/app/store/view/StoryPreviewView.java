package app.store.view;

import com.privora.domain.model.Story;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.store.view.base.BaseScreenView;

/**
 * The story preview: the story itself, and the move to listening once its first tracks are
 * downloaded.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface StoryPreviewView extends BaseScreenView {
    void showStory(Story story);

    /**
     * Takes the uid of the story whose first tracks have finished downloading.
     */
    void showAllFilesDownloaded(String storyUid);

    void setBackgroundColor(int color);
}

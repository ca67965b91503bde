/*
 * Moxy view contract for a screen that shows a story question with a play/pause button, a retry
 * button and a next button. It also sets the story image, description, status, count, locale and
 * background, and opens the answers for a story id. The interface annotation makes each of these a
 * one-shot command.
 */
package app.store.view;

import java.util.List;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.store.view.base.BaseScreenView;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface QuestionView extends BaseScreenView {
    void hideNextButton();

    void hideQuestion();

    void itemIsDownloading();

    void openAnswers(String storyId);

    void setBtnPlayPauseState(boolean playing);

    void setBtnRetry();

    void setInterfaceLocale(String locale);

    void setListeningStoryStatus(int status, List<Integer> answers);

    void setStoryImage(String imageUrl);

    void setStoryStatusCount(int count);

    void setTrackDescription(String description);

    void showNextButton();

    void showQuestion();

    void setBackgroundColor(int color);
}

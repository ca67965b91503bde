/*
 * Moxy view contract for a story screen. It sets the story, its answers as string pairs with a
 * no-answer label, the locale and the background, and opens a preview by story id, each as a
 * one-shot command.
 */
package app.store.view;

import com.privora.domain.model.Story;

import java.util.List;

import kotlin.Pair;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.store.view.base.BaseScreenView;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface StoryView extends BaseScreenView {
    void openStoryPreview(String storyId);

    void setAnswers(String noAnswerLabel, List<Pair<String, String>> answers);

    void setInterfaceLocale(String locale);

    void setStoryInfo(Story story);

    void setBackgroundColor(int color);
}

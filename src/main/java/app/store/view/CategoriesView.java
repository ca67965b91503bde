/*
 * Commands the stories screen receives. Under the one-execution strategy each command reaches the
 * view once and is not replayed when the view is recreated.
 */
package app.store.view;

import java.util.List;

import app.answers.model.Category;
import app.store.view.base.BaseScreenView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The stories screen: its categories and the screens a story card opens.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CategoriesView extends BaseScreenView {
    void setCategories(List<Category> categories);

    void openAnswers(String storyId);

    void openStoryPreview(String storyId);

    void openListenStory(String storyId);

    /**
     * Takes a product id, where the other open calls take a story id.
     */
    void openPurchase(String productId);

    void openOnboarding();
}

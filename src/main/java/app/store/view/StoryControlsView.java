/*
 * Declares paired show and hide calls for the purchase and next buttons of a story-controls popup,
 * each one run once per call.
 */
package app.store.view;

import app.store.view.base.BasePopupView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

// popup view
@StateStrategyType(OneExecutionStateStrategy.class)
public interface StoryControlsView extends BasePopupView {

    void showPurchaseButton();

    void hidePurchaseButton();

    void showNextButton();

    void hideNextButton();
}

package app.store.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.store.ui.view.base.BaseScreenView;

/**
 * Each method here is delivered once through OneExecutionStateStrategy.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface RestorePurchasesView extends BaseScreenView {

    void errorGetStories(Function0<Unit> action);
    void restorePurchases();
    /**
     * A separate signal for the case where a restore returns nothing.
     */
    void errorEmptyRestoredList();
}

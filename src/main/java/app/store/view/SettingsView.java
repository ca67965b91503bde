/*
 * One command per menu item. The one-execution strategy delivers each once, so a recreated sheet
 * does not repeat a choice already made.
 */
package app.store.view;

import app.store.view.base.BasePopupView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The menu sheet: each item opens its destination.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SettingsView extends BasePopupView {
    void openRestorePurchases();

    void openRateApp();

    void openEnterCode();

    void openPrivacyPolicy();
}

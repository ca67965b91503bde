/*
 * Declares what a restore-purchases screen is told: to start restoring, that nothing was restored,
 * or that loading or the API failed, with retry and cancel callbacks.
 */
package app.store.view;

import com.privora.domain.ApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.store.view.base.BaseScreenView;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface RestorePurchasesView extends BaseScreenView {

    void errorGetStories(Function0<Unit> action);
    void restorePurchases();
    void errorEmptyRestoredList();

    void showError(ApiException error, Function0<Unit> onRetry, Function0<Unit> onCancel);
}

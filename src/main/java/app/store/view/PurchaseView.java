/*
 * Declares the calls a purchase presenter sends to its screen. These cover story details, the
 * purchase id, the billing launch, the background colour and error reporting, and the
 * interface-level strategy makes each call one-shot.
 */
package app.store.view;

import com.privora.domain.ApiException;
import com.privora.domain.model.Story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.store.view.base.BaseScreenView;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface PurchaseView extends BaseScreenView {

    void errorGetStories(Function0<Unit> action);

    void setStoryInfo(Story story);

    void errorHaveNotPurchaseId();
    /**
     * Passes a purchase id to the view. Despite the get- prefix, it returns nothing.
     */
    void getPurchaseInfo(String purchaseId);

    void launchBillingFlow();

    void setBackgroundColor(int color);

    void showError(ApiException error, Function0<Unit> onRetry, Function0<Unit> onCancel);

}

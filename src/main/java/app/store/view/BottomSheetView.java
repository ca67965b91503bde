/*
 * Moxy view contract that adds two error displays, one from an ApiException and one from a message
 * id, to the popup base, both as one-shot commands.
 */
package app.store.view;

import com.privora.domain.ApiException;

import app.store.view.base.BasePopupView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface BottomSheetView extends BasePopupView {
    void showError(ApiException error);

    void showErrorCode(int messageId);
}

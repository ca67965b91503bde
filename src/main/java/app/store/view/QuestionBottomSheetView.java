/*
 * Lists the calls a question bottom-sheet popup receives: the locale, the question and answer
 * text, and two ways to show the sheet.
 */
package app.store.view;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.store.view.base.BasePopupView;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface QuestionBottomSheetView extends BasePopupView {

    void setInterfaceLocale(String language, String country);
    void setAnswer(String answer);
    void setQuestion(String question);

    void showBottomSheetCollapsed();

    void showBottomSheet();
}

/*
 * Declares the two outcomes a splash screen is told about: an error, or opening the main screen.
 */
package app.store.view;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface SplashView extends MvpView {
    void showError();
    void openMainScreen();
}

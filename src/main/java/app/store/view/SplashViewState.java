/*
 * Relays a splash presenter's two results to its view. A call made before the splash view attaches
 * waits in viewCommands and is delivered once on attach, so an early openMainScreen is not lost
 * and is not repeated on a later attach.
 */
package app.store.view;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SplashViewState extends MvpViewState<SplashView> implements SplashView {

    /**
     * The tag is showError, matching the argument-free showError this command replays.
     */
    public class ShowGenericErrorCommand extends ViewCommand<SplashView> {
        public ShowGenericErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showError();
        }
    }

    @Override
    public void showError() {

        ShowGenericErrorCommand command = new ShowGenericErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            SplashView view = (SplashView) iterator.next();
            view.showError();
        }

        this.viewCommands.afterApply(command);
    }

    public class OpenMainScreenCommand extends ViewCommand<SplashView> {

        public OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openMainScreen();
        }
    }

    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        // Queued before the attached-view check, so navigation requested during startup still
        // reaches a view that attaches later.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            SplashView view = (SplashView) iterator.next();
            view.openMainScreen();
        }

        this.viewCommands.afterApply(command);
    }

}

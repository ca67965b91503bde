/*
 * Queues and forwards calls to a restore-purchases screen under Moxy. Each method builds a
 * one-shot command, adds it to viewCommands, sends it straight to every attached view, and then
 * marks it applied so it is removed. With no view attached, the command is left queued and
 * replayed once on the next attach. The error, empty-result, blocking, back and restore calls all
 * follow this one path and differ only in the arguments they carry.
 */
package app.store.view;

import com.privora.domain.ApiException;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RestorePurchasesViewState extends MvpViewState<RestorePurchasesView> implements RestorePurchasesView {

    /**
     * Despite its name, this command replays errorGetStories with the retry callback. If the view
     * method is renamed, change the tag and apply together.
     */
    public class ShowRestoreErrorCommand extends ViewCommand<RestorePurchasesView> {


        public final Function0<Unit> onRetry;

        public ShowRestoreErrorCommand(Function0<Unit> onRetry) {
            super("errorGetStories", OneExecutionStateStrategy.class);
            this.onRetry = onRetry;
        }


        @Override
        public void apply(RestorePurchasesView mvpView) {
            mvpView.errorGetStories(this.onRetry);
        }
    }

    @Override
    public void errorGetStories(Function0<Unit> onRetry) {
        ShowRestoreErrorCommand command = new ShowRestoreErrorCommand(onRetry);
        // An error reported while detached keeps its retry callback queued until a view shows it.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RestorePurchasesView view = (RestorePurchasesView) iterator.next();
            view.errorGetStories(onRetry);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Asks the view itself to run the restore. Because the command is one-shot, a request made
     * while detached starts one restore on attach, not one per reattach.
     */
    public class RestorePurchasesCommand extends ViewCommand<RestorePurchasesView> {

        public RestorePurchasesCommand() {
            super("restorePurchases", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RestorePurchasesView mvpView) {
            mvpView.restorePurchases();
        }
    }

    @Override
    public void restorePurchases() {

        RestorePurchasesCommand command = new RestorePurchasesCommand();
        // Forwarded right away when a view is attached; otherwise it is held until one attaches.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RestorePurchasesView view = (RestorePurchasesView) iterator.next();
            view.restorePurchases();
        }

        this.viewCommands.afterApply(command);

    }

    /**
     * Reports an empty restore result. The tag errorEmptyRestoredList matches the view method it
     * replays.
     */
    public class ShowNoRestoredPurchasesCommand extends ViewCommand<RestorePurchasesView> {
        public ShowNoRestoredPurchasesCommand() {
            super("errorEmptyRestoredList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RestorePurchasesView mvpView) {
            mvpView.errorEmptyRestoredList();
        }
    }

    @Override
    public void errorEmptyRestoredList() {
        ShowNoRestoredPurchasesCommand command = new ShowNoRestoredPurchasesCommand();
        // A notice that nothing was restored is shown once, even if the screen attaches after the
        // result arrives.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RestorePurchasesView view = (RestorePurchasesView) iterator.next();
            view.errorEmptyRestoredList();
        }

        this.viewCommands.afterApply(command);
    }


    /**
     * Stores both flags so a deferred blockInterface call is replayed with the pair it was made
     * with.
     */
    public class BlockInterfaceCommand extends ViewCommand<RestorePurchasesView> {


        public final boolean blocked;
        public final boolean cancelable;

        public BlockInterfaceCommand(boolean blocked, boolean cancelable) {
            super("blockInterface", OneExecutionStateStrategy.class);
            this.blocked = blocked;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(RestorePurchasesView mvpView) {
            mvpView.blockInterface(this.blocked, this.cancelable);
        }
    }

    @Override
    public void blockInterface(boolean blocked, boolean cancelable) {

        BlockInterfaceCommand command = new BlockInterfaceCommand(blocked, cancelable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RestorePurchasesView view = (RestorePurchasesView) iterator.next();
            view.blockInterface(blocked, cancelable);
        }

        this.viewCommands.afterApply(command);

    }


    /**
     * Shares the "showError" tag with ShowErrorCodeCommand but replays the ApiException overload.
     * Both can sit in the queue at once.
     */
    public class ShowApiErrorCommand extends ViewCommand<RestorePurchasesView> {
        public final ApiException error;
        public final Function0<Unit> onRetry;

        public final Function0<Unit> onCancel;

        public ShowApiErrorCommand(ApiException error, Function0<Unit> onRetry, Function0<Unit> onCancel) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
            this.onRetry = onRetry;
            this.onCancel = onCancel;
        }

        @Override
        public void apply(RestorePurchasesView mvpView) {
            mvpView.showError(this.error, this.onRetry, this.onCancel);
        }
    }

    @Override
    public void showError(ApiException error, Function0<Unit> onRetry, Function0<Unit> onCancel) {
        // The exception and callbacks are held by reference until the command has been applied.
        ShowApiErrorCommand command = new ShowApiErrorCommand(error, onRetry, onCancel);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RestorePurchasesView view = (RestorePurchasesView) iterator.next();
            view.showError(error, onRetry, onCancel);
        }

        this.viewCommands.afterApply(command);
    }


    /**
     * Replays the showError overload that takes an int code along with its retry and cancel
     * callbacks.
     */
    public class ShowErrorCodeCommand extends ViewCommand<RestorePurchasesView> {
        public final int errorCode;
        public final Function0<Unit> onRetry;

        public final Function0<Unit> onCancel;

        public ShowErrorCodeCommand(int errorCode, Function0<Unit> onRetry, Function0<Unit> onCancel) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
            this.onRetry = onRetry;
            this.onCancel = onCancel;
        }

        @Override
        public void apply(RestorePurchasesView mvpView) {
            mvpView.showError(this.errorCode, this.onRetry, this.onCancel);
        }
    }

    @Override
    public void showError(int errorCode, Function0<Unit> onRetry, Function0<Unit> onCancel) {
        // Chosen over the ApiException overload whenever the first argument is an int.
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(errorCode, onRetry, onCancel);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RestorePurchasesView view = (RestorePurchasesView) iterator.next();
            view.showError(errorCode, onRetry, onCancel);
        }

        this.viewCommands.afterApply(command);

    }

    /**
     * A back request made while detached is replayed once on the next attach and then dropped.
     */
    public class GoBackCommand extends ViewCommand<RestorePurchasesView> {

        public GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RestorePurchasesView mvpView) {
            mvpView.goBack();
        }
    }

    @Override
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RestorePurchasesView view = (RestorePurchasesView) iterator.next();
            view.goBack();
        }

        this.viewCommands.afterApply(command);

    }
}

/*
 * Gives a purchase-screen presenter one place to send story info, billing and error calls whether
 * or not its screen is attached. Calls made while detached wait in viewCommands and reach the next
 * attached view once. Calls made while attached reach every view at once and are then dropped from
 * the queue. The two showError overloads, one taking an ApiException and one an int code, share
 * the tag "showError" but are distinct command classes, so each replays to its own overload.
 */
package app.store.view;

import com.privora.domain.ApiException;
import com.privora.domain.model.Story;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for PurchaseView: each call is wrapped in a command, recorded in viewCommands,
 * then forwarded to every attached view.
 */
public class PurchaseViewState extends MvpViewState<PurchaseView> implements PurchaseView {

    /**
     * Stores the Story exactly as passed. Replay and live delivery therefore hand the view the
     * same Story instance.
     */
    public class SetStoryInfoCommand extends ViewCommand<PurchaseView> {
        public final Story story;

        public SetStoryInfoCommand(Story s)
        {
            super("setStoryInfo", OneExecutionStateStrategy.class);
            story=s;
        }


        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.setStoryInfo(this.story);
        }
    }

    @Override
    public void setStoryInfo(Story s)
    {

        SetStoryInfoCommand command = new SetStoryInfoCommand(s);
        // The command is queued first, so a story set while no screen is attached still reaches
        // it. Calling setStoryInfo(story) and then attaching delivers that story once.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PurchaseView view = (PurchaseView)iterator.next();
            view.setStoryInfo(s);
        }

        // Removing the command here means a screen that attaches later does not get this story
        // pushed a second time.
        this.viewCommands.afterApply(command);

    }
    /**
     * The class name differs from the view method, but the tag and apply both use
     * errorHaveNotPurchaseId, and replay depends on apply calling that method.
     */
    public class ShowPurchaseIdErrorCommand extends ViewCommand<PurchaseView> {
        public ShowPurchaseIdErrorCommand()
        {
            super("errorHaveNotPurchaseId", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.errorHaveNotPurchaseId();
        }
    }

    @Override
    public void errorHaveNotPurchaseId()
    {
        ShowPurchaseIdErrorCommand command = new ShowPurchaseIdErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PurchaseView view = (PurchaseView)iterator.next();
            view.errorHaveNotPurchaseId();
        }

        this.viewCommands.afterApply(command);
    }


    /**
     * The purchase id is stored and forwarded unchanged, null included, because no check happens
     * at this layer.
     */
    public class GetPurchaseInfoCommand extends ViewCommand<PurchaseView> {
        public final String purchaseId;

        public GetPurchaseInfoCommand(String purchaseId)
        {
            super("getPurchaseInfo", OneExecutionStateStrategy.class);
            this.purchaseId=purchaseId;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.getPurchaseInfo(purchaseId);
        }
    }
    @Override
    public void getPurchaseInfo(String purchaseId)
    {
        GetPurchaseInfoCommand command = new GetPurchaseInfoCommand(purchaseId);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PurchaseView view = (PurchaseView)iterator.next();
            view.getPurchaseInfo(purchaseId);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments. Because the command is one-shot, a billing launch requested while
     * detached starts once after attach rather than again on each later attach.
     */
    public class LaunchBillingFlowCommand extends ViewCommand<PurchaseView> {
        public LaunchBillingFlowCommand()
        {
            super("launchBillingFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.launchBillingFlow();
        }
    }

    @Override
    public void launchBillingFlow()
    {
        LaunchBillingFlowCommand command = new LaunchBillingFlowCommand();
        // Same sequence as the other methods: queue, return early if detached, forward to each
        // view, then mark the command applied.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PurchaseView view = (PurchaseView)iterator.next();
            view.launchBillingFlow();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the callback that the view interface names action. The tag errorGetStories ties this
     * command to that method.
     */
    public class ShowStoriesErrorCommand extends ViewCommand<PurchaseView> {

        public final Function0<Unit> onRetry;
        public ShowStoriesErrorCommand(Function0<Unit> onRetry) {
            super("errorGetStories", OneExecutionStateStrategy.class);
            this.onRetry=onRetry;
        }


        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.errorGetStories(this.onRetry);
        }
    }

    @Override
    public void errorGetStories(Function0<Unit> onRetry) {
        // A story-loading error raised while detached keeps its retry callback in the queue until
        // a view attaches and shows it.
        ShowStoriesErrorCommand command = new ShowStoriesErrorCommand(onRetry);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PurchaseView view = (PurchaseView)iterator.next();
            view.errorGetStories(onRetry);
        }

        this.viewCommands.afterApply(command);
    }


    /**
     * The colour is an int passed through unchanged; this layer does not interpret it.
     */
    public class SetBackgroundColorCommand extends ViewCommand<PurchaseView> {

        public final int backgroundColor;
        public SetBackgroundColorCommand(int backgroundColor) {
            super("setBackgroundColor", OneExecutionStateStrategy.class);
            this.backgroundColor=backgroundColor;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.setBackgroundColor(this.backgroundColor);
        }
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // If several colour changes are queued while detached, each one replays in call order, so
        // the view receives the last value last.
        SetBackgroundColorCommand command = new SetBackgroundColorCommand(backgroundColor);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PurchaseView view = (PurchaseView)iterator.next();
            view.setBackgroundColor(backgroundColor);
        }

        this.viewCommands.afterApply(command);
    }




    /**
     * Keeps blocked and cancelable together so a deferred block call is replayed with the same
     * pair it was made with.
     */
    public class BlockInterfaceCommand extends ViewCommand<PurchaseView> {


        public final boolean blocked;
        public final boolean cancelable;

        public BlockInterfaceCommand(boolean blocked, boolean cancelable) {
            super("blockInterface", OneExecutionStateStrategy.class);
            this.blocked=blocked;
            this.cancelable=cancelable;
        }

        @Override
        public void apply(PurchaseView mvpView) {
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

        while(iterator.hasNext()) {
            PurchaseView view = (PurchaseView)iterator.next();
            view.blockInterface(blocked,cancelable);
        }

        this.viewCommands.afterApply(command);

    }


    /**
     * Shares its tag with ShowErrorCodeCommand. The one-shot strategy does not merge commands by
     * tag, so an exception error and a code error queued while detached are both replayed.
     */
    public class ShowApiErrorCommand extends ViewCommand<PurchaseView> {
        public final ApiException error;
        public final Function0<Unit> onRetry;

        public final Function0<Unit> onCancel;
        public ShowApiErrorCommand(ApiException error, Function0<Unit> onRetry, Function0<Unit> onCancel) {
            super("showError", OneExecutionStateStrategy.class);
            this.error=error;
            this.onRetry=onRetry;
            this.onCancel=onCancel;
        }
        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showError(this.error, this.onRetry,this.onCancel);
        }
    }

    @Override
    public void showError(ApiException error, Function0<Unit> onRetry, Function0<Unit> onCancel)
    {
        // The error object and both callbacks are held by reference in the command until it has
        // been applied.
        ShowApiErrorCommand command = new ShowApiErrorCommand(error,onRetry, onCancel);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PurchaseView view = (PurchaseView)iterator.next();
            view.showError(error,onRetry, onCancel);
        }

        this.viewCommands.afterApply(command);
    }



    /**
     * The int counterpart of ShowApiErrorCommand. It replays to the showError overload that takes
     * a code.
     */
    public class ShowErrorCodeCommand extends ViewCommand<PurchaseView> {
        public final int errorCode;
        public final Function0<Unit> onRetry;

        public final Function0<Unit> onCancel;

        public ShowErrorCodeCommand(int errorCode, Function0<Unit> onRetry, Function0<Unit> onCancel) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode=errorCode;
            this.onRetry=onRetry;
            this.onCancel=onCancel;
        }
        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showError(this.errorCode, this.onRetry,this.onCancel);
        }
    }

    @Override
    public void showError(int errorCode, Function0<Unit> onRetry, Function0<Unit> onCancel)
    {
        // The overload is chosen by the argument type. showError(3, retry, cancel) builds a
        // ShowErrorCodeCommand, not a ShowApiErrorCommand.
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(errorCode, onRetry, onCancel);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PurchaseView view = (PurchaseView)iterator.next();
            view.showError(errorCode,onRetry,onCancel);
        }

        this.viewCommands.afterApply(command);

    }

    /**
     * A back request made while detached is replayed once on the next attach.
     */
    public class GoBackCommand extends ViewCommand<PurchaseView> {

        public GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.goBack();
        }
    }

    @Override
    public void goBack()
    {
        GoBackCommand command = new GoBackCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            PurchaseView view = (PurchaseView)iterator.next();
            view.goBack();
        }

        this.viewCommands.afterApply(command);

    }
}

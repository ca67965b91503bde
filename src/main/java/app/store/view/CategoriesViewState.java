/*
 * Buffers and forwards category-screen calls from a presenter under Moxy. Each interface method
 * wraps its arguments in a nested ViewCommand, hands it to the inherited viewCommands queue, calls
 * the same method on every view in the inherited views set, and then reports the command as
 * applied. Every command here uses OneExecutionStateStrategy. A call made while no view is
 * attached therefore stays queued and is delivered once when a view attaches, after which the
 * strategy drops it.
 */
package app.store.view;

import app.answers.model.Category;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CategoriesViewState extends MvpViewState<CategoriesView> implements CategoriesView {

    /**
     * Holds the category list so that a call made while detached can be replayed later. The
     * reference is stored as given with no copy, so changes made to that list afterwards show up
     * in the replay.
     */
    public class SetCategoriesCommand extends ViewCommand<CategoriesView> {
        public final List<Category> categories;

        public SetCategoriesCommand(List<Category> categories) {
            // The first argument is the command's tag, here the name of the view method it
            // replays. The second argument picks the strategy that decides how long the command
            // stays in viewCommands.
            super("setCategories", OneExecutionStateStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(CategoriesView mvpView) {
            mvpView.setCategories(this.categories);
        }
    }

    @Override
    public void setCategories(List<Category> categories) {
        SetCategoriesCommand command = new SetCategoriesCommand(categories);
        // beforeApply runs before the attached-view check so the command is queued even when
        // nothing is attached. For example, setCategories(list) called while detached waits here
        // until the next view attaches.
        this.viewCommands.beforeApply(command);
        // With no view attached, the method returns before afterApply, and the command stays in
        // the queue. Skipping that step is what makes the deferred delivery happen.
        if (this.hasNotView()) {
            return;
        }
        // Each attached view gets the call directly with the original arguments, not through the
        // command's apply.
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CategoriesView view = (CategoriesView) iterator.next();
            view.setCategories(categories);
        }

        // For OneExecutionStateStrategy, afterApply removes the command from the queue again.
        // Without this step, a view that attaches later would be sent the same categories a second
        // time.
        this.viewCommands.afterApply(command);
    }


    /**
     * Carries only the id of the story to open. Two calls made while detached, openAnswers("a")
     * and then openAnswers("b"), queue two separate commands, and both are replayed in that order
     * on attach.
     */
    public class OpenAnswersCommand extends ViewCommand<CategoriesView> {
        public final String storyId;

        public OpenAnswersCommand(String storyId) {
            super("openAnswers", OneExecutionStateStrategy.class);
            this.storyId = storyId;
        }

        @Override
        public void apply(CategoriesView mvpView) {
            mvpView.openAnswers(this.storyId);
        }
    }

    @Override
    public void openAnswers(String storyId) {
        OpenAnswersCommand command = new OpenAnswersCommand(storyId);
        // Follows the same queue-then-forward order as setCategories. When editing any of these
        // methods, keep beforeApply first and afterApply last.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CategoriesView view = (CategoriesView) iterator.next();
            view.openAnswers(storyId);
        }

        this.viewCommands.afterApply(command);
    }
    /**
     * Has the same shape as OpenAnswersCommand but routes to openStoryPreview. The two are
     * separate classes so that each replays to its own view method.
     */
    public class OpenStoryPreviewCommand extends ViewCommand<CategoriesView> {
        public final String storyId;

        public OpenStoryPreviewCommand(String storyId) {
            super("openStoryPreview", OneExecutionStateStrategy.class);
            this.storyId = storyId;
        }

        @Override
        public void apply(CategoriesView mvpView) {
            mvpView.openStoryPreview(this.storyId);
        }
    }

    @Override
    public void openStoryPreview(String storyId) {
        OpenStoryPreviewCommand command = new OpenStoryPreviewCommand(storyId);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CategoriesView view = (CategoriesView) iterator.next();
            view.openStoryPreview(storyId);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * A one-shot navigation command: a listen request made while detached fires exactly once on
     * the next attach, not again on later reattaches.
     */
    public class OpenListenStoryCommand extends ViewCommand<CategoriesView> {
        public final String storyId;

        public OpenListenStoryCommand(String storyId) {
            super("openListenStory", OneExecutionStateStrategy.class);
            this.storyId=storyId;
        }

        @Override
        public void apply(CategoriesView mvpView) {
            mvpView.openListenStory(this.storyId);
        }
    }

    @Override
    public void openListenStory(String storyId)
    {
        OpenListenStoryCommand command = new OpenListenStoryCommand(storyId);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CategoriesView view = (CategoriesView)iterator.next();
            view.openListenStory(storyId);
        }

        this.viewCommands.afterApply(command);

    }

    /**
     * Keyed by a product id rather than a story id. The value is passed through unchanged and is
     * not checked here.
     */
    public class OpenPurchaseCommand extends ViewCommand<CategoriesView> {
        public final String productId;

        public OpenPurchaseCommand(String productId) {
            super("openPurchase", OneExecutionStateStrategy.class);
            this.productId=productId;
        }

        @Override
        public void apply(CategoriesView mvpView) {
            mvpView.openPurchase(this.productId);
        }
    }

    @Override
    public void openPurchase(String productId)
    {
        OpenPurchaseCommand command = new OpenPurchaseCommand(productId);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CategoriesView view = (CategoriesView)iterator.next();
            view.openPurchase(productId);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments, so the command object alone is enough to replay the call.
     */
    public class OpenOnboardingCommand extends ViewCommand<CategoriesView> {

        public OpenOnboardingCommand() {
            super("openOnboarding", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CategoriesView mvpView) {
            mvpView.openOnboarding();
        }
    }

    @Override
    public void openOnboarding() {
        OpenOnboardingCommand command = new OpenOnboardingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CategoriesView view = (CategoriesView)iterator.next();
            view.openOnboarding();
        }

        this.viewCommands.afterApply(command);

    }
    /**
     * Keeps both flags in one command so a replay restores them together. For example,
     * blockInterface(true, false) queued while detached reaches the next attached view as exactly
     * true and false.
     */
    public class BlockInterfaceCommand extends ViewCommand<CategoriesView> {


        public final boolean blocked;
        public final boolean cancelable;
        public BlockInterfaceCommand(boolean blocked, boolean cancelable) {
            super("blockInterface", OneExecutionStateStrategy.class);
            this.blocked=blocked;
            this.cancelable=cancelable;
        }

        @Override
        public void apply(CategoriesView mvpView) {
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
            CategoriesView view = (CategoriesView)iterator.next();
            view.blockInterface(blocked,cancelable);
        }

        this.viewCommands.afterApply(command);

    }

    /**
     * Stores the error code together with the retry and cancel callbacks. On replay the view
     * receives the same callback objects, so they still hold whatever they captured when showError
     * was first called.
     */
    public class ShowErrorCodeCommand extends ViewCommand<CategoriesView> {
        public final int errorCode;
        public final Function0<Unit> onRetry;

        public final Function0<Unit> onCancel;

        public ShowErrorCodeCommand(int errorCode, Function0<Unit> onRetry, Function0<Unit> onCancel) {
            // The tag is "showError", matching the view method this command replays rather than
            // the class name.
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode=errorCode;
            this.onRetry=onRetry;
            this.onCancel=onCancel;
        }
        @Override
        public void apply(CategoriesView mvpView) {
            mvpView.showError(this.errorCode, this.onRetry,this.onCancel);
        }
    }

    @Override
    public void showError(int errorCode, Function0<Unit> onRetry, Function0<Unit> onCancel)
    {
        // A code error reported while the screen is detached is shown once on the next attach, and
        // its callbacks are still usable there.
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(errorCode, onRetry, onCancel);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CategoriesView view = (CategoriesView)iterator.next();
            view.showError(errorCode,onRetry,onCancel);
        }

        this.viewCommands.afterApply(command);

    }


    /**
     * A back request made while detached is replayed once on attach and then dropped, so it does
     * not pop the screen again on a later attach.
     */
    public class GoBackCommand extends ViewCommand<CategoriesView> {

        public GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CategoriesView mvpView) {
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
            CategoriesView view = (CategoriesView)iterator.next();
            view.goBack();
        }

        this.viewCommands.afterApply(command);

    }
}

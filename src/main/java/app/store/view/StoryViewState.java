/*
 * Moxy view state for StoryView. Calls such as setStoryInfo, setAnswers and openStoryPreview are
 * each wrapped in a command, queued, forwarded to all attached views and then removed. The same
 * applies to blockInterface, showError and goBack from the base contract. Every command uses
 * OneExecutionStateStrategy, so a call made with no view attached is kept and applied once on the
 * next attach. Several such calls replay in the order they were made.
 */
package app.store.view;

import com.privora.domain.model.Story;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class StoryViewState extends MvpViewState<StoryView> implements StoryView {

    /**
     * Stores the locale for replay on a view that attaches later.
     */
    public class SetInterfaceLocaleCommand extends ViewCommand<StoryView> {
        public final String locale;

        public SetInterfaceLocaleCommand(String locale) {
            super("setInterfaceLocale", OneExecutionStateStrategy.class);
            this.locale = locale;
        }

        @Override
        public void apply(StoryView mvpView) {
            mvpView.setInterfaceLocale(locale);
        }
    }

    @Override // app.store.view.StoryView
    public void setInterfaceLocale(String locale) {
        SetInterfaceLocaleCommand command = new SetInterfaceLocaleCommand(locale);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StoryView v : views) {
            v.setInterfaceLocale(locale);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The Story object is held by reference, so a replay passes the same instance, and any changes
     * made to it in between are what the view sees.
     */
    public class SetStoryInfoCommand extends ViewCommand<StoryView> {
        public final Story story;

        public SetStoryInfoCommand(Story story) {
            super("setStoryInfo", OneExecutionStateStrategy.class);
            this.story = story;
        }

        @Override
        public void apply(StoryView mvpView) {
            mvpView.setStoryInfo(story);
        }
    }

    @Override // app.store.view.StoryView
    public void setStoryInfo(Story story) {
        // Creating and queuing the command before the view check means setStoryInfo issued during
        // a detach is not lost.
        SetStoryInfoCommand command = new SetStoryInfoCommand(story);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StoryView v : views) {
            v.setStoryInfo(story);
        }
        viewCommands.afterApply(command);
    }

    public class SetAnswersCommand extends ViewCommand<StoryView> {
        /**
         * answers and noAnswerLabel are replayed together, so the view never gets the list without
         * its label.
         */
        public final List<Pair<String, String>> answers;
        public final String noAnswerLabel;

        public SetAnswersCommand(String noAnswerLabel, List<Pair<String, String>> answers) {
            super("setAnswers", OneExecutionStateStrategy.class);
            this.noAnswerLabel = noAnswerLabel;
            this.answers = answers;
        }

        @Override
        public void apply(StoryView mvpView) {
            mvpView.setAnswers(noAnswerLabel, answers);
        }
    }

    @Override // app.store.view.StoryView
    public void setAnswers(String noAnswerLabel, List<Pair<String, String>> answers) {
        // The list reference is kept without a copy, and an empty list is queued and relayed like
        // any other.
        SetAnswersCommand command = new SetAnswersCommand(noAnswerLabel, answers);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StoryView v : views) {
            v.setAnswers(noAnswerLabel, answers);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A preview request made while detached opens once the next view attaches, using the storyId
     * captured here.
     */
    public class OpenStoryPreviewCommand extends ViewCommand<StoryView> {
        public final String storyId;

        public OpenStoryPreviewCommand(String storyId) {
            super("openStoryPreview", OneExecutionStateStrategy.class);
            this.storyId = storyId;
        }

        @Override
        public void apply(StoryView mvpView) {
            mvpView.openStoryPreview(storyId);
        }
    }

    @Override // app.store.view.StoryView
    public void openStoryPreview(String storyId) {
        OpenStoryPreviewCommand command = new OpenStoryPreviewCommand(storyId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StoryView v : views) {
            v.openStoryPreview(storyId);
        }
        // Removing the command after direct delivery keeps a later attach from opening the preview
        // again.
        viewCommands.afterApply(command);
    }

    /**
     * color is relayed unchanged to each view.
     */
    public class SetBackgroundColorCommand extends ViewCommand<StoryView> {
        public final int color;

        public SetBackgroundColorCommand(int color) {
            super("setBackgroundColor", OneExecutionStateStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(StoryView mvpView) {
            mvpView.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        SetBackgroundColorCommand command = new SetBackgroundColorCommand(color);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StoryView v : views) {
            v.setBackgroundColor(color);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Matches the popup block command: the two flags are captured together and applied as one
     * call.
     */
    public class BlockInterfaceCommand extends ViewCommand<StoryView> {
        public final boolean blocked;
        public final boolean visible;

        public BlockInterfaceCommand(boolean blocked, boolean visible) {
            super("blockInterface", OneExecutionStateStrategy.class);
            this.blocked = blocked;
            this.visible = visible;
        }

        @Override
        public void apply(StoryView mvpView) {
            mvpView.blockInterface(blocked, visible);
        }
    }

    @Override
    public void blockInterface(boolean blocked, boolean visible) {
        BlockInterfaceCommand command = new BlockInterfaceCommand(blocked, visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StoryView v : views) {
            v.blockInterface(blocked, visible);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<StoryView> {
        /**
         * Holding the callbacks keeps whatever they capture alive for as long as the command waits
         * in the queue.
         */
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onRetry;
        public final int messageId;

        public ShowErrorCommand(int messageId, Function0<Unit> onRetry, Function0<Unit> onDismiss) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.onRetry = onRetry;
            this.onDismiss = onDismiss;
        }

        @Override
        public void apply(StoryView mvpView) {
            mvpView.showError(messageId, onRetry, onDismiss);
        }
    }

    @Override
    public void showError(int messageId, Function0<Unit> onRetry, Function0<Unit> onDismiss) {
        // One command carries the message id and both callbacks, so a replayed error still offers
        // the same retry and dismiss actions.
        ShowErrorCommand command = new ShowErrorCommand(messageId, onRetry, onDismiss);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            // With no view attached, the error stays queued and is shown once by the next attached
            // view.
            return;
        }
        for (StoryView v : views) {
            v.showError(messageId, onRetry, onDismiss);
        }
        viewCommands.afterApply(command);
    }

    /**
     * goBack has no payload; a queued one makes the next attached view go back once.
     */
    public class GoBackCommand extends ViewCommand<StoryView> {
        public GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StoryView mvpView) {
            mvpView.goBack();
        }
    }

    @Override
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StoryView v : views) {
            v.goBack();
        }
        // Releases the goBack command so it cannot fire again on a later attach.
        viewCommands.afterApply(command);
    }
}

/*
 * Every view call here follows one pattern. It wraps its arguments in a command and records that
 * command with viewCommands.beforeApply. If views are attached, it calls each of them directly and
 * then reports delivery with afterApply. Recording comes before the attached check, so a call made
 * while no view is attached is still kept for later. Each command's apply replays the same call on
 * a view that attaches afterwards. The commands cover the three preview calls and the three calls
 * every full screen takes.
 */
package app.store.view;

import com.privora.domain.model.Story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for the story preview. Calls made without an attached view are queued and
 * delivered when one attaches; each command is discarded after its first delivery.
 */
public class StoryPreviewViewState extends MvpViewState<StoryPreviewView> implements StoryPreviewView {

    /**
     * Holds the story passed to showStory until the command is applied; the first constructor
     * argument is the command's tag.
     */
    public class ShowStoryCommand extends ViewCommand<StoryPreviewView> {
        public final Story story;

        public ShowStoryCommand(Story story) {
            super("showStory", OneExecutionStateStrategy.class);
            this.story = story;
        }

        @Override
        public void apply(StoryPreviewView mvpView) {
            mvpView.showStory(story);
        }
    }

    @Override
    public void showStory(Story story) {
        ShowStoryCommand command = new ShowStoryCommand(story);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StoryPreviewView v : views) {
            v.showStory(story);
        }
        // Lets the strategy drop the command now that every attached view has it. The early return
        // skips this step, so an undelivered command stays queued.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the uid reported by showAllFilesDownloaded and passes it to the view unchanged.
     */
    public class ShowAllFilesDownloadedCommand extends ViewCommand<StoryPreviewView> {
        public final String storyUid;

        public ShowAllFilesDownloadedCommand(String storyUid) {
            super("showAllFilesDownloaded", OneExecutionStateStrategy.class);
            this.storyUid = storyUid;
        }

        @Override
        public void apply(StoryPreviewView mvpView) {
            mvpView.showAllFilesDownloaded(storyUid);
        }
    }

    @Override
    public void showAllFilesDownloaded(String storyUid) {
        ShowAllFilesDownloadedCommand command = new ShowAllFilesDownloadedCommand(storyUid);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StoryPreviewView v : views) {
            v.showAllFilesDownloaded(storyUid);
        }
        viewCommands.afterApply(command);
    }

    public class SetBackgroundColorCommand extends ViewCommand<StoryPreviewView> {
        public final int color;

        public SetBackgroundColorCommand(int color) {
            super("setBackgroundColor", OneExecutionStateStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(StoryPreviewView mvpView) {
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
        for (StoryPreviewView v : views) {
            v.setBackgroundColor(color);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Both flags are stored as given, so a queued command replays the exact pair that was passed
     * in.
     */
    public class BlockInterfaceCommand extends ViewCommand<StoryPreviewView> {
        public final boolean blocked;
        public final boolean visible;

        public BlockInterfaceCommand(boolean blocked, boolean visible) {
            super("blockInterface", OneExecutionStateStrategy.class);
            this.blocked = blocked;
            this.visible = visible;
        }

        @Override
        public void apply(StoryPreviewView mvpView) {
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
        for (StoryPreviewView v : views) {
            v.blockInterface(blocked, visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The retry and dismiss callbacks may be null, as the base view allows. The command holds them
     * until it is delivered, so a queued error keeps them referenced.
     */
    public class ShowErrorCommand extends ViewCommand<StoryPreviewView> {
        public final int messageId;
        public final Function0<Unit> onRetry;
        public final Function0<Unit> onDismiss;

        public ShowErrorCommand(int messageId, Function0<Unit> onRetry, Function0<Unit> onDismiss) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.onRetry = onRetry;
            this.onDismiss = onDismiss;
        }

        @Override
        public void apply(StoryPreviewView mvpView) {
            mvpView.showError(messageId, onRetry, onDismiss);
        }
    }

    @Override
    public void showError(int messageId, Function0<Unit> onRetry, Function0<Unit> onDismiss) {
        ShowErrorCommand command = new ShowErrorCommand(messageId, onRetry, onDismiss);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StoryPreviewView v : views) {
            v.showError(messageId, onRetry, onDismiss);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries no data; a goBack made with no view attached is replayed as soon as one attaches.
     */
    public class GoBackCommand extends ViewCommand<StoryPreviewView> {
        public GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StoryPreviewView mvpView) {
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
        for (StoryPreviewView v : views) {
            v.goBack();
        }
        viewCommands.afterApply(command);
    }
}

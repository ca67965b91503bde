/*
 * Moxy view state that stands between callers and the attached QuestionView instances. Every call
 * becomes a command object that is queued, forwarded to each attached view and then released by
 * its strategy. This includes blockInterface, showError and goBack from the base screen contract.
 * All commands use OneExecutionStateStrategy, so a call made while no view is attached waits in
 * the queue and is applied once when a view attaches. A call made with views present is applied
 * directly and then dropped. The inner command classes hold the arguments needed for that replay.
 */
package app.store.view;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class QuestionViewState extends MvpViewState<QuestionView> implements QuestionView {

    /**
     * Keeps the locale string for replay, and passes it to views exactly as received.
     */
    public class SetInterfaceLocaleCommand extends ViewCommand<QuestionView> {
        public final String locale;

        public SetInterfaceLocaleCommand(String locale) {
            // The first super argument is the command tag and the second picks the strategy. The
            // strategy matches the QuestionView annotation.
            super("setInterfaceLocale", OneExecutionStateStrategy.class);
            this.locale = locale;
        }

        @Override
        public void apply(QuestionView mvpView) {
            mvpView.setInterfaceLocale(locale);
        }
    }

    @Override // app.store.view.QuestionView
    public void setInterfaceLocale(String locale) {
        SetInterfaceLocaleCommand command = new SetInterfaceLocaleCommand(locale);
        // Queuing comes first: when hasNotView() is true below, this queued command is the only
        // record of the call.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the call, not only the most recent one.
        for (QuestionView v : views) {
            v.setInterfaceLocale(locale);
        }
        // Removes the command again because each attached view already got the call directly.
        // Leaving it would replay the locale on the next attach.
        viewCommands.afterApply(command);
    }

    public class SetBtnPlayPauseStateCommand extends ViewCommand<QuestionView> {
        public final boolean playing;

        public SetBtnPlayPauseStateCommand(boolean playing) {
            super("setBtnPlayPauseState", OneExecutionStateStrategy.class);
            this.playing = playing;
        }

        @Override
        public void apply(QuestionView mvpView) {
            mvpView.setBtnPlayPauseState(playing);
        }
    }

    @Override // app.store.view.QuestionView
    public void setBtnPlayPauseState(boolean playing) {
        // Each call adds its own command. With no view attached, calls with playing true and then
        // false are both kept and replayed in that order, ending with false.
        SetBtnPlayPauseStateCommand command = new SetBtnPlayPauseStateCommand(playing);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.setBtnPlayPauseState(playing);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A one-shot request: if it was issued with no view, the view that attaches next receives
     * openAnswers for this storyId once.
     */
    public class OpenAnswersCommand extends ViewCommand<QuestionView> {
        public final String storyId;

        public OpenAnswersCommand(String storyId) {
            super("openAnswers", OneExecutionStateStrategy.class);
            this.storyId = storyId;
        }

        @Override
        public void apply(QuestionView mvpView) {
            mvpView.openAnswers(storyId);
        }
    }

    @Override // app.store.view.QuestionView
    public void openAnswers(String storyId) {
        // The storyId is fixed into the command at call time, so a later replay uses the id passed
        // here, not a newer one.
        OpenAnswersCommand command = new OpenAnswersCommand(storyId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.openAnswers(storyId);
        }
        viewCommands.afterApply(command);
    }

    public class SetStoryStatusCountCommand extends ViewCommand<QuestionView> {
        public final int count;

        /**
         * count reaches views unchanged, and no range is enforced here.
         */
        public SetStoryStatusCountCommand(int count) {
            super("setStoryStatusCount", OneExecutionStateStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(QuestionView mvpView) {
            mvpView.setStoryStatusCount(count);
        }
    }

    @Override // app.store.view.QuestionView
    public void setStoryStatusCount(int count) {
        // The primitive count is copied into the command, so the replayed value is exactly the one
        // passed here.
        SetStoryStatusCountCommand command = new SetStoryStatusCountCommand(count);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.setStoryStatusCount(count);
        }
        viewCommands.afterApply(command);
    }

    public class SetListeningStoryStatusCommand extends ViewCommand<QuestionView> {
        /**
         * The list reference is stored, not copied, so a later replay passes whatever that list
         * holds at replay time.
         */
        public final List<Integer> answers;
        public final int status;

        public SetListeningStoryStatusCommand(int status, List<Integer> answers) {
            super("setListeningStoryStatus", OneExecutionStateStrategy.class);
            this.status = status;
            this.answers = answers;
        }

        @Override
        public void apply(QuestionView mvpView) {
            mvpView.setListeningStoryStatus(status, answers);
        }
    }

    @Override // app.store.view.QuestionView
    public void setListeningStoryStatus(int status, List<Integer> answers) {
        // status and answers travel in one command, so a replay restores both in a single call.
        SetListeningStoryStatusCommand command = new SetListeningStoryStatusCommand(status, answers);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.setListeningStoryStatus(status, answers);
        }
        viewCommands.afterApply(command);
    }

    public class SetStoryImageCommand extends ViewCommand<QuestionView> {
        /**
         * The URL string is only carried; each view decides how to load it.
         */
        public final String imageUrl;

        public SetStoryImageCommand(String imageUrl) {
            super("setStoryImage", OneExecutionStateStrategy.class);
            this.imageUrl = imageUrl;
        }

        @Override
        public void apply(QuestionView mvpView) {
            mvpView.setStoryImage(imageUrl);
        }
    }

    @Override // app.store.view.QuestionView
    public void setStoryImage(String imageUrl) {
        SetStoryImageCommand command = new SetStoryImageCommand(imageUrl);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.setStoryImage(imageUrl);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments, so a replay only repeats the retry-button call.
     */
    public class SetBtnRetryCommand extends ViewCommand<QuestionView> {
        public SetBtnRetryCommand() {
            super("setBtnRetry", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionView mvpView) {
            mvpView.setBtnRetry();
        }
    }

    @Override // app.store.view.QuestionView
    public void setBtnRetry() {
        SetBtnRetryCommand command = new SetBtnRetryCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.setBtnRetry();
        }
        viewCommands.afterApply(command);
    }

    public class SetTrackDescriptionCommand extends ViewCommand<QuestionView> {
        public final String description;

        public SetTrackDescriptionCommand(String description) {
            super("setTrackDescription", OneExecutionStateStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(QuestionView mvpView) {
            mvpView.setTrackDescription(description);
        }
    }

    @Override // app.store.view.QuestionView
    public void setTrackDescription(String description) {
        SetTrackDescriptionCommand command = new SetTrackDescriptionCommand(description);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.setTrackDescription(description);
        }
        viewCommands.afterApply(command);
    }

    public class HideQuestionCommand extends ViewCommand<QuestionView> {
        public HideQuestionCommand() {
            super("hideQuestion", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionView view) {
            view.hideQuestion();
        }
    }

    @Override // app.store.view.QuestionView
    public void hideQuestion() {
        // Because hideQuestion takes no arguments, repeated calls while detached each add an
        // identical command, and each one is replayed.
        HideQuestionCommand command = new HideQuestionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.hideQuestion();
        }
        viewCommands.afterApply(command);
    }

    /**
     * hideQuestion and showQuestion are separate commands. Both are kept if issued while detached,
     * and the view receives them in the order they were issued.
     */
    public class ShowQuestionCommand extends ViewCommand<QuestionView> {
        public ShowQuestionCommand() {
            super("showQuestion", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionView view) {
            view.showQuestion();
        }
    }

    @Override // app.store.view.QuestionView
    public void showQuestion() {
        ShowQuestionCommand command = new ShowQuestionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.showQuestion();
        }
        viewCommands.afterApply(command);
    }

    public class ShowNextButtonCommand extends ViewCommand<QuestionView> {
        public ShowNextButtonCommand() {
            super("showNextButton", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionView view) {
            view.showNextButton();
        }
    }

    @Override // app.store.view.QuestionView
    public void showNextButton() {
        ShowNextButtonCommand command = new ShowNextButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.showNextButton();
        }
        viewCommands.afterApply(command);
    }

    /**
     * As with the question pair, show and hide for the next button are queued independently, and
     * neither cancels an earlier one.
     */
    public class HideNextButtonCommand extends ViewCommand<QuestionView> {
        public HideNextButtonCommand() {
            super("hideNextButton", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionView view) {
            view.hideNextButton();
        }
    }

    @Override // app.store.view.QuestionView
    public void hideNextButton() {
        HideNextButtonCommand command = new HideNextButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.hideNextButton();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Has no payload: it only signals the view, and when queued, the signal is given once on
     * attach.
     */
    public class ItemIsDownloadingCommand extends ViewCommand<QuestionView> {
        public ItemIsDownloadingCommand() {
            super("itemIsDownloading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionView view) {
            view.itemIsDownloading();
        }
    }

    @Override // app.store.view.QuestionView
    public void itemIsDownloading() {
        ItemIsDownloadingCommand command = new ItemIsDownloadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.itemIsDownloading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * color is an int passed as given; the view decides how to read it.
     */
    public class SetBackgroundColorCommand extends ViewCommand<QuestionView> {
        public final int color;

        public SetBackgroundColorCommand(int color) {
            super("setBackgroundColor", OneExecutionStateStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(QuestionView mvpView) {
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
        for (QuestionView v : views) {
            v.setBackgroundColor(color);
        }
        viewCommands.afterApply(command);
    }

    /**
     * blockInterface is declared by the base screen contract. The state overrides it so those
     * calls are queued and relayed like the others.
     */
    public class BlockInterfaceCommand extends ViewCommand<QuestionView> {
        public final boolean blocked;
        public final boolean visible;

        public BlockInterfaceCommand(boolean blocked, boolean visible) {
            super("blockInterface", OneExecutionStateStrategy.class);
            this.blocked = blocked;
            this.visible = visible;
        }

        @Override
        public void apply(QuestionView view) {
            view.blockInterface(blocked, visible);
        }
    }

    @Override
    public void blockInterface(boolean blocked, boolean visible) {
        BlockInterfaceCommand command = new BlockInterfaceCommand(blocked, visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.blockInterface(blocked, visible);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<QuestionView> {
        /**
         * The command holds the retry and dismiss callbacks, and the queue holds the command while
         * no view is attached. Whatever the callbacks capture therefore stays reachable until the
         * command is applied.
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
        public void apply(QuestionView mvpView) {
            mvpView.showError(messageId, onRetry, onDismiss);
        }
    }

    @Override
    public void showError(int messageId, Function0<Unit> onRetry, Function0<Unit> onDismiss) {
        // A replay hands over the same callback objects, so a retry or dismiss after replay still
        // runs the caller's original code.
        ShowErrorCommand command = new ShowErrorCommand(messageId, onRetry, onDismiss);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            // The loop gives the same callbacks to every attached view, so with two views a single
            // retry action could be invoked from either one.
            v.showError(messageId, onRetry, onDismiss);
        }
        viewCommands.afterApply(command);
    }

    /**
     * goBack also comes from the base contract. When queued while detached, the next attached view
     * goes back once on attach.
     */
    public class GoBackCommand extends ViewCommand<QuestionView> {
        public GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionView view) {
            view.goBack();
        }
    }

    @Override
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView v : views) {
            v.goBack();
        }
        viewCommands.afterApply(command);
    }
}

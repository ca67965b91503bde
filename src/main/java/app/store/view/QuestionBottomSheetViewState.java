/*
 * Lets a presenter drive a question bottom sheet before or after the sheet attaches. Text and
 * locale setters, show, collapsed show and hide each become a one-shot command held in
 * viewCommands until an attached view has received it. The hide and blockInterface methods
 * override members that the view interface gets from its popup base, and they follow the same path
 * as the sheet's own calls.
 */
package app.store.view;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for QuestionBottomSheetView; each call is queued, then forwarded to all
 * attached views.
 */
public class QuestionBottomSheetViewState extends MvpViewState<QuestionBottomSheetView> implements QuestionBottomSheetView {

    /**
     * Keeps language and country as separate strings and passes them in that order. Swapping them
     * in apply would set the wrong locale on replay.
     */
    public class SetInterfaceLocaleCommand extends ViewCommand<QuestionBottomSheetView> {

        public final String language;
        public final String country;

        public SetInterfaceLocaleCommand(String language, String country) {
            super("setInterfaceLocale", OneExecutionStateStrategy.class);
            this.language = language;
            this.country = country;
        }

        @Override
        public void apply(QuestionBottomSheetView mvpView) {
            mvpView.setInterfaceLocale(this.language, this.country);
        }
    }

    @Override
    public void setInterfaceLocale(String language, String country) {

        SetInterfaceLocaleCommand command = new SetInterfaceLocaleCommand(language, country);
        // A locale set before the sheet attaches is held here and applied once when it does.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuestionBottomSheetView view = (QuestionBottomSheetView) iterator.next();
            view.setInterfaceLocale(language, country);
        }

        this.viewCommands.afterApply(command);

    }


    /**
     * Hide, show and collapsed show are separate one-shot commands kept in call order. Calling
     * showBottomSheet() and then hideBottomSheet() while detached replays show and then hide on
     * attach.
     */
    public class HideBottomSheetCommand extends ViewCommand<QuestionBottomSheetView> {
        public HideBottomSheetCommand() {
            super("hideBottomSheet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionBottomSheetView mvpView) {
            mvpView.hideBottomSheet();
        }
    }

    @Override
    public void hideBottomSheet() {
        HideBottomSheetCommand command = new HideBottomSheetCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuestionBottomSheetView view = (QuestionBottomSheetView) iterator.next();
            view.hideBottomSheet();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replays the collapsed variant of showing. It is kept apart from ShowBottomSheetCommand so
     * the two are never confused on replay.
     */
    public class ShowBottomSheetCollapsedCommand extends ViewCommand<QuestionBottomSheetView> {
        public ShowBottomSheetCollapsedCommand() {
            super("showBottomSheetCollapsed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionBottomSheetView mvpView) {
            mvpView.showBottomSheetCollapsed();
        }
    }

    @Override
    public void showBottomSheetCollapsed() {
        ShowBottomSheetCollapsedCommand command = new ShowBottomSheetCollapsedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuestionBottomSheetView view = (QuestionBottomSheetView) iterator.next();
            view.showBottomSheetCollapsed();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * A full show request made while detached is delivered once on attach.
     */
    public class ShowBottomSheetCommand extends ViewCommand<QuestionBottomSheetView> {
        public ShowBottomSheetCommand() {
            super("showBottomSheet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionBottomSheetView mvpView) {
            mvpView.showBottomSheet();
        }
    }

    @Override
    public void showBottomSheet() {
        ShowBottomSheetCommand command = new ShowBottomSheetCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuestionBottomSheetView view = (QuestionBottomSheetView) iterator.next();
            view.showBottomSheet();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The answer text is replayed as given, null included; nothing here checks it.
     */
    public class SetAnswerCommand extends ViewCommand<QuestionBottomSheetView> {

        public final String answer;

        public SetAnswerCommand(String answer) {
            super("setAnswer", OneExecutionStateStrategy.class);
            this.answer = answer;
        }

        @Override
        public void apply(QuestionBottomSheetView mvpView) {
            mvpView.setAnswer(this.answer);
        }
    }

    @Override
    public void setAnswer(String answer) {

        // Queuing before the attached-view check means text set ahead of attach is not lost.
        SetAnswerCommand command = new SetAnswerCommand(answer);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuestionBottomSheetView view = (QuestionBottomSheetView) iterator.next();
            view.setAnswer(answer);
        }

        this.viewCommands.afterApply(command);

    }

    /**
     * Stores the question text for delivery now or on the next attach.
     */
    public class SetQuestionCommand extends ViewCommand<QuestionBottomSheetView> {

        public final String question;

        public SetQuestionCommand(String question) {
            super("setQuestion", OneExecutionStateStrategy.class);
            this.question = question;
        }

        @Override
        public void apply(QuestionBottomSheetView mvpView) {
            mvpView.setQuestion(this.question);
        }
    }

    @Override
    public void setQuestion(String question) {

        SetQuestionCommand command = new SetQuestionCommand(question);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuestionBottomSheetView view = (QuestionBottomSheetView) iterator.next();
            view.setQuestion(question);
        }

        this.viewCommands.afterApply(command);

    }


    /**
     * Carries both blocking flags so that a deferred call restores them as one pair.
     */
    public class BlockInterfaceCommand extends ViewCommand<QuestionBottomSheetView> {


        public final boolean blocked;
        public final boolean cancelable;

        public BlockInterfaceCommand(boolean blocked, boolean cancelable) {
            super("blockInterface", OneExecutionStateStrategy.class);
            this.blocked = blocked;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(QuestionBottomSheetView mvpView) {
            mvpView.blockInterface(this.blocked, this.cancelable);
        }
    }

    @Override
    public void blockInterface(boolean blocked, boolean cancelable) {

        BlockInterfaceCommand command = new BlockInterfaceCommand(blocked, cancelable);
        // Same order as the other methods: queue, skip if detached, forward, then remove.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuestionBottomSheetView view = (QuestionBottomSheetView) iterator.next();
            view.blockInterface(blocked, cancelable);
        }

        this.viewCommands.afterApply(command);

    }

}

/*
 * Moxy view state for BottomSheetView. Each view method wraps its arguments in a command, records
 * it in viewCommands, forwards the call to every attached view and then lets the strategy release
 * it. With OneExecutionStateStrategy, a command issued while no view is attached stays queued. It
 * is applied once when a view attaches and is then removed, so popup calls made during a detach
 * still reach the next view.
 */
package app.store.view;

import com.privora.domain.ApiException;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BottomSheetViewState extends MvpViewState<BottomSheetView> implements BottomSheetView {

    /**
     * Holds the two flags so a queued call can be replayed later on a view that attaches after it
     * was issued.
     */
    public class BlockInterfaceCommand extends ViewCommand<BottomSheetView> {
        public final boolean blocked;
        public final boolean visible;

        public BlockInterfaceCommand(boolean blocked, boolean visible) {
            super("blockInterface", OneExecutionStateStrategy.class);
            this.blocked = blocked;
            this.visible = visible;
        }

        @Override
        public void apply(BottomSheetView mvpView) {
            mvpView.blockInterface(blocked, visible);
        }
    }

    @Override
    public void blockInterface(boolean blocked, boolean visible) {
        BlockInterfaceCommand command = new BlockInterfaceCommand(blocked, visible);
        // Must run before the hasNotView check, so the command is kept even when no view can
        // receive it now.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            // Skipping afterApply here is what leaves the command queued for the next attached
            // view.
            return;
        }
        for (BottomSheetView v : views) {
            v.blockInterface(blocked, visible);
        }
        // For the one-execution strategy this removes the command, so a view that attaches later
        // does not get blockInterface again.
        viewCommands.afterApply(command);
    }

    public class HideBottomSheetCommand extends ViewCommand<BottomSheetView> {
        public HideBottomSheetCommand() {
            super("hideBottomSheet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BottomSheetView mvpView) {
            mvpView.hideBottomSheet();
        }
    }

    @Override
    public void hideBottomSheet() {
        HideBottomSheetCommand command = new HideBottomSheetCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BottomSheetView v : views) {
            v.hideBottomSheet();
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<BottomSheetView> {
        public final ApiException error;

        public ShowErrorCommand(ApiException error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BottomSheetView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showError(ApiException error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BottomSheetView v : views) {
            v.showError(error);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries a resource message id instead of an exception, and a replay calls showErrorCode with
     * it.
     */
    public class ShowErrorCodeCommand extends ViewCommand<BottomSheetView> {
        public final int messageId;

        public ShowErrorCodeCommand(int messageId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(BottomSheetView mvpView) {
            mvpView.showErrorCode(messageId);
        }
    }

    @Override
    public void showErrorCode(int messageId) {
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(messageId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BottomSheetView v : views) {
            v.showErrorCode(messageId);
        }
        viewCommands.afterApply(command);
    }
}

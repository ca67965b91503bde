/*
 * Moxy view state for SettingsView. It turns the four open calls (restore purchases, rate app,
 * enter code, privacy policy) and the popup calls hideBottomSheet and blockInterface into
 * commands. Each method records its command, forwards the call to every attached view, then
 * releases it under OneExecutionStateStrategy. A request made with no view attached is therefore
 * performed once by the next view that attaches. Only blockInterface carries arguments; the other
 * commands are empty markers.
 */
package app.store.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SettingsViewState extends MvpViewState<SettingsView> implements SettingsView {

    /**
     * Argument-free command: its apply just repeats openRestorePurchases on the view it is given.
     */
    public class OpenRestorePurchasesCommand extends ViewCommand<SettingsView> {
        public OpenRestorePurchasesCommand() {
            super("openRestorePurchases", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.openRestorePurchases();
        }
    }

    @Override
    public void openRestorePurchases() {
        OpenRestorePurchasesCommand command = new OpenRestorePurchasesCommand();
        // Recorded before the view check, so the request survives when no view is attached.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            // Returning here keeps the command queued, and the next attached view then receives
            // openRestorePurchases once.
            return;
        }
        for (SettingsView v : views) {
            v.openRestorePurchases();
        }
        // Dropping the command after direct delivery stops the same request from firing again on a
        // later attach.
        viewCommands.afterApply(command);
    }

    public class OpenRateAppCommand extends ViewCommand<SettingsView> {
        public OpenRateAppCommand() {
            super("openRateApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.openRateApp();
        }
    }

    @Override
    public void openRateApp() {
        // Two calls while detached queue two commands, so an attaching view is asked to open the
        // rating twice.
        OpenRateAppCommand command = new OpenRateAppCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SettingsView v : views) {
            v.openRateApp();
        }
        viewCommands.afterApply(command);
    }

    public class OpenEnterCodeCommand extends ViewCommand<SettingsView> {
        public OpenEnterCodeCommand() {
            super("openEnterCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.openEnterCode();
        }
    }

    @Override
    public void openEnterCode() {
        OpenEnterCodeCommand command = new OpenEnterCodeCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SettingsView v : views) {
            v.openEnterCode();
        }
        viewCommands.afterApply(command);
    }

    public class OpenPrivacyPolicyCommand extends ViewCommand<SettingsView> {
        public OpenPrivacyPolicyCommand() {
            super("openPrivacyPolicy", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.openPrivacyPolicy();
        }
    }

    @Override
    public void openPrivacyPolicy() {
        OpenPrivacyPolicyCommand command = new OpenPrivacyPolicyCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SettingsView v : views) {
            v.openPrivacyPolicy();
        }
        viewCommands.afterApply(command);
    }

    public class HideBottomSheetCommand extends ViewCommand<SettingsView> {
        public HideBottomSheetCommand() {
            super("hideBottomSheet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.hideBottomSheet();
        }
    }

    @Override
    public void hideBottomSheet() {
        // hideBottomSheet is one-shot here too. If no view is attached, the replay performs the
        // hide when a view attaches.
        HideBottomSheetCommand command = new HideBottomSheetCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SettingsView v : views) {
            v.hideBottomSheet();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Both flags are captured, so a replay restores exactly the pair passed, for example blocked
     * true with visible false.
     */
    public class BlockInterfaceCommand extends ViewCommand<SettingsView> {
        public final boolean blocked;
        public final boolean visible;

        public BlockInterfaceCommand(boolean blocked, boolean visible) {
            super("blockInterface", OneExecutionStateStrategy.class);
            this.blocked = blocked;
            this.visible = visible;
        }

        @Override
        public void apply(SettingsView view) {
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
        for (SettingsView v : views) {
            // Each attached view receives the same flag pair.
            v.blockInterface(blocked, visible);
        }
        viewCommands.afterApply(command);
    }
}

/*
 * Calls the callback when the keyboard sends the done action and ignores every other action id. It
 * returns false in every case, so the event is never reported as consumed.
 */
package app.ui.editor;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Function0<Unit> onDone;

    public EditorActionHandler(Function0<Unit> onDone) {
        this.onDone = onDone;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is the "done" IME action
        if (6 == actionId) {
            this.onDone.invoke();
        }
        return false;
    }
}

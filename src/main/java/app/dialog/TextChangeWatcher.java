/*
 * Sends each edit to a callback as the complete current text, with the before and after hooks left
 * empty.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextChangeWatcher implements TextWatcher {
    public final Function1<? super String, Unit> onChanged;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change and passes the whole text, not only the changed range, so a
        // five-character field sends all five characters after each keystroke.
        this.onChanged.invoke(String.valueOf(s));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public TextChangeWatcher(Function1<? super String, Unit> onChanged) {
        this.onChanged = onChanged;
    }

}

/*
 * Implements Preferences by opening the app-private SharedPreferences file named "configs" and
 * exposing it as a field, so callers read and write it directly.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.Preferences;

public final class PreferencesImpl implements Preferences {
    public final SharedPreferences preferences;

    public PreferencesImpl(Context context) {
        this.preferences = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
    }
}

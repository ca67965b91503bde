/*
 * Empty interface with no members that PreferencesImpl implements over SharedPreferences.
 */
package app.di;

public interface Preferences {

}

/*
 * Wraps one static SharedPreferences instance. Builder.build() opens either the default
 * preferences or a named file with the given mode. Every getter, putter and remove dereferences
 * prefs, so each throws a NullPointerException until build() has run.
 */
package jaldara.iaminnfotech.jaldara.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preference store; App builds it once, after which the static getters and putters
 * read and write it.
 */
public class AppConfig {

    /**
     * Every static method shares this, and each call to build() replaces it.
     */
    private static SharedPreferences prefs;

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() changes the in-memory copy at once and writes to disk in the background, so a
        // following get already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public static class Builder {
        private Context context;
        /**
         * Used only on the named-file path, where it goes to getSharedPreferences as the file
         * mode.
         */
        private int mode;
        private String prefsName;
        /**
         * When true, build() ignores prefsName and mode.
         */
        private boolean useDefaultPrefs;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public Builder setUseDefaultPrefs(boolean useDefaultPrefs) {
            this.useDefaultPrefs = useDefaultPrefs;
            return this;
        }

        // The getters above always take the caller's default, so these are not kept.
        public Builder setDefaultInt(int defaultInt) {
            return this;
        }

        public Builder setDefaultBoolean(boolean defaultBoolean) {
            return this;
        }

        public Builder setDefaultString(String defaultString) {
            return this;
        }

        /**
         * For example, setUseDefaultPrefs(false).setPrefsName(name).setMode(0) makes build() open
         * that named file in mode 0 instead of the default preferences.
         */
        public void build() {
            if (useDefaultPrefs) {
                prefs = PreferenceManager.getDefaultSharedPreferences(context);
            } else {
                prefs = context.getSharedPreferences(prefsName, mode);
            }
        }
    }
}

/*
 * Application subclass that, at application start, records itself as a process-wide singleton and
 * configures AppConfig's preference store, named after the package.
 */
package jaldara.iaminnfotech.jaldara.utils;

import android.app.Application;

public class App extends Application {

    private static App instance;
    public static boolean isActive = false;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Set up the preference store used by AppConfig, named after the package
        AppConfig.Builder builder = new AppConfig.Builder();
        // Mode 0 matches Context.MODE_PRIVATE, and the defaults are -1 for ints, false for
        // booleans and null for strings.
        builder.setContext(getApplicationContext())
                .setMode(0)
                .setPrefsName(getPackageName())
                .setUseDefaultPrefs(true).
                setDefaultInt(-1).
                setDefaultBoolean(false).
                setDefaultString(null).build();
    }


}

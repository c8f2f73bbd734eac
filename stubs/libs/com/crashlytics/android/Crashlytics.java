// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics crash reporting, served by no
// registry). Not the real library: a kit that reports nothing.
package com.crashlytics.android;

/**
 * It has none of the real class's static logging methods.
 */
public class Crashlytics {
}

/*
 * Static helpers used across the screens. The only shared state is a single progress dialog, which
 * showProgress replaces and hideProgress clears.
 */
package jaldara.iaminnfotech.jaldara.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

/**
 * Connectivity, logging, loader and toast helpers shared by the screens.
 */
public class AppUtils {

    private static final String TAG = "JALDARA";

    private static ProgressDialog progressDialog;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, so the null check counts that
        // case as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null", so Log never receives null.
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void showProgress(Activity activity) {
        // Any loader still showing is dismissed first, so repeated calls leave one dialog instead
        // of stacking several.
        hideProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was already hidden, so the next showProgress
        // starts fresh.
        progressDialog = null;
    }

    public static void showToast(String message) {
        // App.getInstance() serves as the context, so callers need not pass an Activity.
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}

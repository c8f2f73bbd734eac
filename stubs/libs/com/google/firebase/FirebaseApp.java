// Stand-in for com.google.firebase.FirebaseApp (firebase-common, served by no registry). Not the
// real library: initializeApp() sets up nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    /**
     * It returns nothing, unlike the real initializeApp, which returns a FirebaseApp.
     */
    public static void initializeApp(Context context) {
    }
}

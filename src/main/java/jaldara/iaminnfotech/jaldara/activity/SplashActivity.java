/*
 * Shows a full-screen, portrait splash image and starts Crashlytics. After a 2.5 second wait on a
 * background thread it opens Dashboard, closes itself and sets App.isActive.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.utils.App;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before content is set, which is why this call comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashactivity);

        ImageView splashImage = (ImageView) findViewById(R.id.splash_image);
        Picasso.get().load(R.drawable.home_min_oldhigh).into(splashImage);
        Fabric.with(this, new Crashlytics());
        // Shared Preferences
        getSharedPreferences("JALDARA", Context.MODE_PRIVATE);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Thread for displaying Splash Screen
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Waits 2500 ms; the finally block below runs whether the sleep ends normally
                    // or is interrupted.
                    sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {

                    // A splash left with back, or destroyed to be recreated, opens nothing.
                    if (!isFinishing() && !isDestroyed()) {
                        Intent i;
                        i = new Intent(SplashActivity.this, Dashboard.class);
                        startActivity(i);
                        finish();
                    }
                    // Set after the wait in every case, even when no Dashboard was started.
                    App.isActive = true;
                }

            }
        };
        thread.start();

    }
}

/*
 * Static information screen that reuses a committee layout and fills its text view with a fixed,
 * newline-separated list of activities. The toolbar shows a back button in place of the drawer
 * button, and back from either the key or that button opens Dashboard.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jaldara.iaminnfotech.jaldara.R;

public class USMSAEventsActivity extends AppCompatActivity {
    ImageButton toolButton;
    ImageButton backButton;
    TextView titleText;
    TextView contentText;
    ImageView backgroundImage;

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then Dashboard is started and this screen finished, so
        // leaving here always returns to the dashboard.
        super.onBackPressed();
        Intent dashboard = new Intent(USMSAEventsActivity.this, Dashboard.class);
        startActivity(dashboard);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitee_);
        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        contentText = (TextView) findViewById(R.id.text_contain);
        backgroundImage = (ImageView) findViewById(R.id.bck);

        toolButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleText = (TextView) findViewById(R.id.toolbar_title2);
        titleText.setText("Unity Circle");

        // Each entry ends with a newline so the view shows one item per line. The award entry is
        // split across two literals but still forms a single line.
        String str = "Vidhva Sahay\n" +
                "Medical Sahay\n" +
                "Rojgari Sahay\n" +
                "Inam Samaroh for " +
                "brilliant students\n" +
                "Samuh Dawat with get to gathering\n" +
                "Haji Sanman\n" +
                "Educational Activities\n" +
                "Social Activities\n" +
                "Cultural Activities \n" +
                "Other Many More...\n";


        contentText.setText(str);
    }
}

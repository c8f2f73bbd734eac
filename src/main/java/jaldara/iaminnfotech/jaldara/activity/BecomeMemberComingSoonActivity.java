/*
 * Shows a static "Become A Member" page under a "JALDARA" toolbar with only a back button. Back,
 * from either the key or the toolbar, reopens Dashboard and closes this screen.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jaldara.iaminnfotech.jaldara.R;

public class BecomeMemberComingSoonActivity extends AppCompatActivity {

    ImageButton backButton,toolButton;
    TextView titleText,pageTitleText;


    @Override
    public void onBackPressed() {
        // super finishes the activity; Dashboard is then started explicitly so back always returns
        // there.
        super.onBackPressed();
        startActivity(new Intent(BecomeMemberComingSoonActivity.this, Dashboard.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);

        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        backButton = (ImageButton)findViewById(R.id.drawer_back);
        backButton.setVisibility(View.VISIBLE);

        // Only the back button is shown; the drawer tool button is hidden.
        toolButton.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.toolbar_title2);
        pageTitleText = (TextView) findViewById(R.id.txtTitle);


        pageTitleText.setText("Become A Member");
        titleText.setText("JALDARA");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}

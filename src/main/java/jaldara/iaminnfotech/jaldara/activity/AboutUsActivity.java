package jaldara.iaminnfotech.jaldara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jaldara.iaminnfotech.jaldara.R;

/**
 * Static screen about the association, reusing the committee layout with a back button in the
 * toolbar.
 */
public class AboutUsActivity extends AppCompatActivity {
    ImageButton toolButton;
    ImageButton backButton;
    TextView titleText;
    TextView contentText;

    /**
     * Back always returns to Dashboard.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent dashboard = new Intent(AboutUsActivity.this, Dashboard.class);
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

        toolButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleText = (TextView) findViewById(R.id.toolbar_title2);
        titleText.setText("About Jaldara");

        String str = "Jaldara is the association of our community's families.\n" +
                "It keeps the members directory of every family,\n" +
                "helps members in need,\n" +
                "honours brilliant students,\n" +
                "and brings the families together at its events.\n" +
                "Every family of the community can become a member.\n";

        contentText.setText(str);
    }
}

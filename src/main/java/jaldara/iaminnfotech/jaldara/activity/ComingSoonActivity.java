/*
 * Shows a static coming-soon screen under the shared toolbar, with the back button shown, the tool
 * button hidden and the title set. Back, from either the toolbar or the system, returns to
 * Dashboard.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jaldara.iaminnfotech.jaldara.R;

public class ComingSoonActivity extends AppCompatActivity {
    ImageButton backButton, toolButton;
    TextView toolbarTitle;

    /**
     * Dashboard is started explicitly after the default back handling, and then this activity is
     * finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Dashboard.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);

        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        backButton.setVisibility(View.VISIBLE);
        toolButton.setVisibility(View.GONE);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title2);
        toolbarTitle.setText("JALDARA");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}

/*
 * Placeholder screen that reuses the coming-soon layout, with the heading set to "Job Recruitment"
 * and the shared toolbar title. The back arrow and the system back both lead to Dashboard: default
 * back runs, then Dashboard is started and this screen is finished.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jaldara.iaminnfotech.jaldara.R;

public class JobComingSoonActivity extends AppCompatActivity {
    ImageButton toolButton,backButton;
    TextView toolbarTitle,titleView;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i=new Intent(this, Dashboard.class);
        startActivity(i);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);
        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        backButton =(ImageButton) findViewById(R.id.drawer_back);
        // Only the back arrow is shown, and GONE removes the tool button from the layout flow.
        backButton.setVisibility(View.VISIBLE);
        toolButton.setVisibility(View.GONE);
        titleView=(TextView)findViewById(R.id.txtTitle);
        titleView.setText("Job Recruitment");
        toolbarTitle= (TextView) findViewById(R.id.toolbar_title2);
        toolbarTitle.setText("Members Association");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                onBackPressed();

            }
        });


    }

}

/*
 * Shows the forgot-password layout with the shared toolbar title and both toolbar buttons hidden,
 * and contains no other logic.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jaldara.iaminnfotech.jaldara.R;

public class ForgotPasswordActivity extends AppCompatActivity {
    ImageButton toolButton,backButton;
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpass);
        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        // With both toolbar buttons hidden, the system back, which keeps its default behaviour
        // here, is the way out of this screen.
        backButton.setVisibility(View.GONE);
        toolButton.setVisibility(View.GONE);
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

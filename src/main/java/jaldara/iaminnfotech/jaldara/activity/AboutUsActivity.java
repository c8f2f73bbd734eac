package jaldara.iaminnfotech.jaldara.activity;

import android.os.Bundle;

/**
 * Static screen about the association: the events screen's layout and back button with its own
 * title and text.
 */
public class AboutUsActivity extends USMSAEventsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inherited screen is built first; only then are its title and text views filled with
        // this screen's own content.
        super.onCreate(savedInstanceState);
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

/*
 * Shows a scrolling list of association committee members. onCreate inflates the layout, turns the
 * toolbar into a titled screen with a back button in place of the drawer button, builds a fixed
 * in-memory list of CommitteeMember entries, and hands that list to a TestimonialAdapter, which
 * the RecyclerView displays. Both the toolbar back button and the hardware back key go through
 * onBackPressed, which returns to Dashboard. All fields are set once in onCreate and read by
 * nothing else shown.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.adapter.TestimonialAdapter;
import jaldara.iaminnfotech.jaldara.entity.CommitteeMember;

public class ComitteeMemberActivity extends AppCompatActivity {
    ImageButton drawerToolButton;
    ImageButton backButton;
    TextView titleView;
    /**
     * Filled entirely inside onCreate before the adapter is built, so the adapter's first layout
     * pass sees all 42 entries.
     */
    ArrayList<CommitteeMember> members;
    RecyclerView membersRecycler;
    TestimonialAdapter adapter;

    @Override
    public void onBackPressed() {
        // The default back handling runs first and finishes this activity. The Dashboard start and
        // finish below still run, because finish only schedules teardown and does not stop the
        // method.
        super.onBackPressed();
        Intent intent=new Intent(ComitteeMemberActivity.this,Dashboard.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comitte_member);


        // These lookups only work after setContentView. If an ID is missing from the layout, the
        // lookup returns null and the setter calls below throw NullPointerException.
        drawerToolButton = (ImageButton) findViewById(R.id.drawer_tool);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        titleView = (TextView) findViewById(R.id.toolbar_title2);
        membersRecycler = (RecyclerView) findViewById(R.id.recyclerCommitteeMembers);
        titleView.setText("Sample Association");
        // GONE, unlike INVISIBLE, also frees the drawer button's space in the toolbar, so only the
        // back button occupies that slot.
        backButton.setVisibility(View.VISIBLE);
        drawerToolButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the toolbar button through the same path as the hardware back key, so both
                // end on Dashboard.
                onBackPressed();
            }
        });

        //committee member details
        members = new ArrayList<CommitteeMember>();
        // The order of insertion is the display order. Office bearers come first, then committee,
        // co-op and advisory groups, so position 0 is Sample Member 01 and position 41 is Sample
        // Member 42. Arguments are passed as name, role and number strings.
        members.add(new CommitteeMember("Sample Member 01", "President", "9000000001"));
        members.add(new CommitteeMember("Sample Member 02", "Vice President", "9000000002"));

        members.add(new CommitteeMember("Sample Member 03", "Secretary", "9000000003"));
        members.add(new CommitteeMember("Sample Member 04", "Joint Secretary", "9000000004"));

        members.add(new CommitteeMember("Sample Member 05", "Treasurer", "9000000005"));
        members.add(new CommitteeMember("Sample Member 06", "Auditor", "9000000006"));
        members.add(new CommitteeMember("Sample Member 07", "Committee member", "9000000007"));
        members.add(new CommitteeMember("Sample Member 08", "Committee member", "9000000008"));
        members.add(new CommitteeMember("Sample Member 09", "Committee member", "9000000009"));
        members.add(new CommitteeMember("Sample Member 10", "Committee member", "9000000010"));
        members.add(new CommitteeMember("Sample Member 11", "Committee member", "9000000011"));
        members.add(new CommitteeMember("Sample Member 12", "Committee member", "9000000012"));
        members.add(new CommitteeMember("Sample Member 13", "Committee member", "9000000013"));
        members.add(new CommitteeMember("Sample Member 14", "Committee member", "9000000014"));
        members.add(new CommitteeMember("Sample Member 15", "Committee member", "9000000015"));
        members.add(new CommitteeMember("Sample Member 16", "Committee member", "9000000016"));
        members.add(new CommitteeMember("Sample Member 17", "Committee member", "9000000017"));
        members.add(new CommitteeMember("Sample Member 18", "Committee member", "9000000018"));
        members.add(new CommitteeMember("Sample Member 19", "Committee member", "9000000019"));
        members.add(new CommitteeMember("Sample Member 20", "Committee member", "9000000020"));
        members.add(new CommitteeMember("Sample Member 21", "Committee member", "9000000021"));
        members.add(new CommitteeMember("Sample Member 22", "Committee member", "9000000022"));
        members.add(new CommitteeMember("Sample Member 23", "Committee member", "9000000023"));
        members.add(new CommitteeMember("Sample Member 24", "Committee member", "9000000024"));
        members.add(new CommitteeMember("Sample Member 25", "Committee member", "9000000025"));
        members.add(new CommitteeMember("Sample Member 26", "Committee member", "9000000026"));
        members.add(new CommitteeMember("Sample Member 27", "Committee member", "9000000027"));
        members.add(new CommitteeMember("Sample Member 28", "Committee member", "9000000028"));
        members.add(new CommitteeMember("Sample Member 29", "Committee member", "9000000029"));
        members.add(new CommitteeMember("Sample Member 30", "Committee member", "9000000030"));
        members.add(new CommitteeMember("Sample Member 31", "Committee member", "9000000031"));
        members.add(new CommitteeMember("Sample Member 32", "Committee member\t", "9000000032"));

        members.add(new CommitteeMember("Sample Member 33", "Co-op.Member", "9000000033"));
        members.add(new CommitteeMember("Sample Member 34", "Co-op.Member", "9000000034"));
        members.add(new CommitteeMember("Sample Member 35", "Co-op.Member", "9000000035"));
        members.add(new CommitteeMember("Sample Member 36", "Co-op.Member", "9000000036"));

        members.add(new CommitteeMember("Sample Member 37", "Advisory Member", "9000000037"));
        members.add(new CommitteeMember("Sample Member 38", "Advisory Member", "9000000038"));
        members.add(new CommitteeMember("Sample Member 39", "Advisory Member", "9000000039"));
        // Numbers are plain strings and do not all share one format; this one and Sample Member 42
        // are hyphenated. Code that parses or dials them should not assume ten bare digits.
        members.add(new CommitteeMember("Sample Member 40", "Advisory Member", "000-00000040"));
        members.add(new CommitteeMember("Sample Member 41", "Advisory Member", "9000000041"));
        members.add(new CommitteeMember("Sample Member 42", "Advisory Member\t", "000-00000042"));


        // The adapter gets the activity as context and the completed list.
        adapter = new TestimonialAdapter(ComitteeMemberActivity.this, members);
        // A RecyclerView displays nothing without a layout manager. LinearLayoutManager with only
        // a context lays items out vertically in list order.
        membersRecycler.setLayoutManager(new LinearLayoutManager(ComitteeMemberActivity.this));
        membersRecycler.setAdapter(adapter);
    }



}

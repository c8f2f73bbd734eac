/*
 * Shows a fixed list of committee members in a vertical RecyclerView under a toolbar titled
 * Community, and sends the user to Dashboard on leaving. onCreate finds the views, swaps the
 * drawer button for a back button, builds the list in memory and hands it to TestimonialAdapter.
 * Both the system back key and the toolbar back button run onBackPressed, so either way this
 * screen closes and Dashboard opens.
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

public class YoungComitteeMemberActivity extends AppCompatActivity {
    /**
     * Toolbar buttons from the layout; onCreate shows only the back button and hides the drawer
     * button.
     */
    ImageButton drawerTool, drawerBack;
    TextView toolbarTitle;
    ArrayList<CommitteeMember> members;
    TestimonialAdapter adapter;
    RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the launch below then brings Dashboard up on top
        // of whatever was beneath this screen.
        super.onBackPressed();
        startActivity(new Intent(YoungComitteeMemberActivity.this, Dashboard.class));
        // Ends this activity after launching Dashboard, so it is not left on the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_young_comitte_member);
        drawerTool = (ImageButton) findViewById(R.id.drawer_tool);
        drawerBack = (ImageButton) findViewById(R.id.drawer_back);
        // The title view here is toolbar_title2, and setText replaces whatever text the layout
        // gives it.
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title2);
        toolbarTitle.setText("Community");
        drawerBack.setVisibility(View.VISIBLE);
        // GONE also frees the drawer button's space in the toolbar, which INVISIBLE would not.
        drawerTool.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerCommitteeMembers);
        drawerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar back button through the same path as the system back key.
                onBackPressed();
            }
        });
        // Rebuilt on every onCreate, including after a configuration change, because nothing is
        // saved in the bundle; 22 entries, each made from three strings and kept in insertion
        // order.
        members = new ArrayList<>();
        members.add(new CommitteeMember("Aaron Fields", "President", "5550100001"));
        members.add(new CommitteeMember("Blake Morgan", "Vice President", "5550100002"));
        members.add(new CommitteeMember("Carl Benson", "Member", "5550100003"));
        members.add(new CommitteeMember("Dean Porter", "Member", "5550100004"));
        members.add(new CommitteeMember("Evan Porter", "Member", "5550100005"));
        members.add(new CommitteeMember("Frank Lowell", "Member", "5550100006"));
        members.add(new CommitteeMember("Glen Archer", "Member", "5550100007"));
        members.add(new CommitteeMember("Hugo Barrett", "Member", "5550100008"));
        members.add(new CommitteeMember("Ian Colby", "Member", "5550100009"));
        members.add(new CommitteeMember("Jack Dalton", "Member", "5550100010"));
        members.add(new CommitteeMember("Kyle Easton", "Member", "5550100011"));
        members.add(new CommitteeMember("Liam Foster", "Member", "5550100012"));
        members.add(new CommitteeMember("Mark Garner", "Member", "5550100013"));
        members.add(new CommitteeMember("Nate Holden", "Member", "5550100014"));
        members.add(new CommitteeMember("Owen Irving", "Member", "5550100015"));
        members.add(new CommitteeMember("Paul Jensen", "Member", "5550100016"));
        members.add(new CommitteeMember("Owen Keller", "Member", "5550100017"));
        members.add(new CommitteeMember("Quinn Lawson", "Member", "5550100018"));
        members.add(new CommitteeMember("Ray Fields", "Member", "5550100019"));
        members.add(new CommitteeMember("Kyle Mercer", "Member", "5550100020"));
        members.add(new CommitteeMember("Sam Norris", "Member", "5550100021"));
        members.add(new CommitteeMember("Tom Oakley", "Member", "5550100022"));
        adapter = new TestimonialAdapter(YoungComitteeMemberActivity.this, members);
        // Without a layout manager the RecyclerView skips layout and shows no rows, so this must
        // be set along with the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(YoungComitteeMemberActivity.this));
        recyclerView.setAdapter(adapter);
    }
}

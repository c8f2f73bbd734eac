/*
 * Shows the sub members of the session's first profile's family in a RecyclerView through
 * MemberEditAdapter. It reloads the list from the server on every resume, so members added through
 * the plus image show up on return from AddNewMemberActivity. Back finishes the screen.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.adapter.MemberEditAdapter;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.response.Family;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;
import jaldara.iaminnfotech.jaldara.utils.SessionManager;

public class FamilyMemberList extends Activity {
    RecyclerView memberRecycler;
    Toolbar toolbar;
    ImageButton toolButton,backButton,rightButton;
    TextView titleText;
    /**
     * Rebuilt on each successful load, replacing the previous adapter and its data.
     */
    MemberEditAdapter adapter;
    ImageView addImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberlist);
        addImage=(ImageView)findViewById(R.id.imgAdd);
        toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        toolButton=(ImageButton)findViewById(R.id.drawer_tool);
        rightButton=(ImageButton)findViewById(R.id.drawer_right);
        backButton=(ImageButton)findViewById(R.id.drawer_back);
        toolButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        // Only back is shown in the toolbar; adding goes through the plus image instead.
        rightButton.setVisibility(View.GONE);
        titleText=(TextView)findViewById(R.id.toolbar_title2);
        titleText.setText("Sub Member List");
        titleText.setVisibility(View.VISIBLE);
        memberRecycler=(RecyclerView)findViewById(R.id.rv_familymember);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is expected back; onResume reloads the list when this screen returns
                // to the front.
                Intent addIntent=new Intent(FamilyMemberList.this, AddNewMemberActivity.class);
                startActivity(addIntent);
            }
        });
    }

    /**
     * Runs after onCreate and again on every return to this screen, so the list is refetched each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMembers();
    }

    private void loadMembers() {
        try {

            // Without network it returns silently, and the list keeps whatever it showed before.
            if (!AppUtils.isNetworkAvailable(this) ) {
                return;
            }
            // Members are looked up by the family id of the session's first profile.
            ApiClient.getService().getSubMembers(SessionManager.getLoginUser().getProfiles().get(0).getFamilyId()).enqueue(new Callback<Family>() {
                @Override
                public void onResponse(Call<Family> call, Response<Family> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        // Only status 1 fills the list; any other status shows an error message.
                        // A null body would throw here inside the callback, outside the try block.
                        if (response.body().getStatus()==1) {
                            adapter=new MemberEditAdapter(FamilyMemberList.this,response.body().getFamilyList());
                            // The layout manager is set again on each load along with the new
                            // adapter.
                            memberRecycler.setLayoutManager(new LinearLayoutManager(FamilyMemberList.this));
                            memberRecycler.setAdapter(adapter);
                        }else {
                            Toast.makeText(FamilyMemberList.this,
                                    Messages.somethingWrong,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Family> call, Throwable t) {
                    // Failures are only logged; the user sees no message and the old list stays.
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                }
            });
        } catch (Exception ex) {
            // Only exceptions raised while building or enqueuing the request reach here.
            ex.printStackTrace();
        }
    }
}

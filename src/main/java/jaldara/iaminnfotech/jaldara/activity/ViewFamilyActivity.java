/*
 * Lists the members of one family, using the family key passed in the launching intent under
 * "FamilyID_FK". onCreate sets up the toolbar and the list view, then calls loadFamily. Its
 * asynchronous callback builds a FamilyMemberAdapter from the returned items and shows either the
 * list or a no-items message. Back, from the key or the toolbar button, simply closes this screen.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.adapter.FamilyMemberAdapter;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.model.MemberItem;
import jaldara.iaminnfotech.jaldara.model.MemberResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;

public class ViewFamilyActivity extends AppCompatActivity {
    RecyclerView familyList;
    ImageButton toolButton;
    ImageButton backButton;
    TextView titleText, noItemText;
    /**
     * Replaced with a new list on each successful response, then handed to a newly built adapter.
     */
    ArrayList<MemberItem> members;
    String memberId, familyId;
    FamilyMemberAdapter adapter;

    /**
     * With no network, a long toast is shown and nothing is requested, so neither the list nor the
     * empty message changes from the layout's defaults. Otherwise the request is queued and this
     * method returns at once. Exceptions raised while queueing are printed and swallowed.
     */
    private void loadFamily(String familyId) {
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, Messages.connectionError, Toast.LENGTH_LONG).show();
                return;
            }
            ApiClient.getService().getFamilyDetail(familyId)
                    .enqueue(new Callback<MemberResponse>() {
                        @Override
                        public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                            AppUtils.log("ViewFamilyActivity" +
                                    " : " + response.getClass().getSimpleName() +
                                    " : " + new Gson().toJson(response.body()));
                            // A successful response with at least one item shows the list. An
                            // unsuccessful response, a null body or zero items hides the list and
                            // shows the no-items text instead.
                            if (response.isSuccessful() && response.body() != null && response.body().getItems().size() > 0) {
                                members = new ArrayList<>();
                                members.addAll(response.body().getItems());

                                // The adapter and layout manager are created anew for each
                                // response rather than reused.
                                adapter = new FamilyMemberAdapter(ViewFamilyActivity.this,members);
                                familyList.setLayoutManager(new LinearLayoutManager(ViewFamilyActivity.this));
                                familyList.setAdapter(adapter);
                                familyList.setVisibility(View.VISIBLE);
                                noItemText.setVisibility(View.GONE);
                            } else {
                                familyList.setVisibility(View.GONE);
                                noItemText.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Call<MemberResponse> call, Throwable t) {
                            AppUtils.log("" + t.getMessage());
                            AppUtils.hideProgress();
                            AppUtils.logError(t.getMessage());
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // Unlike the other screens here, this one just closes itself after the default back
        // handling, returning to whatever opened it.
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_family);
        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        titleText = (TextView) findViewById(R.id.toolbar_title2);
        titleText.setText("Family Members");
        noItemText = (TextView)findViewById(R.id.no_item);
        toolButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        familyList = (RecyclerView)findViewById(R.id.view_family_recycleview);
        memberId = getIntent().getStringExtra("MemberID");
        familyId = getIntent().getStringExtra("FamilyID_FK");
        // Called last, after familyList and noItemText are looked up, because the callback writes
        // to both.
        loadFamily(familyId);
    }
}

/*
 * Shows business-directory results filtered by profession, city and area taken from the intent.
 * initViews binds the views, hides the search entry area and sends the single filter request. The
 * response callback then fills the recycler through BusinessAdapter or shows the no-item text.
 * onCreate must call setContentView before initViews, because initViews looks up every view.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.adapter.BusinessAdapter;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.model.MemberItem;
import jaldara.iaminnfotech.jaldara.model.MemberResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;

public class SearchBusinessDirectoryActivity extends AppCompatActivity {
    RelativeLayout searchView;
    LinearLayout searchLayout;
    ImageButton menuButton;
    ImageButton backButton;
    TextView toolbarTitle;
    TextView headText;
    EditText searchEdit;
    RecyclerView recyclerView;
    TextView searchMemberText, noItemText;
    BusinessAdapter businessAdapter;
    /**
     * Filled only when the intent has a "profession" extra. Otherwise all three stay null and the
     * request is sent with no profession, city or area filter.
     */
    private String profession,city,area;
    /**
     * Replaced by a new list on each non-empty response.
     */
    private ArrayList<MemberItem> businessResults;

    /**
     * Calls the shared 13-argument filterMembers with the 8th set to profession, the 11th to city
     * and the 12th to area. Everything else is null.
     */
    private void searchBusiness(String profession, String city, String area) {
        try{
            if (AppUtils.isNetworkAvailable(SearchBusinessDirectoryActivity.this)) {
                Call<MemberResponse> call=ApiClient.getService().filterMembers(null,null,null,null,null,null,null,profession,null,null,city,area,null);
                call.enqueue(new Callback<MemberResponse>() {
                    @Override
                    public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                        AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                        // Three outcomes: an error status shows the no-item text. A success with a
                        // non-null body shows either the list or the no-item text, depending on
                        // the item count. A success with a null body changes no views, so the list
                        // stays hidden as initViews left it.
                        if (response.isSuccessful()) {
                            if (response.isSuccessful() && response.body() != null) {
                                if(response.body().getItems().size()>0) {
                                    businessResults = new ArrayList<>();
                                    businessResults.addAll(response.body().getItems());
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(SearchBusinessDirectoryActivity.this);
                                    businessAdapter = new BusinessAdapter(SearchBusinessDirectoryActivity.this, businessResults);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(businessAdapter);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noItemText.setVisibility(View.GONE);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    noItemText.setVisibility(View.VISIBLE);
                                    searchMemberText.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noItemText.setVisibility(View.VISIBLE);
                            searchMemberText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberResponse> call, Throwable t) {
                        AppUtils.log("" + t.getMessage());
                        AppUtils.hideProgress();
                        AppUtils.showToast(t.getMessage());
                    }
                });
            } else {
                // Shown when the offline check fails before any request is built.
                Toast.makeText(this, "Please check your internet connection and try again later!", Toast.LENGTH_LONG).show();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void initViews(){
        if(getIntent().hasExtra("profession")){
            profession = getIntent().getStringExtra("profession");
            city = getIntent().getStringExtra("city");
            area = getIntent().getStringExtra("area");
        }
        searchView = (RelativeLayout) findViewById(R.id.searchView);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        menuButton = (ImageButton) findViewById(R.id.drawer_tool);
        menuButton.setVisibility(View.GONE);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        backButton.setVisibility(View.VISIBLE);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title2);
        headText = (TextView) findViewById(R.id.head_text);
        searchEdit = (EditText) findViewById(R.id.search_edittext_s);
        recyclerView = (RecyclerView) findViewById(R.id.member_recycleview);
        searchMemberText = (TextView) findViewById(R.id.search_member);
        noItemText = (TextView) findViewById(R.id.no_item);
        recyclerView.setVisibility(View.GONE);
        searchMemberText.setVisibility(View.VISIBLE);
        searchEdit.setVisibility(View.VISIBLE);
        //For hiding keyboard
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Called before the first layout pass, so it acts on whatever window token the field has
        // at this point.
        inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
        toolbarTitle.setText("Search Business");
        headText.setText("Business List");
        searchView.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        // The request is sent from within onCreate, before the back button listener below is
        // attached. The response is handled later on the callback.
        searchBusiness(profession,city,area);
    }

    /**
     * Reached only from the toolbar back button. onKeyDown finishes on the hardware back key
     * first.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_business_directory_activivty);
        initViews();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and finishes directly. Other keys fall through to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, so the prompt that initViews
        // makes visible is hidden again.
        searchMemberText.setVisibility(View.GONE);
    }
}

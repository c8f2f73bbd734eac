/*
 * Shows member search results in one of three modes chosen by the "searchtype" intent extra:
 * partner search, blood-donor search, or free-text member search. The first two read their filters
 * from intent extras and send one request straight from onCreate. Free-text mode waits until the
 * user submits the keyboard search action or taps the field's right-hand icon. Every mode shares
 * memberRecycler, noItemText and searchMemberText. A successful response with at least one item
 * installs a fresh list, layout manager and mode-specific adapter on the recycler. Any other
 * response hides the recycler and shows the no-item text.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import jaldara.iaminnfotech.jaldara.adapter.MemberAdapter;
import jaldara.iaminnfotech.jaldara.adapter.MemberAdapter2;
import jaldara.iaminnfotech.jaldara.adapter.MemberCardAdapter;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.model.MemberItem;
import jaldara.iaminnfotech.jaldara.model.MemberResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;

public class SearchActivity extends AppCompatActivity {
    RelativeLayout searchView;
    LinearLayout searchLayout;
    ImageButton menuButton;
    ImageButton backButton;
    TextView toolbarTitle;
    TextView headText;
    EditText searchEdit;
    RecyclerView memberRecycler;
    TextView searchMemberText, noItemText;
    /**
     * Set only when the intent carries "searchtype". Null, or any value other than "matrimonial"
     * or "blooddonation" (case ignored), selects free-text mode.
     */
    private String searchType;
    MemberCardAdapter searchAdapter;
    /**
     * Each result list is replaced by a new list on every successful non-empty response, so a new
     * adapter never shares a list with an earlier search.
     */
    ArrayList<MemberItem> searchResults;
    ArrayList<MemberItem> matrimonialResults,bloodDonors;
    MemberAdapter donorAdapter;
    MemberAdapter2 matrimonialAdapter;

    /**
     * Sends the same text as both arguments of searchMembers and shows hits through
     * MemberCardAdapter. Enqueue returns at once, so the try/catch covers only building and
     * enqueueing the call. Exceptions inside the callbacks happen later and are not caught here.
     */
    private void searchByText(String searchText) {
        try{
            if (AppUtils.isNetworkAvailable(SearchActivity.this)) {
                Call<MemberResponse> call = ApiClient.getService().searchMembers(searchText, searchText);
                call.enqueue(new Callback<MemberResponse>() {
                    @Override
                    public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                        AppUtils.log("SearchActivity : " + response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                        // An empty item list takes the same branch as an error status or a missing
                        // body, so each of them ends on the no-item text.
                        if (response.isSuccessful() && response.body() != null && response.body().getItems().size()>0) {
                            searchResults = new ArrayList<>();
                            searchResults.addAll(response.body().getItems());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(SearchActivity.this);
                            searchAdapter = new MemberCardAdapter(SearchActivity.this, searchResults);
                            memberRecycler.setLayoutManager(layoutManager);
                            memberRecycler.setAdapter(searchAdapter);
                            memberRecycler.setVisibility(View.VISIBLE);
                            noItemText.setVisibility(View.GONE);
                        } else {
                            memberRecycler.setVisibility(View.GONE);
                            noItemText.setVisibility(View.VISIBLE);
                            searchMemberText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberResponse> call, Throwable t) {
                        // Retrofit calls onFailure only when no HTTP response arrived, for example
                        // a network or parsing error. An error status such as 404 reaches
                        // onResponse and takes its else branch.
                        AppUtils.log("" + t.getMessage());
                        AppUtils.hideProgress();
                        AppUtils.showToast(t.getMessage());
                    }
                });
            } else {
                Toast.makeText(this, Messages.connectionError, Toast.LENGTH_LONG).show();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * filterMembers takes 13 positional arguments. This call fills the 3rd with gender, the 4th
     * and 5th with the age bounds, the 7th with qualification and the 11th with location, and
     * leaves the rest null. Results use MemberAdapter2.
     */
    private void searchMatrimonial(String location, String minAge, String maxAge, String gender, String qualification){
        try{
            if (AppUtils.isNetworkAvailable(SearchActivity.this)) {
                Call<MemberResponse> call=ApiClient.getService().filterMembers(null,null,gender,minAge,maxAge,null,qualification,null,null,null,location,null,null);
                call.enqueue(new Callback<MemberResponse>() {
                    @Override
                    public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                        AppUtils.log("SearchActivity : " + response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                        if (response.isSuccessful() && response.body() != null && response.body().getItems().size()>0) {
                            matrimonialResults = new ArrayList<>();
                            matrimonialResults.addAll(response.body().getItems());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(SearchActivity.this);
                            matrimonialAdapter = new MemberAdapter2(SearchActivity.this, matrimonialResults);
                            memberRecycler.setLayoutManager(layoutManager);
                            memberRecycler.setAdapter(matrimonialAdapter);
                            memberRecycler.setVisibility(View.VISIBLE);
                            noItemText.setVisibility(View.GONE);
                        } else {
                            memberRecycler.setVisibility(View.GONE);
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
                Toast.makeText(this, Messages.connectionError, Toast.LENGTH_LONG).show();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the same 13-argument filterMembers with the 6th set to blood group, the 11th to
     * location and the 12th to area. Results use MemberAdapter.
     */
    private void searchDonors(String bloodgroup, String location, String area){
        try{
            if (AppUtils.isNetworkAvailable(SearchActivity.this)) {
                Call<MemberResponse> call=ApiClient.getService().filterMembers(null,null,null,null,null,bloodgroup,null,null,null,null,location,area,null);
                call.enqueue(new Callback<MemberResponse>() {
                    @Override
                    public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                        AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                        if (response.isSuccessful() && response.body() != null && response.body().getItems().size()>0) {
                            bloodDonors = new ArrayList<>();
                            bloodDonors.addAll(response.body().getItems());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(SearchActivity.this);
                            donorAdapter = new MemberAdapter(SearchActivity.this, bloodDonors);
                            memberRecycler.setLayoutManager(layoutManager);
                            memberRecycler.setAdapter(donorAdapter);
                            memberRecycler.setVisibility(View.VISIBLE);
                            noItemText.setVisibility(View.GONE);
                        } else {
                            memberRecycler.setVisibility(View.GONE);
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
                Toast.makeText(this, Messages.connectionError, Toast.LENGTH_LONG).show();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True only when an active network exists and reports itself connected. The editor and touch
     * handlers check this before calling searchByText, which checks connectivity again through
     * AppUtils.
     */
    private boolean isNetworkAvailable(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Reached from the toolbar back button. The hardware back key is intercepted in onKeyDown and
     * finishes the activity without coming here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each lookup finds
        // nothing.
        setContentView(R.layout.activity_search_activivty);
        if(getIntent().hasExtra("searchtype")){
        searchType = getIntent().getStringExtra("searchtype");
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
        memberRecycler = (RecyclerView) findViewById(R.id.member_recycleview);
        searchMemberText = (TextView) findViewById(R.id.search_member);
        noItemText = (TextView) findViewById(R.id.no_item);
        // Initial state: the list is hidden and the prompt is shown. onResume runs after onCreate
        // and hides the prompt again before the screen is interactive.
        memberRecycler.setVisibility(View.GONE);
        searchMemberText.setVisibility(View.VISIBLE);
        // Matrimonial and blood-donation modes hide the text-entry area and search at once using
        // only intent extras. They have no text-entry path.
        if(searchType!=null && searchType.equalsIgnoreCase("matrimonial")){
            searchEdit.setVisibility(View.GONE);
            searchEdit.clearFocus();
            searchView.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            toolbarTitle.setText("Search Partner");
            headText.setText("Partners List");
            // These extras are read without presence checks. The age string must contain "to" at
            // least once, otherwise ages[1] does not exist.
            String city = getIntent().getStringExtra("city");
            String age = getIntent().getStringExtra("age");

            String gender = getIntent().getStringExtra("gender");
            String qualification = getIntent().getStringExtra("qualification");
            // age range arrives as "<min> to <max>"
            String[] ages = age.split("to");
            // split takes "to" as a regex and splits at every occurrence. Example: "18 to 25"
            // gives ["18 ", " 25"], which trims to min "18" and max "25".
            String minAge=ages[0].trim();
            String maxAge = ages[1].trim();
            searchMatrimonial(city,minAge,maxAge,gender,qualification);
        }else if(searchType!=null && searchType.equalsIgnoreCase("blooddonation")){
            searchEdit.setVisibility(View.GONE);
            searchEdit.clearFocus();
            searchView.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            toolbarTitle.setText("Search Blood Donors");
            headText.setText("Donors List");
            String bloodGroup=getIntent().getStringExtra("bloodgroup");
            String city = getIntent().getStringExtra("city");
            String area = getIntent().getStringExtra("area");
            searchDonors(bloodGroup,city,area);
        }else {
            // Free-text mode sends no request here. It only focuses the field and raises the
            // keyboard, and the search starts from one of the two listeners below.
            searchEdit.requestFocus();
            searchEdit.setVisibility(View.VISIBLE);
            toolbarTitle.setText("Search Members");
            headText.setText("Members List");
            searchView.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            //For showing keyboard
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // SHOW_FORCED raises the keyboard even though the user has not touched the field yet.
            inputManager.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //For handling the search event after pressing the search action on keyboard
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is always consumed, even with blank text, in which case it
                // only hides the keyboard. Other editor actions return false and get default
                // handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //hides the software keyboard
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    // The text is trimmed before the check, so input made only of spaces counts as
                    // empty and sends nothing.
                    if (!searchEdit.getText().toString().trim().equals("")) {
                        if (isNetworkAvailable())
                            searchByText(searchEdit.getText().toString().trim());
                        else
                            Toast.makeText(SearchActivity.this, Messages.connectionError, Toast.LENGTH_SHORT).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        //For handling the search event after tapping the right drawable
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event is acted on, so one tap triggers at most one search.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // A release whose X within the field reaches the right padding area, where the
                    // drawable sits, counts as a tap on the search icon.
                    if(event.getX() >= (searchEdit.getWidth() - searchEdit.getTotalPaddingRight())) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                        if (!searchEdit.getText().toString().trim().equals("")) {
                            if (isNetworkAvailable())
                                searchByText(searchEdit.getText().toString().trim());
                            else
                                Toast.makeText(SearchActivity.this, Messages.connectionError, Toast.LENGTH_SHORT).show();
                        }
                        Log.d("clicked", "done");
                        // Consuming the event keeps the EditText's own touch handling from also
                        // acting on an icon tap.
                        return true;
                    }
                    else {
                        ((InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
                    }
                }
                // Other touches go on to the field's default touch handling.
                return false;
            }
        });

    }

    /**
     * Finishes directly on the back key, so onBackPressed is not reached from the hardware key.
     * Other keys go to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Hides the search prompt every time the screen resumes, including the first time just
        // after onCreate.
        super.onResume();
        searchMemberText.setVisibility(View.GONE);
    }

}

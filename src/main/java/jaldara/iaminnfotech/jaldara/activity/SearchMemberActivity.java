/*
 * Shows one of three member searches chosen by the "searchtype" intent extra: free-text member
 * search, blood donor search or partner search. For donors and partners, onCreate takes the
 * filters from other extras and starts the request at once. Otherwise it shows the search field
 * and waits for the keyboard's search action or a tap on the field's trailing icon. Each search
 * posts an asynchronous Retrofit call whose callback builds a fresh list and adapter, sets them on
 * the one shared RecyclerView, and switches between the list and the no-item text. The loading
 * text shown in onCreate is hidden again by onResume.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.adapter.MemberAdapter;
import jaldara.iaminnfotech.jaldara.adapter.MemberAdapter2;
import jaldara.iaminnfotech.jaldara.adapter.MemberCardAdapter;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.model.MemberItem;
import jaldara.iaminnfotech.jaldara.model.MemberResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;

public class SearchMemberActivity extends AppCompatActivity {



    ImageButton drawerToolButton, drawerBackButton;
    TextView toolbarTitle, noItemText,loadingText;
    TextView headText;
    EditText searchEditText;
    /**
     * Each search mode fills its own list and adapter, and every successful response replaces both
     * with new ones rather than adding to them.
     */
    ArrayList<MemberItem> searchResults;
    ArrayList<MemberItem> donorResults;
    ArrayList<MemberItem> partnerResults;
    RecyclerView resultRecyclerView;
    MemberCardAdapter memberAdapter;
    MemberAdapter donorAdapter;
    MemberAdapter2 partnerAdapter;
    RelativeLayout searchViewLayout;
    LinearLayout searchLayout;
    /**
     * Mode taken from the launch intent; it stays null when the extra is absent, which selects the
     * free-text member search.
     */
    private String searchType;

    /**
     * Runs the free-text search and shows the results as cards; when called from the listeners
     * below, the query is already trimmed and non-empty.
     */
    private void searchMembers(String query) {

        try {
            // Without a network the call is never made and only a long toast is shown, so the
            // views keep their current state.
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(SearchMemberActivity.this, Messages.connectionError, Toast.LENGTH_LONG).show();
                return;
            }

            // The same text goes into both query positions of searchMembers. The try only covers
            // building and enqueueing the call; the callbacks run later, outside it.
            ApiClient.getService().searchMembers(query, query)
                    .enqueue(new Callback<MemberResponse>() {
                        @Override
                        public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                            // Serializes the whole body to JSON only for this log line, on every
                            // response.
                            AppUtils.log("SearchMemberActivity : " + response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                            // A failed status, a null body and an empty item list all take the
                            // else branch; for example, zero items hides the list and shows the
                            // no-item text.
                            if (response.isSuccessful() && response.body() != null && response.body().getItems().size() > 0) {
                                searchResults = new ArrayList<>();
                                searchResults.addAll(response.body().getItems());
                                memberAdapter = new MemberCardAdapter(SearchMemberActivity.this, searchResults);
                                resultRecyclerView.setLayoutManager(new LinearLayoutManager(SearchMemberActivity.this));
                                resultRecyclerView.setAdapter(memberAdapter);
                                resultRecyclerView.setVisibility(View.VISIBLE);
                                noItemText.setVisibility(View.GONE);
                            } else {
                                resultRecyclerView.setVisibility(View.GONE);
                                noItemText.setVisibility(View.VISIBLE);
                                loadingText.setVisibility(View.GONE);
                            }

                        }

                        // Network or parsing failures leave the list and no-item text as they
                        // were; the message is only logged and toasted, and any progress shown
                        // through AppUtils is hidden.
                        @Override
                        public void onFailure(Call<MemberResponse> call, Throwable t) {
                            AppUtils.log("" + t.getMessage());
                            AppUtils.hideProgress();
                            AppUtils.showToast(t.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches donors by blood group, city and area and lists them with MemberAdapter, using the
     * same outcome rules as the member search.
     */
    private void searchBloodDonors(String blood_type, String city, String area) {
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(SearchMemberActivity.this, Messages.connectionError, Toast.LENGTH_LONG).show();
                return;
            }

            // Of the thirteen positional filter arguments, only the sixth (blood group), eleventh
            // (city) and twelfth (area) are set and the rest are null. These values come straight
            // from intent extras and may themselves be null.
            ApiClient.getService().filterMembers(null, null, null,null,null,
                    blood_type, null, null, null, null, city, area,
                      null)
                    .enqueue(new Callback<MemberResponse>() {
                        @Override
                        public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                            AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));

                            if (response.isSuccessful() && response.body() != null && response.body().getItems().size() > 0) {
                                donorResults = new ArrayList<>();
                                donorResults.addAll(response.body().getItems());
                                donorAdapter = new MemberAdapter(SearchMemberActivity.this, donorResults);
                                resultRecyclerView.setLayoutManager(new LinearLayoutManager(SearchMemberActivity.this));
                                resultRecyclerView.setAdapter(donorAdapter);
                                resultRecyclerView.setVisibility(View.VISIBLE);
                                noItemText.setVisibility(View.GONE);
                            } else {
                                resultRecyclerView.setVisibility(View.GONE);
                                noItemText.setVisibility(View.VISIBLE);
                                loadingText.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onFailure(Call<MemberResponse> call, Throwable t) {
                            AppUtils.log("" + t.getMessage());
                            AppUtils.hideProgress();
                            AppUtils.showToast(t.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches partners by gender, age bounds, qualification and city and lists them with
     * MemberAdapter2.
     */
    private void searchPartners(String city, String age_from, String age_to, final String gender, String qualification) {


        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(SearchMemberActivity.this, Messages.connectionError, Toast.LENGTH_LONG).show();
                return;
            }

            // Gender, age_from and age_to fill the third to fifth arguments, qualification the
            // seventh and city the eleventh; no area is sent in this mode.
            ApiClient.getService().filterMembers(
                    null, null, gender, age_from, age_to,
                    null, qualification, null, null, null, city, null,
                    null)
                    .enqueue(new Callback<MemberResponse>() {
                        @Override
                        public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                            AppUtils.log("SearchMemberActivity : " + response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));

                            if (response.isSuccessful() && response.body() != null && response.body().getItems().size() > 0) {
                                partnerResults = new ArrayList<>();
                                partnerResults.addAll(response.body().getItems());
                                partnerAdapter = new MemberAdapter2(SearchMemberActivity.this, partnerResults);
                                resultRecyclerView.setLayoutManager(new LinearLayoutManager(SearchMemberActivity.this));
                                resultRecyclerView.setAdapter(partnerAdapter);
                                resultRecyclerView.setVisibility(View.VISIBLE);
                                noItemText.setVisibility(View.GONE);
                            } else {
                                resultRecyclerView.setVisibility(View.GONE);
                                noItemText.setVisibility(View.VISIBLE);
                                loadingText.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onFailure(Call<MemberResponse> call, Throwable t) {
                            AppUtils.log("" + t.getMessage());
                            AppUtils.hideProgress();
                            AppUtils.showToast(t.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /*This method is used to check the Network Connection*/
    private boolean isNetworkConnected() {
        // Returns true only when an active network exists and reports itself connected; no active
        // network gives false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reached from the toolbar back arrow; the hardware back key is consumed in onKeyDown before
     * it gets here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Reads the mode, binds the views and sets the toolbar text for that mode, then either starts
     * a filtered search at once or prepares the free-text field. The back and search listeners are
     * attached afterwards in every mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_activivty);

        if (getIntent().hasExtra("searchtype"))
            searchType = getIntent().getStringExtra("searchtype");

        searchViewLayout = (RelativeLayout) findViewById(R.id.searchView);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);

        drawerToolButton = (ImageButton) findViewById(R.id.drawer_tool);
        drawerToolButton.setVisibility(View.GONE);
        drawerBackButton = (ImageButton) findViewById(R.id.drawer_back);
        drawerBackButton.setVisibility(View.VISIBLE);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title2);
        headText = (TextView) findViewById(R.id.head_text);
        searchEditText = (EditText) findViewById(R.id.search_edittext_s);
        resultRecyclerView = (RecyclerView) findViewById(R.id.member_recycleview);
        loadingText = (TextView) findViewById(R.id.search_member);
        noItemText = (TextView) findViewById(R.id.no_item);
        // The list starts hidden and the loading text visible until a response or onResume changes
        // them.
        resultRecyclerView.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);


        // equalsIgnoreCase makes the mode match regardless of case, so "Matrimonial" also selects
        // partner search.
        if (searchType != null && searchType.equalsIgnoreCase("matrimonial")) {
            searchEditText.setVisibility(View.GONE);
            searchEditText.clearFocus();
            searchViewLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);

            toolbarTitle.setText("Search Partner");
            headText.setText("Partners List");

            String city = getIntent().getStringExtra("city");
            String agerange = getIntent().getStringExtra("age");
            String gender = getIntent().getStringExtra("gender");
            String qualification = getIntent().getStringExtra("qualification");

            // The age extra must hold two parts around "to". For example, "18 to 25" splits into
            // "18 " and " 25", which are trimmed below to "18" and "25". Without "to" the array
            // has one element, and temp[1] throws.
            String[] temp = agerange.split("to");
            String age_from = temp[0];
            String age_to = temp[1];
            searchPartners(city, age_from.trim(), age_to.trim(), gender, qualification);
        } else if (searchType != null && searchType.equalsIgnoreCase("blooddonation")) {
            searchEditText.setVisibility(View.GONE);
            searchEditText.clearFocus();
            searchViewLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);

            toolbarTitle.setText("Search Blood Donors");
            headText.setText("Donors List");

            String city = getIntent().getStringExtra("city");
            String area = getIntent().getStringExtra("area");
            String blood_type = getIntent().getStringExtra("bloodgroup");
            searchBloodDonors(blood_type, city, area);
        } else {
            searchEditText.requestFocus();
            searchEditText.setVisibility(View.VISIBLE);
            toolbarTitle.setText("Search Members");
            headText.setText("Members List");
            searchViewLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            // To show keyboard by default
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
        }


        drawerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // For IME_ACTION_SEARCH the action is reported as handled even when the field is
                // blank; every other action id is left to the default editor handling.
                boolean handled = false;

                /*Run the member search when the keyboard's search action is pressed*/
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The window token comes from whichever view currently has focus, not from the
                    // search field itself.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);


                    if (!searchEditText.getText().toString().trim().equals("")) {
                        // This check uses the activity's own ConnectivityManager test, and
                        // searchMembers checks again through AppUtils before calling the service.
                        if (isNetworkConnected()) {
                            searchMembers(searchEditText.getText().toString().trim());
                        } else {
                            Toast.makeText(SearchMemberActivity.this, Messages.connectionError, Toast.LENGTH_SHORT).show();
                        }
                    }
                    handled = true;
                }
                return handled;
            }

        });
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift counts. For example, a field 600 px wide with 80 px total
                // right padding treats an x of 520 or more as a tap on the icon.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A touch at or right of the text area's right padding is treated as a tap on
                    // the trailing search icon; both sides are in the field's own coordinates.
                    if (event.getX() >= (searchEditText.getWidth() - searchEditText.getTotalPaddingRight())) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

                        if (!searchEditText.getText().toString().trim().equals("")) {
                            if (isNetworkConnected()) {
                                searchMembers(searchEditText.getText().toString().trim());
                            } else {
                                Toast.makeText(SearchMemberActivity.this, Messages.connectionError, Toast.LENGTH_SHORT).show();
                            }
                        }
                        Log.d("clicked", "done");
                        // Returning true consumes the icon tap, so the field's default touch
                        // handling does not also run for it.
                        return true;
                    } else {
                        // A tap on the text area forces the keyboard open again, then falls
                        // through to the default handling.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
                    }

                }
                // Other touches go on to the EditText's default handling, such as cursor
                // placement from taps.
                return false;
            }
        });



    }

    /**
     * The hardware back key finishes the activity directly and is consumed here; any other key
     * goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onResume runs after onCreate and on every return to this screen, so the loading text shown
     * in onCreate is hidden whether or not a response has arrived.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadingText.setVisibility(View.GONE);
    }
}

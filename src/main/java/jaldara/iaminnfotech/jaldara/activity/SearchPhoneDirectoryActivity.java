/*
 * Shows a phone directory list filtered by the name, city and area passed in the launch intent.
 * onCreate binds the views, sets the toolbar text and runs searchDirectory at once with those
 * three extras. The field's keyboard search action and its trailing-icon tap run the search again
 * with the typed name while keeping the launch city and area. Each call is an asynchronous
 * Retrofit request. Its callback wraps a new TestimonialAdapter2 in an AlphaInAnimationAdapter,
 * sets it on the RecyclerView, and picks the list or the no-item text by item count.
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
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.adapter.TestimonialAdapter2;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.model.MemberResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;

public class SearchPhoneDirectoryActivity extends AppCompatActivity {

    ImageButton drawerToolButton, drawerBackButton;
    TextView toolbarTitle, noItemText,  loadingText;
    TextView headText;
    EditText searchEditText;

    /**
     * Launch filters, each null if its extra is absent. City and area are reused by every later
     * typed search, while the name is replaced by the typed text.
     */
    private String searchName,searchCity,searchArea;

    TestimonialAdapter2 directoryAdapter;
    RecyclerView resultRecyclerView;
    RelativeLayout searchViewLayout;
    LinearLayout searchLayout;

    /**
     * When no network is available this returns silently, with no toast and no view changes.
     */
    private void searchDirectory(String name, String city, String area) {
        try {
            if (!AppUtils.isNetworkAvailable(this))
                return;
            // The name fills the first positional argument, city the eleventh and area the
            // twelfth; all other filters are null.
            ApiClient.getService().filterMembers(name, null,  null,
                    null, null, null, null, null, null,
                    null, city, area, null)
                    .enqueue(new Callback<MemberResponse>() {
                        @Override
                        public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                            AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));

                            // Only a successful status updates the views; any other status leaves
                            // the list, the no-item text and the loading text unchanged.
                            if (response.isSuccessful()) {
                                Log.e("phoneDirectory", "onResponse: "+response );

                                resultRecyclerView.setLayoutManager(new LinearLayoutManager(SearchPhoneDirectoryActivity.this));

                                // A new adapter is built on every successful response from that
                                // response's item list, and the layout manager is replaced with
                                // it.
                                directoryAdapter = new TestimonialAdapter2(SearchPhoneDirectoryActivity.this, response.body().getItems());

                                // The list adapter is wrapped in AlphaInAnimationAdapter and set on the
                                // RecyclerView instead of the bare adapter.
                                AlphaInAnimationAdapter animationAdapter = new
                                        AlphaInAnimationAdapter(directoryAdapter);
                                resultRecyclerView.setAdapter(animationAdapter);

                                // The adapter is set before this check, so an empty result still
                                // replaces the previous list before hiding it; for example, zero
                                // items leaves only the no-item text visible.
                                if (response.body().getItems().size() < 1) {
                                    resultRecyclerView.setVisibility(View.GONE);
                                    noItemText.setVisibility(View.VISIBLE);
                                } else {
                                    resultRecyclerView.setVisibility(View.VISIBLE);
                                    noItemText.setVisibility(View.GONE);
                                }

                                // The loading text is hidden here only on the successful path;
                                // onResume hides it as well.
                                loadingText.setVisibility(View.GONE);

                            }

                        }

                        // Failures only log and toast the message and leave every view as it was.
                        @Override
                        public void onFailure(Call<MemberResponse> call, Throwable t) {
                            AppUtils.log("" + t.getMessage());
                            AppUtils.showToast(t.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*This method is used to check the Network Connection*/
    private boolean isNetworkConnected() {
        // True only when an active network exists and reports itself connected.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Used by the toolbar back arrow; the hardware back key is consumed in onKeyDown instead.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * All views are bound before searchDirectory runs, because its callback writes to the list,
     * the no-item text and the loading text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_phone_directory_activivty);


        searchName = getIntent().getStringExtra("name");
        searchCity = getIntent().getStringExtra("city");
        searchArea = getIntent().getStringExtra("area");

        searchViewLayout = (RelativeLayout) findViewById(R.id.searchView);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);

        drawerToolButton = (ImageButton) findViewById(R.id.drawer_tool);
        drawerToolButton.setVisibility(View.GONE);
        drawerBackButton = (ImageButton) findViewById(R.id.drawer_back);
        drawerBackButton.setVisibility(View.VISIBLE);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title2);
        headText = (TextView) findViewById(R.id.head_text);
        searchEditText = (EditText) findViewById(R.id.search_edittext_s);
        // Asks the input method to hide the keyboard for the field's window before the first
        // search starts.
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        resultRecyclerView = (RecyclerView) findViewById(R.id.member_recycleview);
        loadingText = (TextView) findViewById(R.id.search_member);
        noItemText = (TextView) findViewById(R.id.no_item);
        resultRecyclerView.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);

        searchEditText.setVisibility(View.VISIBLE);
        toolbarTitle.setText("Phone Directory");
        headText.setText("Contact List");
        // Both search containers are hidden even though the field itself is set visible.
        searchViewLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);

        // The first search uses the three launch extras as they are, including null for any that
        // were absent.
        searchDirectory(searchName, searchCity, searchArea);


        drawerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;

                /*Run the directory search when the keyboard's search action is pressed*/
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The token comes from the currently focused view, not from the search field.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);


                    if (!searchEditText.getText().toString().trim().equals("")) {
                        if (isNetworkConnected()) {
                            // Searches the typed name in the city and area from the launch intent.
                            searchDirectory(searchEditText.getText().toString().trim(), searchCity, searchArea);
                        } else {
                            Toast.makeText(SearchPhoneDirectoryActivity.this, Messages.connectionError, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The search action is reported as handled even when the field is blank and no
                    // search ran.
                    handled = true;
                }
                return handled;
            }

        });

        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Same view-relative comparison as in the member search. Unlike there, a tap
                    // outside the icon does not reopen the keyboard.
                    if (event.getX() >= (searchEditText.getWidth() - searchEditText.getTotalPaddingRight())) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

                        if (!searchEditText.getText().toString().trim().equals("")) {
                            if (isNetworkConnected()) {
                                searchDirectory(searchEditText.getText().toString().trim(), searchCity, searchArea);
                            } else {
                                Toast.makeText(SearchPhoneDirectoryActivity.this, Messages.connectionError, Toast.LENGTH_SHORT).show();
                            }
                        }
                        Log.d("clicked", "done");
                        return true;
                    }

                }
                // Other touches go on to the field, which takes focus and places the cursor.
                return false;
            }
        });





    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes the activity directly and is consumed; any other key gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Hides the loading text on every resume, including the first one right after onCreate,
        // whatever the state of the request.
        super.onResume();
        loadingText.setVisibility(View.GONE);
    }

}

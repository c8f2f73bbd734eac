/*
 * Lets the user pick a blood group, a city and an area from list dialogs, then opens
 * SearchActivity with those three choices. Blood groups come from a string-array resource and
 * cities from Dashboard.cities. Areas are requested from the server on each city pick and stored
 * in the areas field, which the area picker reads. Picking a city resets the area label and clears
 * areas, so the area picker shows a "try again later" toast until the reply arrives. The search
 * button compares each label with its placeholder text before launching; onCreate must run
 * initViews before setListeners, because the listeners use the views it finds.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.model.ZoneItem;
import jaldara.iaminnfotech.jaldara.model.ZoneResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;

public class BloodDonationActivity extends AppCompatActivity {
    /**
     * context is set in initViews and activity in onCreate; both refer to this activity and are
     * used for toasts and dialog builders.
     */
    Context context;
    Activity activity;
    TextView cityView, areaView, bloodGroupView, toolbarTitle;
    ImageButton backButton, toolButton;
    Button searchButton;
    /**
     * Area names for the currently chosen city. Null before any city pick, cleared on each new
     * city pick, and filled only by a non-empty zone reply.
     */
    String[] areas;

    /**
     * Shows the given values in a list dialog under the given title. The tapped value is written
     * into textView. The title also selects behaviour: "City" (any case) triggers an area reload.
     */
    private void showSelectionDialog(final TextView textView, String[] values, final String title) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        // The dialog_city layout is shared by all three pickers; its list_city view shows
        // whichever values are passed in.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_city, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(title);
        final ListView listView = (ListView) dialogView.findViewById(R.id.list_city);
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, values);
        listView.setAdapter(adapter);
        // show() returns the dialog, which the click listener keeps so it can dismiss the dialog
        // after a pick.
        final AlertDialog dialog = dialogBuilder.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String item = String.valueOf(listView.getItemAtPosition(i));
                textView.setText(item);
                if (title.equalsIgnoreCase("City")) {
                    // Putting back the "Area" placeholder makes the search button treat the area
                    // as unchosen again, so an area picked for the previous city is not sent with
                    // the new one.
                    areaView.setText("Area");
                    // With areas cleared before the request, the area picker shows a toast instead
                    // of the old city's list until the new reply fills it.
                    areas = null;
                    loadAreas(item);
                }
                dialog.dismiss();
            }
        });
    }

    // Fetches the areas of the chosen city into the areas array
    private void loadAreas(String city) {
        try {
            // With no network nothing is requested and areas stays empty.
            if (!AppUtils.isNetworkAvailable(this))
                return;

            // enqueue returns at once, and the reply is handled later in the callbacks below;
            // until then areas stays null.
            ApiClient.getService().getAreas(city).enqueue(new Callback<ZoneResponse>() {
                @Override
                public void onResponse(Call<ZoneResponse> call, Response<ZoneResponse> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        Log.e("BloodDonationActivity", "onResponse: " + response);
                        List<ZoneItem> items = response.body().getItems();
                        // A null or empty zone list leaves areas empty, as the city picker left
                        // it.
                        if (items != null && items.size() > 0) {
                            // Example: a reply with three zone items gives an array of length 3,
                            // with areas[0] holding the first item's zone name.
                            areas = new String[response.body().getItems().size()];
                            for (int i = 0; i < items.size(); i++) {
                                areas[i] = items.get(i).getZone();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ZoneResponse> call, Throwable t) {
                    // A failed request is only logged, so areas stays null and the area picker
                    // keeps showing the toast.
                    AppUtils.log(t.getMessage() + "");
                    AppUtils.logError(t.getMessage());
                }
            });
        } catch (Exception e) {
            // Any exception while building or enqueuing the request is printed and the screen
            // carries on with areas cleared.
            e.printStackTrace();
        }
    }


    /**
     * Must run after setContentView, since every view is looked up in the activity_blood_donation
     * layout.
     */
    private void initViews() {
        context = this;
        bloodGroupView = (TextView) findViewById(R.id.txtBloodgrouplbl);
        cityView = (TextView) findViewById(R.id.txtCitylbl);
        areaView = (TextView) findViewById(R.id.txtArea);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        // The shared toolbar shows its back button and hides its tool button on this screen.
        backButton.setVisibility(View.VISIBLE);
        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        toolButton.setVisibility(View.GONE);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title2);
        toolbarTitle.setText("JALDARA");
        searchButton = (Button) findViewById(R.id.btn_Serach);
    }

    /**
     * Each picker writes its choice into its own TextView, and the search button reads the choices
     * back from those same views.
     */
    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        bloodGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] bloodGroups = getResources().getStringArray(R.array.strArr_bloodGroup);
                // The title "BloodGroup" is not "City", so a blood group pick does not touch the
                // area field.
                showSelectionDialog(bloodGroupView, bloodGroups, "BloodGroup");
            }
        });
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The city list comes from Dashboard.cities. If it is null or empty, a
                // toast is shown instead of a dialog.
                if (Dashboard.cities != null && Dashboard.cities.length > 0) {
                    showSelectionDialog(cityView, Dashboard.cities, "City");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater), Toast.LENGTH_LONG).show();
                }
            }
        });
        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // areas is non-empty only after a city pick whose zone reply had items; otherwise
                // a toast is shown instead of a dialog.
                if (areas != null && areas.length > 0) {
                    showSelectionDialog(areaView, areas, "Area");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater), Toast.LENGTH_LONG).show();
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: blood group, city, then area, so only the first missing
                // choice is reported. Example: with the city still "City" and the area still
                // "Area", only the city message is shown. The blood group placeholder compared
                // here is "Blood Group", with a space.
                if (bloodGroupView.getText().equals("Blood Group"))
                    Toast.makeText(context, Messages.bloodGroupRequired, Toast.LENGTH_SHORT).show();
                else if (cityView.getText().equals("City"))
                    Toast.makeText(context, Messages.cityRequired, Toast.LENGTH_SHORT).show();
                else if (areaView.getText().equals("Area"))
                    Toast.makeText(context, Messages.areaRequired, Toast.LENGTH_SHORT).show();
                else {
                    // SearchActivity receives the search type "blooddonation" plus the three
                    // trimmed labels as extras.
                    Intent searchIntent = new Intent(BloodDonationActivity.this, SearchActivity.class);
                    searchIntent.putExtra("searchtype", "blooddonation");
                    searchIntent.putExtra("bloodgroup", bloodGroupView.getText().toString().trim());
                    searchIntent.putExtra("city", cityView.getText().toString().trim());
                    searchIntent.putExtra("area", areaView.getText().toString().trim());
                    startActivity(searchIntent);
                }

            }
        });
    }


    /**
     * After the default back handling, Dashboard is started explicitly and this activity is
     * finished. The toolbar back button also routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Dashboard.class));
        finish();
    }

    /**
     * activity is set before initViews and setListeners so that every dialog opened later has a
     * builder context.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_donation);
        activity = this;
        initViews();
        setListeners();
    }
}

/*
 * Lets the user pick a profession, a city and an area from list dialogs, then opens
 * SearchBusinessDirectoryActivity with those choices. Professions and cities come from
 * Dashboard.professions and Dashboard.cities. Areas are requested from the server on each city
 * pick and kept in the areas field for the area picker. Picking a city resets the area label and
 * clears areas, and a zone reply is used only if its city still matches the city label. The search
 * button checks each label against its placeholder before launching, and setListeners depends on
 * the views that initViews finds.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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

public class BusinessComingSoonActivity extends AppCompatActivity {
    /**
     * context is set in initViews and activity in onCreate; both refer to this activity and serve
     * toasts and dialog builders.
     */
    Context context;
    Activity activity;
    TextView areaView, cityView, professionView, toolbarTitle;
    ImageButton backButton, toolButton;
    Button searchButton;
    /**
     * Area names for the city shown in cityView. Null until a matching zone reply with items
     * arrives, and cleared on each new city pick.
     */
    String[] areas;

    /**
     * Shows the given values in a list dialog under the given title and writes the tapped value
     * into textView. Only a title of "City" (any case) resets the area field and reloads areas.
     */
    private void showSelectionDialog(final TextView textView, String[] values, final String title) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        // The same dialog_city layout serves the profession, city and area pickers; list_city
        // lists the passed values.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_city, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(title);
        final ListView listView = (ListView) dialogView.findViewById(R.id.list_city);
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, values);
        listView.setAdapter(adapter);
        // The dialog returned by show() is captured so the item click can dismiss it.
        final AlertDialog Dialog = dialogBuilder.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String item = String.valueOf(listView.getItemAtPosition(i));
                // The label is set before loadAreas runs, so the city check in the zone reply sees
                // the newly picked city.
                textView.setText(item);
                if (title.equalsIgnoreCase("City")) {
                    // Putting back the "Area" placeholder forces a fresh area choice before
                    // search, since an area from the previous city would no longer apply.
                    areaView.setText("Area");
                    // Clearing areas makes the area picker show a toast until this city's reply
                    // fills the list.
                    areas = null;
                    loadAreas(item);
                }
                Dialog.dismiss();
            }
        });
    }

    // Fetches the areas of the chosen city into the areas array
    private void loadAreas(String city) {
        try {
            // With no network the request is skipped and areas stays empty.
            if (!AppUtils.isNetworkAvailable(this))
                return;

            // The request runs asynchronously. Example: pick city A, then city B before A's reply;
            // A's reply fails the city check below and is ignored, while B's reply fills areas.
            ApiClient.getService().getAreas(city).enqueue(new Callback<ZoneResponse>() {
                @Override
                public void onResponse(Call<ZoneResponse> call, Response<ZoneResponse> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    // A reply for a city that is no longer the chosen one is dropped.
                    if (response.isSuccessful() && city.equals(cityView.getText().toString())) {
                        List<ZoneItem> items = response.body().getItems();
                        // An empty or null zone list leaves areas empty, as the city picker
                        // left it.
                        if (items != null && items.size() > 0) {
                            // Example: two zone items give an array of length 2, holding their
                            // zone names in reply order.
                            areas = new String[response.body().getItems().size()];
                            for (int i = 0; i < items.size(); i++) {
                                areas[i] = items.get(i).getZone();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ZoneResponse> call, Throwable t) {
                    // A failure is only logged, so areas stays null and the area picker keeps
                    // showing the toast.
                    AppUtils.log(t.getMessage() + "");
                    AppUtils.logError(t.getMessage());
                }
            });
        } catch (Exception e) {
            // An exception while building or enqueuing the request is printed, and areas stays
            // cleared.
            e.printStackTrace();
        }
    }


    /**
     * Must follow setContentView, because the views are looked up in the activity_business layout.
     * On this screen the toolbar's back button is shown, its tool button is hidden, and the title
     * is set.
     */
    private void initViews() {
        context = this;
        professionView = (TextView) findViewById(R.id.txtProfession);
        cityView = (TextView) findViewById(R.id.txtCitylbl);
        areaView = (TextView) findViewById(R.id.txtArea);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        backButton.setVisibility(View.VISIBLE);
        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        toolButton.setVisibility(View.GONE);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title2);
        toolbarTitle.setText("JALDARA");
        searchButton = (Button) findViewById(R.id.btn_Serach);

    }

    /**
     * Each picker stores its choice in its own TextView, and the search button later reads the
     * choices from those views.
     */
    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        professionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selectable values are the professions in Dashboard.professions.
                // Null or empty gives a toast instead of a dialog.
                if (Dashboard.professions != null && Dashboard.professions.length > 0) {
                    // The "Businesses" title does not match "City", so a profession pick does not
                    // reset or reload the areas.
                    showSelectionDialog(professionView, Dashboard.professions, "Businesses");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater), Toast.LENGTH_LONG).show();
                }
            }
        });
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cities come from Dashboard.cities, with the same null/empty fallback.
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
                // areas has entries only after a matching zone reply with items; before that, a
                // toast replaces the dialog.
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
                // The checks run in order: profession, city, then area, so only the first unchosen
                // field is reported. Example: a chosen profession and city with the area still
                // "Area" gives only the area message.
                if (professionView.getText().equals("Profession"))
                    Toast.makeText(context, Messages.professionRequired, Toast.LENGTH_SHORT).show();
                else if (cityView.getText().equals("City"))
                    Toast.makeText(context, Messages.cityRequired, Toast.LENGTH_SHORT).show();
                else if (areaView.getText().equals("Area"))
                    Toast.makeText(context, Messages.areaRequired, Toast.LENGTH_SHORT).show();
                else {
                    // The business search receives the search type "business_directory" and the
                    // three trimmed labels as extras.
                    Intent searchIntent = new Intent(BusinessComingSoonActivity.this, SearchBusinessDirectoryActivity.class);
                    searchIntent.putExtra("searchtype", "business_directory");
                    searchIntent.putExtra("profession", professionView.getText().toString().trim());
                    searchIntent.putExtra("city", cityView.getText().toString().trim());
                    searchIntent.putExtra("area", areaView.getText().toString().trim());
                    startActivity(searchIntent);
                }

            }
        });
    }


    /**
     * After the default back handling, Dashboard is started explicitly and this screen is
     * finished. The toolbar back button also leads here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(BusinessComingSoonActivity.this, Dashboard.class));
        finish();
    }

    /**
     * activity is assigned before the views and listeners are set up, so dialogs opened from the
     * pickers have a builder context.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        activity = this;
        initViews();
        setListeners();

    }
}

/*
 * Lets the user search a phone directory by person name, city and area. Picking a city from the
 * static Dashboard.cities triggers loadAreas, which fetches that city's zones into areas for the
 * area picker. The area picker therefore has nothing to offer until a city has been picked and its
 * reply has arrived. Both pickers share showPickerDialog, which uses the dialog title to tell them
 * apart. onCreate sets activity, initViews binds the views and sets context, and setListeners
 * attaches the handlers, which depend on both fields.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.api.ApiClient;
import jaldara.iaminnfotech.jaldara.model.ZoneItem;
import jaldara.iaminnfotech.jaldara.model.ZoneResponse;
import jaldara.iaminnfotech.jaldara.utils.AppUtils;
import jaldara.iaminnfotech.jaldara.utils.Messages;

public class PhoneDirComingSoonActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and used by showPickerDialog for the dialog builder and the list
     * adapter; context, assigned in initViews, serves the toasts.
     */
    Activity activity;
    Context context;

    TextView cityLabel, areaText, titleText;
    EditText personNameEdit;
    Button searchButton;

    ImageButton backButton, toolButton;

    /**
     * Area names for the chosen city, filled by loadAreas. The field is null until a non-empty
     * reply for the chosen city arrives.
     */
    String[] areas;

    /**
     * Shared list picker that writes the picked row into textView. The title is both the dialog
     * title and the key that decides whether the pick was a city.
     */
    private void showPickerDialog(final TextView textView, String[] array, final String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = getLayoutInflater().inflate(R.layout.dialog_city, null);
        builder.setView(view);
        builder.setTitle(title);
        final ListView list = (ListView) view.findViewById(R.id.list_city);
        list.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, array));
        // The dialog returned by show() is kept so the row listener can dismiss it after copying
        // the choice.
        final AlertDialog dialog = builder.show();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = String.valueOf(list.getItemAtPosition(position));
                textView.setText(selectedItem);
                // A new city invalidates the chosen area, so reset it and fetch that city's areas
                if (title.equalsIgnoreCase("City")) {
                    // Resetting the area to its placeholder makes the search stop at the area
                    // check until a new area is picked. Clearing areas makes the area row show the
                    // try-again toast until loadAreas fills it again.
                    areaText.setText("Area");
                    areas = null;
                    loadAreas(selectedItem);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the zones of a city asynchronously and returns silently when offline. areas, which
     * the city picker has emptied, is filled only when the reply holds at least one item.
     */
    private void loadAreas(String city) {
        try {
            // When offline nothing is fetched and areas stays null, so the area row keeps showing
            // the try-again toast.
            if (!AppUtils.isNetworkAvailable(this)) {
                return;
            }
            Call<ZoneResponse> call = ApiClient.getService().getAreas(city);
            call.enqueue(new Callback<ZoneResponse>() {
                @Override
                public void onResponse(Call<ZoneResponse> call, Response<ZoneResponse> response) {
                    AppUtils.log(response.getClass().getSimpleName() + " : " + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        List<ZoneItem> items = response.body().getItems();
                        if (items != null && items.size() > 0) {
                            // For example, a reply of three zone items gives a three-element array
                            // whose entries are the items' zone strings, in reply order. An empty
                            // or null item list leaves areas null.
                            areas = new String[response.body().getItems().size()];
                            for (int i=0;i<items.size();i++){
                                areas[i] = items.get(i).getZone();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ZoneResponse> call, Throwable t) {
                    // Failures are only logged, and areas keeps its previous value.
                    AppUtils.log("" + t.getMessage());
                    AppUtils.logError(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // context is set here rather than in onCreate, so setListeners, whose toasts use it, must
        // run after initViews.
        context = PhoneDirComingSoonActivity.this;
        personNameEdit = (EditText) findViewById(R.id.edtPersonName);
        cityLabel = (TextView) findViewById(R.id.txtCitylbl);
        areaText = (TextView) findViewById(R.id.txtArea);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        backButton.setVisibility(View.VISIBLE);
        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        toolButton.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.toolbar_title2);
        titleText.setText("JALDARA");
        searchButton = (Button) findViewById(R.id.btn_Serach);
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        cityLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Dashboard.cities != null && Dashboard.cities.length > 0) {
                    showPickerDialog(cityLabel, Dashboard.cities, "City");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater), Toast.LENGTH_LONG).show();
                }
            }
        });

        areaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // areas is non-null only after a zone reply with at least one item has arrived for
                // a picked city.
                if (areas != null && areas.length > 0) {
                    showPickerDialog(areaText, areas, "Area");
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater), Toast.LENGTH_LONG).show();
                }
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order name, city, area. A blank name, or the first picker
                // still showing its placeholder, stops the search with its own message.
                if (personNameEdit.getText().toString().equals("")) {
                    Toast.makeText(context, Messages.personNameRequired, Toast.LENGTH_SHORT).show();
                } else if (cityLabel.getText().equals("City")) {
                    Toast.makeText(context, Messages.cityRequired, Toast.LENGTH_SHORT).show();
                } else if (areaText.getText().equals("Area")) {
                    Toast.makeText(context, Messages.areaRequired, Toast.LENGTH_SHORT).show();
                } else {
                    // The three values are passed as displayed, without trimming, under the extras
                    // name, city and area.
                    Intent intent = new Intent(PhoneDirComingSoonActivity.this, SearchPhoneDirectoryActivity.class);
                    intent.putExtra("name", personNameEdit.getText().toString());
                    intent.putExtra("city", cityLabel.getText().toString());
                    intent.putExtra("area", areaText.getText().toString());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back handling runs by default, then Dashboard is started and this activity finished.
        super.onBackPressed();
        startActivity(new Intent(PhoneDirComingSoonActivity.this, Dashboard.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_directroy);
        activity = PhoneDirComingSoonActivity.this;
        // setListeners must follow initViews, since it attaches handlers to the views and uses the
        // context that initViews assigns.
        initViews();
        setListeners();
    }
}

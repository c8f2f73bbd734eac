/*
 * Collects four matrimonial search filters (city, age, gender and qualification), each picked from
 * a list in a dialog, and hands them to SearchActivity. onCreate sets context and then calls
 * initViews, which binds the views and attaches every click handler; context must be set first
 * because the handlers build their dialogs and toasts with it. Each picker writes the chosen row
 * into its TextView, and the search button reads those TextViews back, treating placeholder text
 * as not yet picked. City and qualification lists come from static arrays on Dashboard, while age
 * and gender lists come from string array resources.
 */
package jaldara.iaminnfotech.jaldara.activity;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.utils.Messages;

public class MatrimonialActivity extends AppCompatActivity {

    /**
     * Clickable rows that open the pickers; the matching TextView of each row shows the current
     * choice.
     */
    LinearLayout cityLayout, ageLayout, qualificationLayout, genderLayout;
    ImageButton backButton, toolButton;
    TextView titleText, cityText, qualificationText, ageText, genderText;
    /**
     * Assigned in onCreate before initViews runs, and used by every dialog builder and toast in
     * the listeners.
     */
    Context context;
    Button searchButton;

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        backButton.setVisibility(View.VISIBLE);
        toolButton = (ImageButton) findViewById(R.id.drawer_tool);
        toolButton.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.toolbar_title2);
        titleText.setText("JALDARA");

        cityLayout = (LinearLayout) findViewById(R.id.lt_city);
        ageLayout = (LinearLayout) findViewById(R.id.lt_age);
        qualificationLayout = (LinearLayout) findViewById(R.id.lt_qualifications);
        genderLayout = (LinearLayout) findViewById(R.id.lt_gender);
        cityText = (TextView) findViewById(R.id.txt_cityname);
        qualificationText = (TextView) findViewById(R.id.txt_qualification);
        ageText = (TextView) findViewById(R.id.txt_age);
        genderText = (TextView) findViewById(R.id.txt_gender);
        searchButton = (Button) findViewById(R.id.btn_search);

        // The toolbar back button and the system back key both go through onBackPressed below, so
        // both end on Dashboard.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // City choices come from the static Dashboard.cities. When that is null or
                // empty, no dialog is built and the user is asked to try again later.
                if (Dashboard.cities != null && Dashboard.cities.length > 0) {
                    showCityDialog();
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater), Toast.LENGTH_LONG).show();
                }
            }
        });

        qualificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Qualification choices reuse Dashboard.studies, with the same null and empty
                // guard as the city picker.
                if (Dashboard.studies != null && Dashboard.studies.length > 0) {
                    showQualificationDialog();
                } else {
                    Toast.makeText(context, getString(R.string.strTryAgainLater), Toast.LENGTH_LONG).show();
                }
            }
        });

        ageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The age picker uses the same dialog layout as the other pickers, but its rows
                // come from the ages string array resource instead of a Dashboard field, so it
                // needs no null or empty guard.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_metrimonial, null);
                builder.setView(dialogView);
                builder.setTitle("Age");
                final ListView listView = (ListView) dialogView.findViewById(R.id.list_city);
                listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.ages)));
                // show() returns the dialog that the item listener must dismiss, so the listener
                // is attached only after showing. Tapping position 1 writes the second entry of
                // the array into ageText.
                final AlertDialog dialog = builder.show();

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        String selectedItem = String.valueOf(listView.getItemAtPosition(position));
                        ageText.setText(selectedItem);
                        dialog.dismiss();
                    }
                });
            }
        });

        genderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gender picker is built like the age picker, except that it reads the
                // str_gender array and writes into genderText.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_metrimonial, null);
                builder.setView(dialogView);
                builder.setTitle("Gender");
                final ListView listView = (ListView) dialogView.findViewById(R.id.list_city);
                listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.str_gender)));
                final AlertDialog dialog = builder.show();

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        String selectedItem = String.valueOf(listView.getItemAtPosition(position));
                        genderText.setText(selectedItem);
                        dialog.dismiss();
                    }
                });
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A field still showing its placeholder text has not been picked yet
                if (cityText.getText().equals("City")) {
                    // Only the first unpicked field is reported, in the order city, age, gender,
                    // qualification. A form with nothing picked shows only the city message, and
                    // after the city is picked the next tap reports age.
                    Toast.makeText(context, Messages.cityRequired, Toast.LENGTH_SHORT).show();
                } else if (ageText.getText().equals("Age")) {
                    Toast.makeText(context, Messages.ageRequired, Toast.LENGTH_SHORT).show();
                } else if (genderText.getText().equals("Gender")) {
                    Toast.makeText(context, Messages.genderRequired, Toast.LENGTH_SHORT).show();
                } else if (qualificationText.getText().equals("Qualification")) {
                    Toast.makeText(context, Messages.qualificationRequired, Toast.LENGTH_SHORT).show();
                } else {
                    // All four fields hold picked values at this point. Each is trimmed and sent
                    // as its own extra, and searchtype is set to matrimonial alongside them.
                    Intent intent = new Intent(MatrimonialActivity.this, SearchActivity.class);
                    intent.putExtra("searchtype", "matrimonial");
                    intent.putExtra("city", cityText.getText().toString().trim());
                    intent.putExtra("age", ageText.getText().toString().trim());
                    intent.putExtra("gender", genderText.getText().toString().trim());
                    intent.putExtra("qualification", qualificationText.getText().toString().trim());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The caller must already have checked that Dashboard.studies is non-null and non-empty.
     */
    private void showQualificationDialog() {
        // Builds the same list dialog as the city picker, filled straight from Dashboard.studies.
        // Picking a row copies its text into qualificationText, which the search button later
        // sends as the qualification extra.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_metrimonial, null);
        builder.setView(view);
        builder.setTitle("Qualification");
        final ListView listView = (ListView) view.findViewById(R.id.list_city);
        listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, Dashboard.studies));
        final AlertDialog dialog = builder.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String selectedItem = String.valueOf(listView.getItemAtPosition(position));
                qualificationText.setText(selectedItem);
                dialog.dismiss();
            }
        });
    }

    /**
     * The caller must already have checked that Dashboard.cities is non-null and
     * non-empty.
     */
    private void showCityDialog() {
        // The dialog lists Dashboard.cities as it stands when the dialog opens. The picked row is
        // copied into cityText and then checked against the City placeholder at search time.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_metrimonial, null);
        builder.setView(view);
        builder.setTitle("City Name");
        final ListView listView = (ListView) view.findViewById(R.id.list_city);
        listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, Dashboard.cities));
        final AlertDialog dialog = builder.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String selectedItem = String.valueOf(listView.getItemAtPosition(position));
                cityText.setText(selectedItem);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; after it, Dashboard is started and this activity
        // finished, so leaving this screen lands on Dashboard.
        super.onBackPressed();
        startActivity(new Intent(MatrimonialActivity.this, Dashboard.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById would otherwise return
        // null and the setVisibility calls there would throw.
        setContentView(R.layout.activity_metrimonial);
        context = MatrimonialActivity.this;
        initViews();
    }
}

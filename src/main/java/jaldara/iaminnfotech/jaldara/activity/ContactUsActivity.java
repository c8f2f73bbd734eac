/*
 * Shows the association's contact details and a map. onCreate configures the toolbar, binds the
 * contact text views, and asks the map fragment for its GoogleMap asynchronously. onMapReady later
 * stores the map, drops one marker at a fixed coordinate and centres the camera there. Tapping the
 * website text opens it as an http URL, and back returns to Dashboard.
 */
package jaldara.iaminnfotech.jaldara.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import jaldara.iaminnfotech.jaldara.R;

public class ContactUsActivity extends AppCompatActivity implements OnMapReadyCallback {

    ImageButton drawerToolButton;
    ImageButton backButton;
    TextView titleView;
    /**
     * Null until onMapReady runs, which can happen after onCreate returns, so any earlier use
     * needs a null check.
     */
    private GoogleMap map;
    TextView emailView2,emailView1;
    TextView mobileView2,mobileView1;
    TextView websiteView;


    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.map = googleMap;

        // One coordinate serves as both the marker position and the camera target, so the marker
        // opens centred.
        LatLng AHMEDABAD_LAT_LNG = new LatLng(23.022505, 72.571362);

        this.map.addMarker(new MarkerOptions()
                .position(AHMEDABAD_LAT_LNG)
                .title("1 Sample Arcade, \n Near Main Square,\n Ring Road, \nExample Road,\n  Example City 000000"));

        // moveCamera jumps without animation. Zoom 12 frames roughly a city-sized area around the
        // marker.
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(AHMEDABAD_LAT_LNG).zoom(12f).build()));

    }

    @Override
    public void onBackPressed() {
        // Default back handling finishes this activity first. A fresh Dashboard is then started.
        super.onBackPressed();
        Intent intent = new Intent(ContactUsActivity.this, Dashboard.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_new);

        drawerToolButton = (ImageButton) findViewById(R.id.drawer_tool);
        backButton = (ImageButton) findViewById(R.id.drawer_back);
        drawerToolButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);

        titleView = (TextView) findViewById(R.id.toolbar_title2);
        titleView.setText("Sample Association");

        emailView2 = (TextView) findViewById(R.id.txtEmail2);
        emailView1 = (TextView) findViewById(R.id.txtEmail1);
        mobileView2 = (TextView) findViewById(R.id.txtMobileNum2);
        mobileView1 = (TextView) findViewById(R.id.txtMobileNum1);
        websiteView = (TextView) findViewById(R.id.txtWebsite);

        // The cast requires the fragment with ID map in this layout to be a SupportMapFragment. If
        // no such fragment exists, the lookup returns null and getMapAsync throws.
        SupportMapFragment supportMapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        websiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://"+websiteView.getText().toString()));
                startActivity(intent);
            }
        });
    }


}

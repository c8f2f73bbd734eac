// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps for the support
// library, served by no registry). Not the real library.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}

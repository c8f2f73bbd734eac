// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps for the support
// library, served by no registry). Not the real library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    /**
     * It works before any map is set up, unlike the real factory, which throws until then.
     */
    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}

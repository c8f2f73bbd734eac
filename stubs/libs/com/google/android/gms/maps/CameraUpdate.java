// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps for the support
// library, served by no registry). Not the real library: it holds the camera position to move to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }
}

package com.wf.watermark.beauty.camera.business.location.helper;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands each network fix to the helper, which geocodes it and stops the updates.
 */
class NetworkLocationListener implements LocationListener {

    final LocationHelper owner;

    NetworkLocationListener(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.owner.resolveAddress(location.getLatitude(), location.getLongitude());
    }

    // Abstract before API 30.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

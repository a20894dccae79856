/*
 * Connection callback for the location GoogleApiClient built in LocationHelper.connect: when a
 * connection succeeds it sets the helper's package-visible connected flag, which restartPolling
 * checks before starting a poller, and it ignores suspension.
 */
package com.wf.watermark.beauty.camera.business.location.helper;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {

    final LocationHelper owner;

    ConnectionCallbacks(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    @Override
    public void onConnected(Bundle bundle) {
        this.owner.connected = true;
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}

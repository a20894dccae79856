/*
 * Failure listener for the same GoogleApiClient. It ignores the result, so after a failed
 * connection the helper's connected flag stays false unless a later connection succeeds, and
 * restartPolling starts no poller.
 */
package com.wf.watermark.beauty.camera.business.location.helper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

    final LocationHelper owner;

    ConnectionFailedListener(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }
}

/*
 * Process-wide singleton that turns the device position into address entries and passes them to
 * one registered callback. requestLocation geocodes the network provider's last known fix, or asks
 * for updates when there is none; each fix goes to resolveAddress, which geocodes it into the
 * shared locations list and notifies the callback. When geocoding throws, restartPolling clears
 * the list and, if the client started by connect has connected, starts a worker thread that polls
 * the fused provider. getLocations returns the live list, which resolveAddress rewrites on
 * whichever thread calls it.
 */
package com.wf.watermark.beauty.camera.business.location.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.wf.watermark.beauty.camera.application.MainApplication;
import com.wf.watermark.beauty.camera.business.location.model.LocationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationHelper {

    private static LocationHelper instance;

    /**
     * Application context, so the singleton holds on to no activity.
     */
    private Context context;

    /**
     * Only one callback at a time; setCallback overwrites it.
     */
    private LocationCallback callback;

    /**
     * Set only by ConnectionCallbacks.onConnected and read by restartPolling.
     */
    boolean connected = false;

    private GoogleApiClient apiClient;

    private Geocoder geocoder;

    private List<LocationItem> locations;

    /**
     * Counts poller rounds; restartPolling resets it to zero.
     */
    private int attempts = 0;

    private LocationListener locationListener;

    private LocationManager locationManager;

    private LocationHelper() {
        this.locationListener = new NetworkLocationListener(this);
        this.context = MainApplication.getInstance().getApplicationContext();
        this.geocoder = new Geocoder(this.context, Locale.getDefault());
        this.locations = new ArrayList();
    }

    private void restartPolling() {
        this.locations.clear();
        this.attempts = 0;
        if (!this.connected) {
            // Without a connection the list stays cleared and no polling starts.
            return;
        }
        new Thread(new LocationPoller()).start();
    }

    // Polls the fused provider's last location once a second, up to 50 attempts
    private class LocationPoller implements Runnable {
        @Override
        public void run() {
            boolean loop = true;
            while (loop) {
                try {
                    Task<Location> locationTask = LocationServices.getFusedLocationProviderClient(LocationHelper.this.context).getLastLocation();
                    LocationHelper.this.attempts++;
                    Thread.sleep(1000L);
                    // getResult is read only after the one-second sleep; once it yields a
                    // location, that fix is geocoded and the loop ends.
                    if (!(locationTask == null || locationTask.getResult() == null)) {
                        LocationHelper.this.resolveAddress(locationTask.getResult().getLatitude(), locationTask.getResult().getLongitude());
                        loop = false;
                    }
                    // Example: 50 rounds with no location end the loop after roughly 50 seconds.
                    if (LocationHelper.this.attempts == 50) {
                        loop = false;
                        continue;
                    }
                } catch (Exception exception) {
                    // Any exception ends this poller without another round.
                    exception.printStackTrace();
                    break;
                }
            }
        }
    }

    public void connect() {
        // connect returns at once; the outcome arrives through the two listener classes registered
        // here.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this.context);
        builder.addConnectionCallbacks(new ConnectionCallbacks(this));
        builder.addOnConnectionFailedListener(new ConnectionFailedListener(this));
        builder.addApi(LocationServices.API);
        this.apiClient = builder.build();
        this.apiClient.connect();
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    public List<LocationItem> getLocations() {
        return this.locations;
    }

    public boolean containsLocation(String locationText) {
        for (LocationItem l : this.locations) {
            // Compares display text, not labels, so only address-based entries can match, for
            // example "Main St · Town · Country".
            if (TextUtils.equals(l.getDisplayText(), locationText)) {
                return true;
            }
        }
        return false;
    }

    public void requestLocation() {
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        Location lastLocation = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (lastLocation != null) {
            // A cached fix is geocoded at once, and no updates are requested.
            resolveAddress(lastLocation.getLatitude(), lastLocation.getLongitude());
            return;
        }
        // Asks for updates at least 2000 ms and 1 metre apart, delivered to locationListener.
        this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000L, 1.0f, this.locationListener);
    }

    final void resolveAddress(double latitude, double longitude) {
        try {
            // Clearing first means a failed lookup leaves an empty list, not the previous entries.
            this.locations.clear();
            // At most one result is requested, so the list ends with zero or one item.
            List<Address> addressList = this.geocoder.getFromLocation(latitude, longitude, 1);
            for (Address address : addressList) {
                String countryName = address.getCountryName();
                String locality = address.getLocality();
                String thoroughfare = address.getThoroughfare();
                String featureName = address.getFeatureName();
                this.locations.add(new LocationItem(countryName, locality, thoroughfare, featureName));
            }
            if (this.callback != null) {
                this.callback.onLocationsChanged(this.locations);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // A geocoding failure falls back to the fused-provider poller; if a polled fix then
            // fails to geocode, polling restarts again.
            restartPolling();
        } finally {
            if (this.locationManager != null) {
                // Runs after success and failure alike, stopping network updates after the first
                // fix is handled; locationManager stays null until requestLocation has run.
                this.locationManager.removeUpdates(this.locationListener);
            }
        }
    }

    public void setCallback(LocationCallback locationCallback) {
        this.callback = locationCallback;
    }

    /**
     * Clears the callback only while it is still this one, so a newer screen keeps its own.
     */
    public void removeCallback(LocationCallback locationCallback) {
        if (this.callback == locationCallback) {
            this.callback = null;
        }
    }

    /**
     * Called on whichever thread ran resolveAddress, which may be the poller's worker thread.
     */
    public interface LocationCallback {
        void onLocationsChanged(List<LocationItem> list);
    }
}

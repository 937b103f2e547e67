/* Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms.common), which
 * this host can't have: there are no Play services here. Only the members the store screen calls. */
package com.google.android.gms.common;

import android.content.Context;

public final class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    /**
     * 0 (ConnectionResult.SUCCESS): the billing stand-in (com.android.billingclient.api) takes the
     * place of Play services on this host, and it answers every purchase unpaid.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}

// Stand-in for the old Google Play services Places API (com.google.android.gms.location.places),
// which no registry serves. The entry point that hands out the prediction client.
package com.google.android.gms.location.places;

import android.content.Context;

public final class Places {

    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient();
    }
}

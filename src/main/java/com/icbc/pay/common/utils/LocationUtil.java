/*
 * Holds only a callback interface for a first location result and later location changes.
 */
package com.icbc.pay.common.utils;

import android.location.Location;

public class LocationUtil {

    public interface OnLocationResultListener {
        void onLocationResult(Location location);

        void OnLocationChange(Location location);
    }
}

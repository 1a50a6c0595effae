package com.component.module_base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts. The device name / Android id / device id come from the common module's
 * DevicesInfoUtils (this class is the fuller one: the callers use this one); it adds the
 * tablet check and the network facts the BI events send.
 */
public class DevicesInfoUtils extends com.component.component_common.utils.DevicesInfoUtils {

    /**
     * A tablet has a large or x-large screen layout.
     */
    public static boolean isTabletDevice(Context context) {
        if (context == null) {
            return false;
        }
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The first non-loopback IPv4 address of the device's interfaces, "" when none.
     */
    public static String fetchIP(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The mobile network operator's name, "" when there is none.
     */
    public static String fetchCarrier(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getNetworkOperatorName() == null) {
            return "";
        }
        return tm.getNetworkOperatorName();
    }

    /**
     * The active network's type, as NetUtils.getNetType gives it.
     */
    public static String fetchNetworkType(Context context) {
        return NetUtils.getNetType(context);
    }
}

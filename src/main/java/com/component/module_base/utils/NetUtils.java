/*
 * Reports the active network's transport in two forms: an int state for listeners and a type
 * string for events. init keeps the application context, records the current state in lastState
 * and registers a default-network callback. Each callback event posts a check to the main looper,
 * and listeners hear about the new state only when it differs from lastState. getNetState and
 * getNetType both read the active network's capabilities through capabilities.
 */
package com.component.module_base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Network type and network change notifications. init registers for the system's network
 * changes; each change tells every listener the new state (STATE_*), on the main thread.
 */
public class NetUtils {

    public static final int STATE_NONE = 0;
    public static final int STATE_WIFI = 1;
    public static final int STATE_MOBILE = 2;
    public static final int STATE_OTHER = 3;

    public static final String TYPE_NONE = "NONE";
    public static final String TYPE_WIFI = "WIFI";
    public static final String TYPE_MOBILE = "MOBILE";
    public static final String TYPE_ETHERNET = "ETHERNET";
    public static final String TYPE_OTHER = "OTHER";

    public interface OnNetStateListener {
        void onStateChanged(int state);
    }

    /**
     * Copy-on-write lets a listener add or remove listeners while notifyChanged iterates.
     * addOnNetStateListener skips duplicates, so each listener is told once per change.
     */
    public static final List<OnNetStateListener> listeners = new CopyOnWriteArrayList<>();
    public static Context appContext;
    /**
     * -1 matches no STATE_* value, so until init sets it, any computed state counts as a change.
     */
    public static int lastState = -1;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        // This is recorded before the callback is registered. When the system reports the current
        // default network through onAvailable, the state is the same and nobody is notified.
        lastState = getNetState(appContext);
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyChanged();
            }

            @Override
            public void onLost(Network network) {
                notifyChanged();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                notifyChanged();
            }
        });
    }

    public static void notifyChanged() {
        // Network callbacks arrive on a system thread, and posting moves the state read and the
        // listener calls to the main thread. Several events for one switch, such as onAvailable
        // followed by onCapabilitiesChanged, give a single notification, because the later ones
        // find the state equal to lastState.
        new Handler(Looper.getMainLooper()).post(() -> {
            int state = getNetState(appContext);
            if (state == lastState) {
                return;
            }
            lastState = state;
            for (OnNetStateListener listener : listeners) {
                listener.onStateChanged(state);
            }
        });
    }

    public static void addOnNetStateListener(OnNetStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeOnNetStateListener(OnNetStateListener listener) {
        listeners.remove(listener);
    }

    public static NetworkCapabilities capabilities(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return null;
        }
        return cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    public static int getNetState(Context context) {
        NetworkCapabilities nc = capabilities(context);
        if (nc == null) {
            return STATE_NONE;
        }
        // Wi-Fi is checked first, so a network that reports both Wi-Fi and cellular counts as
        // STATE_WIFI. Ethernet and every other transport fall through to STATE_OTHER.
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return STATE_WIFI;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return STATE_MOBILE;
        }
        return STATE_OTHER;
    }

    /**
     * "WIFI", "MOBILE", "ETHERNET", "OTHER" or "NONE".
     */
    public static String getNetType(Context context) {
        NetworkCapabilities nc = capabilities(context);
        if (nc == null) {
            return TYPE_NONE;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return TYPE_WIFI;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return TYPE_MOBILE;
        }
        // Unlike getNetState, Ethernet gets its own type here, while listeners see it as
        // STATE_OTHER.
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return TYPE_ETHERNET;
        }
        return TYPE_OTHER;
    }
}

/*
 * A process-wide list of callbacks, run in order of registration when notifyAccountChanged is
 * called.
 */
package com.icbc.pay.common.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners that the signed-in account changed (e.g. signed in elsewhere).
 */
public class AccountChangedManager {
    private static final AccountChangedManager INSTANCE = new AccountChangedManager();
    /**
     * Copy-on-write lets a listener add or remove listeners while being notified; the loop runs
     * over the list as it was when it began. Adding the same runnable twice runs it twice.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public static AccountChangedManager getInstance() {
        return INSTANCE;
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyAccountChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}

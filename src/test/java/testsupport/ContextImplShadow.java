package testsupport;

import android.content.BroadcastReceiver;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part of a context's receivers (registered in robolectric.properties): a device starts
 * each app run in a new process, while Robolectric starts each test with a new application and an
 * empty list of registered receivers but keeps the previous test's objects and threads running. When
 * one of them unregisters a receiver it registered in its own run (a page the previous test left
 * open takes a late answer and releases its player, whose audio output registered a receiver),
 * Robolectric no longer knows the receiver and throws "Receiver not registered", where the process
 * that registered it would simply unregister it. An unregister through a previous run's context is
 * let pass; the current run's unregisters are checked as before.
 */
@Implements(className = "android.app.ContextImpl")
public class ContextImplShadow extends ShadowContextImpl {

    @RealObject
    private Context realContext;

    @Implementation
    @Override
    protected void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        try {
            super.unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            if (realContext.getApplicationContext() == RuntimeEnvironment.getApplication()) {
                throw e;
            }
        }
    }
}

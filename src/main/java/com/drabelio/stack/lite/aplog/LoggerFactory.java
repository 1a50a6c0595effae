/*
 * Process-wide singleton that holds one log context. initialize() creates the context once, and
 * logBehavior() appends events to it. Set the encrypt client before the first initialize(),
 * because it is read only when the context is built.
 */
package com.drabelio.stack.lite.aplog;

import android.content.Context;

import com.drabelio.stack.lite.aplog.core.ILogContext;
import com.drabelio.stack.lite.aplog.core.LogContextImpl;
import com.drabelio.stack.lite.aplog.core.encrypt.ILogEncryptClient;

/**
 * Entry of the log library: initialize once with a context, then log behaviour events.
 */
public class LoggerFactory {
    private static final LoggerFactory INSTANCE = new LoggerFactory();

    /**
     * Volatile, so logBehavior sees a context created under the lock without locking itself.
     */
    private volatile ILogContext logContext;
    private ILogEncryptClient encryptClient;

    public static LoggerFactory instance() {
        return INSTANCE;
    }

    public void setEncryptClient(ILogEncryptClient encryptClient) {
        this.encryptClient = encryptClient;
    }

    public synchronized void initialize(Context context) {
        if (logContext == null) {
            // Keeps the application context when there is one, so the stored context outlives any
            // activity passed in.
            logContext = new LogContextImpl(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context, encryptClient);
        }
    }

    public boolean isHasInitialize() {
        return logContext != null;
    }

    public ILogContext getLogContext() {
        return logContext;
    }

    public void logBehavior(BehaviorLog log) {
        // The field is read once into a local, so the null check and the append use the same
        // context.
        ILogContext ctx = logContext;
        // Before initialize(), events are dropped silently.
        if (ctx != null) {
            ctx.appendLog(log);
        }
    }
}

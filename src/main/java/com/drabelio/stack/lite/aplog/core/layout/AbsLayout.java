/*
 * Base of the formatters that turn a BehaviorLog into a LogLayout; setLogContext gives a subclass
 * the shared context information.
 */
package com.drabelio.stack.lite.aplog.core.layout;

import com.drabelio.stack.lite.aplog.BehaviorLog;
import com.drabelio.stack.lite.aplog.core.LogContextImpl;

public abstract class AbsLayout {
    protected LogContextImpl logContext;

    public void setLogContext(LogContextImpl logContext) {
        this.logContext = logContext;
    }

    public abstract LogLayout layout(BehaviorLog log);
}

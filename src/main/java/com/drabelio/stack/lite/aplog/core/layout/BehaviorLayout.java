/*
 * Formats one behaviour entry as a single comma-separated line, taking package and device details
 * from the log context when one has been set.
 */
package com.drabelio.stack.lite.aplog.core.layout;

import com.drabelio.stack.lite.aplog.BehaviorLog;
import com.drabelio.stack.lite.aplog.core.Constant;
import com.drabelio.stack.lite.aplog.core.ContextInfo;

import java.util.Map;

/**
 * One behaviour entry: time, package, device, event id and its params as key=value pairs joined
 * by '^', ended by the entry separator.
 */
public class BehaviorLayout extends AbsLayout {

    @Override
    public LogLayout layout(BehaviorLog log) {
        StringBuilder sb = new StringBuilder();
        // Without a context, the package, model and OS version fields are left out entirely, so
        // such a line has three fewer fields.
        ContextInfo info = logContext == null ? null : logContext.getContextInfo();
        sb.append(log.getTime()).append(',');
        if (info != null) {
            sb.append(info.getPackageName()).append(',').append(info.getModel()).append(',')
                    .append(info.getOsVersion()).append(',');
        }
        sb.append(log.getSeedId()).append(',');
        // Example: params {a=1, b=2} become "a=1^b=2" in the map's iteration order. The '^' goes
        // before every pair but the first, and an empty map leaves nothing between the last comma
        // and the separator.
        boolean first = true;
        for (Map.Entry<String, String> e : log.getParams().entrySet()) {
            if (!first) {
                sb.append('^');
            }
            first = false;
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append(Constant.ENTRY_SEPARATOR);
        return new LogLayout(sb.toString());
    }
}

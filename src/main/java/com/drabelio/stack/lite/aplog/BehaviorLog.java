/*
 * One behaviour event: an id plus string params kept in insertion order. The base class stamps its
 * creation time, and it is filed under the behaviour category.
 */
package com.drabelio.stack.lite.aplog;

import com.drabelio.stack.lite.aplog.core.AbsLog;
import com.drabelio.stack.lite.aplog.core.Constant;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user-behaviour event: an event id with its params.
 */
public class BehaviorLog extends AbsLog {
    private final String seedId;
    private final Map<String, String> params = new LinkedHashMap<>();

    public BehaviorLog(String seedId) {
        this.seedId = seedId;
    }

    public BehaviorLog addParam(String key, String value) {
        // Returns this so calls chain. A repeated key replaces the value but keeps its first
        // position.
        params.put(key, value);
        return this;
    }

    public String getSeedId() {
        return seedId;
    }

    public Map<String, String> getParams() {
        // Returns the live map, so callers can change the event's params.
        return params;
    }

    @Override
    public String getLogCategray() {
        return Constant.CATEGORY_BEHAVIOR;
    }
}

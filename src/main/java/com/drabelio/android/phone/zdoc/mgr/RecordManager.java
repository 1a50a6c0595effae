/*
 * Turns each scan milestone into a behaviour event with a fixed id and its values as string
 * params, then passes it to the shared logger. Every event also carries the current retry count,
 * which only grows through retry(). Building the manager initializes the logger with the given
 * context first.
 */
package com.drabelio.android.phone.zdoc.mgr;

import android.content.Context;

import com.alipay.zoloz.toyger.doc.ToygerDocState;
import com.drabelio.stack.lite.aplog.BehaviorLog;
import com.drabelio.stack.lite.aplog.LoggerFactory;

/**
 * Records the scan's behaviour events into the behaviour log.
 */
public class RecordManager {
    /**
     * Starts at 0 and is never reset here, so every event logged after n calls to retry() carries
     * "n".
     */
    private int retryCount;

    public RecordManager(Context context) {
        // initialize() builds the log context only on its first call, so creating several managers
        // keeps the first context.
        LoggerFactory.instance().initialize(context);
    }

    private void log(BehaviorLog log) {
        // Added last, after the caller's params. The logger drops the event if it has no context
        // yet.
        log.addParam("retry", String.valueOf(retryCount));
        LoggerFactory.instance().logBehavior(log);
    }

    public void recordStartScan() {
        log(new BehaviorLog("startScan"));
    }

    public void recordEndScan(boolean success) {
        log(new BehaviorLog("endScan").addParam("result", String.valueOf(success)));
    }

    public void recordScanTaskStart(int index, String config) {
        // String.valueOf turns a null config into the text "null" rather than failing.
        log(new BehaviorLog("scanTaskStart").addParam("index", String.valueOf(index))
                .addParam("config", String.valueOf(config)));
    }

    public void recordScanTaskEnd(int index, String subType) {
        log(new BehaviorLog("scanTaskEnd").addParam("index", String.valueOf(index))
                .addParam("subType", String.valueOf(subType)));
    }

    public void recordImageSize(int width, int height) {
        log(new BehaviorLog("imageSize").addParam("width", String.valueOf(width))
                .addParam("height", String.valueOf(height)));
    }

    public void recordOneFrameAlgoState(ToygerDocState state) {
        // Reads fields of state directly, so a null state throws NullPointerException.
        log(new BehaviorLog("frameState").addParam("hasDoc", String.valueOf(state.hasDoc))
                .addParam("hasFace", String.valueOf(state.hasFace)));
    }

    public void recordAlertAppear(String alert) {
        log(new BehaviorLog("alertAppear").addParam("alert", alert));
    }

    public void recordAlertChoose(String alert, String choose) {
        log(new BehaviorLog("alertChoose").addParam("alert", alert).addParam("choose", choose));
    }

    public void recordOverTime() {
        log(new BehaviorLog("overTime"));
    }

    public void recordOverThreshold() {
        log(new BehaviorLog("overThreshold"));
    }

    public void retry() {
        retryCount++;
    }
}

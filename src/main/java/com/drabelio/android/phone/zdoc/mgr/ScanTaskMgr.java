package com.drabelio.android.phone.zdoc.mgr;

import com.alibaba.fastjson.JSON;
import com.drabelio.android.phone.zdoc.module.ScanTaskConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps through the scan tasks of a page. The index is -1 before the first task; moving past the
 * last task tells the listener that all tasks are done.
 */
public class ScanTaskMgr {

    public interface ScanTaskListener {
        void onAllTaskDown();
    }

    private List<ScanTaskConfig> tasks = new ArrayList<>();
    private int currTaskIndex = -1;
    private ScanTaskListener scanTaskListener;

    public void setScanTaskListener(ScanTaskListener scanTaskListener) {
        this.scanTaskListener = scanTaskListener;
    }

    public void parseAlgoConfig(String algoConfig) {
        List<ScanTaskConfig> parsed = JSON.parseArray(algoConfig, ScanTaskConfig.class);
        tasks = parsed == null ? new ArrayList<>() : parsed;
    }

    public void loopTasks() {
        if (currTaskIndex < tasks.size()) {
            currTaskIndex++;
        }
        if (currTaskIndex >= tasks.size() && scanTaskListener != null) {
            scanTaskListener.onAllTaskDown();
        }
    }

    /** Whether the current index is a task (one is left to run). */
    public boolean hasNextTask() {
        return currTaskIndex >= 0 && currTaskIndex < tasks.size();
    }

    public int getCurrTaskIndex() {
        return currTaskIndex;
    }

    public ScanTaskConfig getCurrTaskAlgoConfig() {
        return hasNextTask() ? tasks.get(currTaskIndex) : null;
    }

    public String getCurrTaskAlgoConfigStr() {
        ScanTaskConfig config = getCurrTaskAlgoConfig();
        return config == null ? null : JSON.toJSONString(config);
    }

    public void reset() {
        currTaskIndex = -1;
    }
}

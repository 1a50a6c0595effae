package com.drabelio.android.phone.zdoc.module;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan config handed to the fragment (JSON in its arguments): the pages and the image ratio.
 */
public class ZdocRemoteConfig {
    private float ratio;
    private List<DocModule> modules = new ArrayList<>();

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public List<DocModule> getModules() {
        return modules;
    }

    public void setModules(List<DocModule> modules) {
        this.modules = modules;
    }
}

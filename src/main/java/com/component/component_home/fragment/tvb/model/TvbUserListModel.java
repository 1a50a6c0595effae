/*
 * Wraps a single list of strings that is stored and returned by reference and stays null until
 * set.
 */
package com.component.component_home.fragment.tvb.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * TVB partner user list (only created).
 */
@Keep
public class TvbUserListModel implements Serializable {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}

/*
 * Serializable holder for a single Search result, with a setter that returns the instance so calls
 * can be chained.
 */
package com.component.component_mall.model;

import androidx.annotation.Keep;

import com.component.component_mall.model.ext.Search;

import java.io.Serializable;

@Keep
public class MallMoreData implements Serializable{
    private Search search;

    public Search getSearch() {
        return search;
    }

    public MallMoreData setSearch(Search search) {
        this.search = search;
        return this;
    }
}

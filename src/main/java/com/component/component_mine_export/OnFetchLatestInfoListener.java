/*
 * Callback that receives the latest-info result as one string.
 */
package com.component.component_mine_export;

public interface OnFetchLatestInfoListener {
    void onFetchLatestInfoSuccess(String resultData);
}

/*
 * Callback for fetching the user type: a failure, or the integer type.
 */
package com.component.component_mine_export;

public interface OnFetchUserTypeListener {

    void onFetchUserTypeFail();

    void onFetchUserTypeSuccess(int userType);
}

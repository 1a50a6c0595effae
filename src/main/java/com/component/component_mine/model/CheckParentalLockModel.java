/*
 * Plain mutable holder for a login status, a lock status, the partentLock string and a message,
 * with one getter and one setter per field and no checks on the values set.
 */
package com.component.component_mine.model;

import androidx.annotation.Keep;

@Keep
public class CheckParentalLockModel {

    private int    loginStatus;
    private int    lockStatus;
    private String partentLock;

    private String message;

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getPartentLock() {
        return partentLock;
    }

    public void setPartentLock(String partentLock) {
        this.partentLock = partentLock;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

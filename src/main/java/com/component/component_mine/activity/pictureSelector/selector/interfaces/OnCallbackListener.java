/*
 * Callback that hands one result value of type T back to the caller.
 */
package com.component.component_mine.activity.pictureSelector.selector.interfaces;

/**
 * One-value callback.
 */
public interface OnCallbackListener<T> {

    void onCall(T data);
}

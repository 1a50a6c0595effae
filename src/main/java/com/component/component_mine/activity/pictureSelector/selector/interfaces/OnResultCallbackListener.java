package com.component.component_mine.activity.pictureSelector.selector.interfaces;

import java.util.ArrayList;

/**
 * Result of a picture selection: the chosen media, or a cancel.
 */
public interface OnResultCallbackListener<T> {

    void onResult(ArrayList<T> result);

    void onCancel();
}

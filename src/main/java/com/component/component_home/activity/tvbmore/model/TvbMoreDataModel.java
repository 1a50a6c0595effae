/*
 * Response model holding a single TvbModel; @Keep stops code shrinking from renaming or removing
 * it, so reflective parsing can still fill the field.
 */
package com.component.component_home.activity.tvbmore.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;
import com.component.component_home.fragment.tvb.model.TvbModel;

@Keep
public class TvbMoreDataModel extends BaseModel {

    private TvbModel model;

    public TvbModel getModel() {
        return model;
    }

    public void setModel(TvbModel model) {
        this.model = model;
    }
}

package com.component.component_detail.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;

/**
 * Answer of liveTryWatch/selRecord: whether the user has already used the live try-watch of the
 * channel (isWatch).
 */
@Keep
public class TrySeeCollectModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        private boolean watch;

        public boolean isWatch() {
            return watch;
        }

        public void setWatch(boolean watch) {
            this.watch = watch;
        }

    }

}

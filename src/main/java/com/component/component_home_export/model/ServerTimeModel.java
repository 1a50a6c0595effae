/*
 * Maps the server-time answer onto BaseModel with a data wrapper, so callers read
 * getData().getTime().
 */
package com.component.component_home_export.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

/**
 * Answer of the content API's mServerTime: data.time = the server's clock in seconds.
 */
@Keep
public class ServerTimeModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        /**
         * A long that stays 0 when the answer has no time, so a missing value looks like the epoch
         * rather than like absence.
         */
        private long time;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}

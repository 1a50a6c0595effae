/*
 * Extends BaseModel with a data object that carries a single integer, resultNum.
 */
package com.component.component_mine.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;

/**
 * Answer of UDS collection/count.
 */
@Keep
public class CollectCountModel extends BaseModel {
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
         * A primitive, so a missing value reads as 0.
         */
        private int resultNum;

        public int getResultNum() {
            return resultNum;
        }

        public void setResultNum(int resultNum) {
            this.resultNum = resultNum;
        }
    }
}

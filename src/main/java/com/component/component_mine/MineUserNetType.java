/*
 * Lint-only constraint for the network type that navigatePayTypePage passes. SOURCE retention
 * drops it after compilation, and flag = true lets lint also accept bitwise combinations of the
 * five listed values.
 */
package com.component.component_mine;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户网络类型
 */
@IntDef(flag = true,
        value = {
                MineUserNetType.Net_Type_0,
                MineUserNetType.Net_Type_8,
                MineUserNetType.Net_Type_9,
                MineUserNetType.Net_Type_6,
                MineUserNetType.Net_Type_7
        })
@Retention(RetentionPolicy.SOURCE)
public @interface MineUserNetType {

    int Net_Type_0 = 0;
    int Net_Type_8 = 8;
    int Net_Type_9 = 9;
    int Net_Type_6 = 6;
    int Net_Type_7 = 7;

}

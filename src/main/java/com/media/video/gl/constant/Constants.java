/*
 * Byte sizes of float and short for buffer math, plus codes choosing the sensor that supplies
 * orientation.
 */
package com.media.video.gl.constant;

public class Constants {
    public static final int FLOAT_SIZE_BYTES = 4;
    public static final int SHORT_SIZE_BYTES = 2;

    // sensor的方向类型
    public static final int SENSOR_ACC = 1;              // 重力加速计方向
    public static final int SENSOR_MAG = 2;              // 磁场方向
    public static final int SENSOR_ROT = 11;              // 旋转向量方向
}

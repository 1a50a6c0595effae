/*
 * Reads device identity values: a display name, the Android ID and a hashed device ID.
 * fetchDeviceName tries a system property through reflection and falls back to the Bluetooth
 * adapter name. fetchDeviceID joins the Android ID, an IMEI read by reflection and a serial
 * property, then hashes the joined string with MD5Utils.md5. Each reflective step catches its own
 * exceptions, so a failure there adds an empty value instead of ending the call.
 */
package com.component.component_common.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanmerel.tv.framework.utils.common.encrypt.MD5Utils;
import com.lanmerel.tv.log.L;

import java.lang.reflect.Method;

public class DevicesInfoUtils {

    public static final String TAG = "DevicesInfoUtils";

    //获取devices name
    public static String fetchDeviceName(){
        String deviceName = "";
        try {
            // SystemProperties is reached through reflection. Any exception on this path, or an
            // unset property, switches to the Bluetooth adapter name.
            Class<?> aClass = Class.forName("android.os.SystemProperties");
            // SystemProperties.get is static, so invoking it with a null receiver works.
            Object inst = null;
            Method method_get = aClass.getDeclaredMethod("get", String.class);
            deviceName = (String) method_get.invoke(inst, "persist.sys.device_name");

            L.e(TAG, "反射:::deviceName--->>>"+deviceName);

        }catch (Exception e){
            e.printStackTrace();
        }
        // Also taken when the property is unset and get returns an empty string.
        if (TextUtils.isEmpty(deviceName)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on devices without Bluetooth, which gives "".
            deviceName = adapter != null ? adapter.getName() : "";
            L.e(TAG, "蓝牙:::deviceName--->>>"+deviceName);
        }
        return deviceName;
    }


    /**
     * 返回设备的androidID
     *
     * @param context
     * @return
     */
    public static String fetchAndroidID(Context context) {
        // A null context gives "".
        if (null==context)return "";
        String androidID = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        return androidID;
    }


    /**
     * 返回设备唯一标识码
     *
     * 由androidID、imei和serialNo拼接后取MD5得到
     *
     * @param context
     * @return
     */
    public static String fetchDeviceID(Context context) {

        if (null == context) return "";

        /*
         * 获取Android ID
         */
        String androidID = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);


        /*
         * 获取imei
         */
        String imeiStr;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure here, such as a missing method or a refused permission, leaves imeiStr
            // as "".
            Method getImei = telephonyManager.getClass().getMethod("getImei");
            imeiStr = (String) getImei.invoke(telephonyManager);
        } catch (Exception e) {
            e.printStackTrace();
            imeiStr = "";
        }

        /*
         * 获取serialNo
         */
        String serialNoStr = "";
        try {
            @SuppressLint("PrivateApi") Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            // The method is static, so the class object passed as receiver is ignored.
            serialNoStr = (String) (method.invoke(clazz, "ro.serialnocustom"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*
         * 拼接androidID imei serialNo 得到一个唯一的字符串
         */

        String devicesId = MD5Utils.md5(androidID + imeiStr + serialNoStr);

        L.e(TAG, "fetchDeviceID:::devicesId--->>>"+devicesId);

        return devicesId;
    }


}

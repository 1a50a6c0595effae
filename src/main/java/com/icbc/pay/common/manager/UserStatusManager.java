package com.icbc.pay.common.manager;

/**
 * The signed-in user's state as the SDK last learned it.
 */
public class UserStatusManager {
    /** 0: the user's real name is not verified. */
    public static int realNameFlg = 0;
    /** Whether the current flow started from QR-code payment. */
    public static boolean isQrCode = false;
}

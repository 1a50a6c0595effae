// Stand-in for com.utils.serviceUtils of the ICBC SDK's secure-keyboard library (closed, not
// served): the height of the secure keyboard. There is no secure keyboard here, so it takes no room.
package com.utils;

import android.app.Activity;

public class serviceUtils {

    public static int getKeyBoardHeight(Activity activity) {
        return 0;
    }
}

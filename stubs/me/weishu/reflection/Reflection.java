/*
 * Stand-in for FreeReflection's Reflection.unseal (me.weishu.reflection), which no registry
 * serves. The original lifts the platform's hidden-API restriction for the app process; the
 * restriction is a device matter, so this stand-in changes nothing and reports success (0).
 */
package me.weishu.reflection;

import android.content.Context;

public final class Reflection {

    private Reflection() {
    }

    public static int unseal(Context context) {
        return 0;
    }
}

package com.component.module_base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in an app market.
 */
public class UpdateAppUtils {

    public enum MarketPKG {
        GOOGLE("com.android.vending");

        public final String pkg;

        MarketPKG(String pkg) {
            this.pkg = pkg;
        }

        public String getPkg() {
            return pkg;
        }
    }

    /**
     * Opens market://details?id=appPkg in the market app marketPkg; without that market, in
     * any app that handles the link.
     */
    public static void jump2Market(Context context, String marketPkg, String appPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(marketPkg);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }
}

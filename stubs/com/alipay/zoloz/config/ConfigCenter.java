// Stand-in for ZOLOZ's com.alipay.zoloz.config.ConfigCenter (closed SDK, not served). The business
// config (licence and the like) comes from the ZOLOZ server, which is not here: it stays empty.
package com.alipay.zoloz.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();
    private final Map<String, Object> bizConfig = new HashMap<>();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getBizConfig() {
        return bizConfig;
    }
}

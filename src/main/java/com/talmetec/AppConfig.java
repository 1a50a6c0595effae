/*
 * Lists the module Application class names that ShellApp instantiates by reflection at startup.
 */
package com.talmetec;

public class AppConfig {
    /**
     * 启用的模块Application列表
     */
    public static String[] moduleApps = {
            "com.component.component_mine.MineApp",
            "com.component.component_home.HomeApp"
    };

}

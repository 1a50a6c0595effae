// Stand-in for the player SDK's module manager (com.talmerex.MediaPlayer.ModuleManager of the
// native MV3 player SDK, a renderer/device SDK that is not available here). Only the members
// the app calls: it lists the player modules the wanted codecs need and writes the SDK's
// plugin ini file naming where each module's library lies.
package com.talmerex.MediaPlayer;

import android.content.Context;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class ModuleManager {

    /** The libraries every player set-up loads (BaseModuleInit loads them by these names). */
    public static final String[] BASE_MODULES = {"mv3_platform", "mv3_common", "mv3_mpplat", "mv3_playerbase"};

    public final Context context;
    public final ArrayList<Integer> videoCodecs;
    public final ArrayList<Integer> audioCodecs;

    public ModuleManager(Context context, ArrayList<Integer> videoCodecs, ArrayList<Integer> audioCodecs) {
        this.context = context;
        this.videoCodecs = videoCodecs == null ? new ArrayList<Integer>() : videoCodecs;
        this.audioCodecs = audioCodecs == null ? new ArrayList<Integer>() : audioCodecs;
    }

    /**
     * The base modules, then one codec module per wanted four-character code ("264 " gives
     * "codec_264").
     */
    public ArrayList<String> QueryRequiredModules() {
        ArrayList<String> modules = new ArrayList<String>();
        for (String base : BASE_MODULES) {
            modules.add(base);
        }
        for (Integer code : videoCodecs) {
            modules.add("codec_" + fourcc(code));
        }
        for (Integer code : audioCodecs) {
            modules.add("codec_" + fourcc(code));
        }
        return modules;
    }

    /**
     * Writes the plugin ini: one "name=<libDir>lib<name>.so" line per required module.
     * Returns false when the file can't be written.
     */
    public boolean GenerateConfigFile(String libDir, String iniPath) {
        StringBuilder sb = new StringBuilder("[modules]\n");
        for (String module : QueryRequiredModules()) {
            sb.append(module).append('=').append(libDir).append("lib").append(module).append(".so\n");
        }
        try (FileWriter writer = new FileWriter(iniPath)) {
            writer.write(sb.toString());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String fourcc(int code) {
        if (code == Integer.MAX_VALUE) {
            return "all";
        }
        char[] chars = {(char) ((code >> 24) & 0xff), (char) ((code >> 16) & 0xff), (char) ((code >> 8) & 0xff), (char) (code & 0xff)};
        return new String(chars).trim().toLowerCase(Locale.ENGLISH);
    }
}

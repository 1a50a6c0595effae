/*
 * Header key, plus the player type values that performPLay compares against the playParams header
 * to choose view, render and media player.
 */
package com.component.module_base.player;

public @interface KEY_PLAYER_TYPE {
    /**
     * 播放器的类型KEY
     */
    String PLAYER_TYPE = "playerType";

    /**
     * arc的类型
     */
    String PLAYER_TYPE_ARC = "arc";

    /**
     * arc vr的类型
     */
    String PLAYER_TYPE_ARC_VR = "arc vr";

    /**
     * ijk的类型
     */
    String PLAYER_TYPE_IJK = "ijk";

    /**
     * ExoPlayer的类型
     */
    String PLAYER_TYPE_EXO = "exo";

    /**
     * 系统播放器的类型
     */
    String PLAYER_TYPE_SYSTEM = "system";
    /**
     * Matched exactly, case included, so a lower-case "youtube" falls to the system player.
     */
    String PLAYER_TYPE_YouTuBe = "YouTuBe";

}

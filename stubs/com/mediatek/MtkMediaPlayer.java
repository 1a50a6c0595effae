/*
 * Stand-in for the MTK system player com.mediatek.MtkMediaPlayer (a device class in
 * /system/framework/com.mediatek.mmp.jar, found only on MTK TV boards). MTKPlayer loads it by
 * name and calls it by reflection; this stand-in is the platform MediaPlayer with the player-type
 * switch MTKPlayer sets, so on the host it behaves as the system player does.
 */
package com.mediatek;

import android.media.MediaPlayer;

public class MtkMediaPlayer extends MediaPlayer {

    public enum PlayerType {
        MTK_NORMAL_PLAYER,
        MTK_STREAM_PLAYER
    }

    private PlayerType playerType = PlayerType.MTK_NORMAL_PLAYER;

    public MtkMediaPlayer() {
        super();
    }

    public void setPlayerType(PlayerType playerType) {
        this.playerType = playerType;
    }

    public PlayerType getPlayerType() {
        return playerType;
    }
}

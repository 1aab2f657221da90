/*
 * Integer codes and matching messages that the player passes to onPlayError: invalid source,
 * player exception and buffering timeout.
 */
package com.sun.right.cleanr.player;

public class VideoError {
    public static final int CODE_SOURCE_INVALID = 0;
    public static final int CODE_PLAYER_EXCEPITON = 1;
    public static final int CODE_BUFFERING_TIME_OUT = 2;

    public static final String MSG_SOURCE_INVALID = "video source invalid";
    public static final String MSG_PLAYER_EXCEPITON = "player excepiton";
    public static final String MSG_BUFFERING_TIME_OUT = "video buffering time out";
}

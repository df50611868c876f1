// Stand-in for com.xiao.nicevideoplayer.NiceVideoPlayerManager (xiaoyanger0825 NiceVieoPlayer), which no registry serves.
// The manager tracks the NiceVideoPlayer currently playing. The app plays its videos with JiaoZiVideoPlayer and makes no
// NiceVideoPlayer, so there is never a current player here: back is not consumed and there is nothing to release.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager instance;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) {
            instance = new NiceVideoPlayerManager();
        }
        return instance;
    }

    /** True when a player left full screen or a tiny window; with no player, false. */
    public boolean onBackPressd() {
        return false;
    }

    public void releaseNiceVideoPlayer() {
    }
}

// Stand-in for com.mklimek:frameviedoview (not served), see FrameVideoView.
package com.mklimek.frameviedoview;

import android.media.MediaPlayer;

public interface FrameVideoViewListener {
    void mediaPlayerPrepared(MediaPlayer mediaPlayer);

    void mediaPlayerPrepareFailed(MediaPlayer mediaPlayer, String error);
}

// Stand-in for com.mklimek:frameviedoview's FrameVideoView (not served): a plain VideoView that prepares the video
// with the platform's MediaPlayer, loops it and reports to the listener; the listener starts it.
package com.mklimek.frameviedoview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FrameVideoView extends VideoView {
    private FrameVideoViewListener listener;

    public FrameVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.setLooping(true);
            if (listener != null) listener.mediaPlayerPrepared(mediaPlayer);
        });
        setOnErrorListener((mediaPlayer, what, extra) -> {
            if (listener != null) listener.mediaPlayerPrepareFailed(mediaPlayer, "MediaPlayer error " + what + "/" + extra);
            return true;
        });
    }

    public void setup(Uri videoUri) {
        setVideoURI(videoUri);
    }

    public void setFrameVideoViewListener(FrameVideoViewListener listener) {
        this.listener = listener;
    }
}

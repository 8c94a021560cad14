/*
 * Starts playback as soon as the video view's media player is prepared, while a failed prepare is
 * ignored so playback never begins.
 */
package com.mirator.proPhotoEditor.activities

import android.media.MediaPlayer
import android.util.Log
import com.mklimek.frameviedoview.FrameVideoViewListener

class MediaPlayerPreparedListener : FrameVideoViewListener {

    override fun mediaPlayerPrepareFailed(mediaPlayer: MediaPlayer?, str: String?) {
    }

    override fun mediaPlayerPrepared(mediaPlayer: MediaPlayer) {
        Log.d("jejeje ", "mediaPlayerPrepared: ")
        mediaPlayer.start()
    }
}

/*
 * Creates one ExoPlayer lazily, returns it on every later getPlayer call, and releases it when the
 * model is cleared.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.torvevel.common.mvvmhelper.base.BaseViewModel

class VideoPlayerViewModel : BaseViewModel() {
    private var player: ExoPlayer? = null

    fun getPlayer(context: Context): ExoPlayer {
        if (player == null) {
            // Built from the application context so the kept player holds no activity reference.
            player = ExoPlayer.Builder(context.applicationContext).build()
        }
        return player!!
    }

    override fun onCleared() {
        super.onCleared()
        player?.release()
        player = null
    }
}

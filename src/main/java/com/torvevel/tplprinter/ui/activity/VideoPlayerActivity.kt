/*
 * Plays one video from the url extra with a player held by the view model and shows the title
 * extra in the toolbar. onStart attaches the player to the view and loads the url only when the
 * player has no media yet. onStop pauses and detaches the player, noting whether it was playing so
 * that the next onStart can resume it.
 */
package com.torvevel.tplprinter.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.media3.common.MediaItem
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.databinding.ActivityVideoPlayerBinding
import com.torvevel.tplprinter.ui.viewmodel.VideoPlayerViewModel

class VideoPlayerActivity : BaseActivity<VideoPlayerViewModel, ActivityVideoPlayerBinding>() {

    companion object{
        const val TITLE = "title"
        const val URL = "url"

        fun startActivity(context: Context, title: String, url: String) {
            context.startActivity(
                Intent(context, VideoPlayerActivity::class.java).apply {
                    putExtra(TITLE, title)
                    putExtra(URL, url)
                }
            )
        }
    }

    /**
     * Set in onStop from playWhenReady and read in onStart, so playback resumes only if it was
     * playing when the screen was hidden.
     */
    private var resumeOnStart = false

    /**
     * Initialize-Title
     */
    private fun initToolBar() {
        val title = intent.getStringExtra(TITLE)
        mToolbar.initBack(if (title.isNullOrEmpty()) "" else title) {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolBar()
    }

    override fun onStart() {
        super.onStart()
        // 设置播放器
        val player = mViewModel.getPlayer(this)
        mBind.playerView.player = player

        // A player that already holds an item is being reused, for instance after a rotation or a
        // return from the background, so the url is not loaded again.
        if (player.currentMediaItem == null) {
            // Create a new MediaItem.
            val itemUrl = intent.getStringExtra(URL)
            if (!itemUrl.isNullOrEmpty()) {
                val mediaItem = MediaItem.fromUri(itemUrl)
                // Set the media item to be played.
                player.setMediaItem(mediaItem)
                // Prepare the player.
                player.prepare()
                // Start the playback.
                player.playWhenReady = true
            }
        } else if (resumeOnStart) {
            player.play()
        }
    }

    override fun onStop() {
        super.onStop()
        val player = mBind.playerView.player
        // A configuration change hands the same player to the new screen, which plays on.
        if (!isChangingConfigurations) {
            resumeOnStart = player?.playWhenReady == true
            // Pausing here means a hidden screen does not keep playing, and resumeOnStart has
            // already saved the earlier state.
            player?.pause()
        }
        // 解除播放器绑定
        mBind.playerView.player = null
    }

}

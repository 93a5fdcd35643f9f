/*
 * Plays one video with a caption. toStart puts the URL and caption into an Intent, and initView
 * reads them back with empty-string defaults, finds the player and starts playback at once. The
 * lifecycle overrides hand pause, resume, back and destroy to Jzvd's static controls, so playback
 * follows the activity.
 */
package com.teltavia.common_core.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.jzvd.Jzvd
import cn.media.dy.MyVideoPlayer
import com.teltavia.common_core.R
import com.teltavia.common_core.ui.activity.BaseActivity

class VideoMsgPlayerActivity : BaseActivity() {
    
    private var url: String = ""
    private var desc: String = ""

    private var videoPlayer: MyVideoPlayer? = null

    companion object {
        /**
         * A null url or desc is stored as a null extra, which initView turns into an empty string.
         */
        fun toStart(context: Context, url: String?, desc: String? = "") {
            val intent = Intent(context, VideoMsgPlayerActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("desc", desc)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_msg_player
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        url = intent.getStringExtra("url") ?: ""
        desc = intent.getStringExtra("desc") ?: ""

        videoPlayer = findViewById(R.id.videoPlayer)

        playVideo()
    }

    override fun onBackPressed() {
        // When the player itself handles the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    fun playVideo() {
        // If the layout lacks a videoPlayer view, findViewById gives null and nothing plays.
        videoPlayer?.let {
            it.setUp(url, desc, Jzvd.SCREEN_NORMAL)
            it.startVideo()
        }
    }
}

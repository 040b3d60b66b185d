// Stand-in for GSYVideoPlayer's GSYVideoManager: remembers the player last started.
package com.shuyu.gsyvideoplayer

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.lang.ref.WeakReference

object GSYVideoManager {
    internal var current: WeakReference<StandardGSYVideoPlayer>? = null

    @JvmStatic
    fun releaseAllVideos() {
        current?.get()?.release()
        current = null
    }
}

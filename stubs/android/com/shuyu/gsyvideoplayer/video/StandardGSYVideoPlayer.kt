// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: decodes and draws no video; keeps the URL,
// the title and the play state.
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import java.lang.ref.WeakReference

class StandardGSYVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val backButton = ImageView(context)
    val titleTextView = TextView(context)
    var url: String? = null
        private set
    var isPlaying = false
        private set
    private var paused = false

    init {
        setBackgroundColor(Color.BLACK)
        titleTextView.setTextColor(Color.WHITE)
        addView(backButton)
        addView(titleTextView)
    }

    /**
     * cacheWithPlay is ignored, unlike GSYVideoPlayer, which caches the video while playing.
     */
    fun setUp(url: String?, cacheWithPlay: Boolean, title: String?): Boolean {
        this.url = url
        titleTextView.text = title
        return true
    }

    /**
     * Ignored here, while the library uses this to switch its swipe gestures on or off.
     */
    fun setIsTouchWiget(isTouchWiget: Boolean) {}

    fun startPlayLogic() {
        isPlaying = url != null
        paused = false
        GSYVideoManager.current = WeakReference(this)
    }

    fun onVideoPause() {
        if (isPlaying) {
            isPlaying = false
            paused = true
        }
    }

    fun onVideoResume() {
        if (paused) {
            isPlaying = true
            paused = false
        }
    }

    internal fun release() {
        isPlaying = false
        paused = false
    }
}

/*
 * At most one MediaPlayer lives in player, and it is always for currentPosition. Every switch runs
 * releasePlayer first, which also hides the TextureView of every attached row. The active flag,
 * set by resumePlay and cleared by pausePlay, decides whether moveTo starts the new row and
 * whether a prepared player starts. The surface reaches the player in one of two ways: startRow
 * attaches the current row's texture if it already exists, and RowHolder attaches it when it
 * appears later.
 */
package com.jalvitra.shimi.comn.aliyunlistplayer.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.bean.beans.Playlet
import com.jalvitra.shimi.comn.bean.beans.VideoDetailBean
import kotlin.math.abs

/**
 * A vertical, page-snapping list of full-screen video rows that plays the current row with
 * android.media.MediaPlayer. Sources are registered by uid (addVid) and the correlation table maps
 * a row position to its uid; a row without one plays its own playUrl. Playback runs between
 * resumePlay and pausePlay; settling on another row switches the source to that row. A row shows
 * its dark placeholder and title until its video is ready, then the video's surface.
 */
class AliyunListPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * episode is the 1-based index within the list passed to setData, so each appended batch
     * numbers its episodes from 1 again.
     */
    private class Row(val playlet: Playlet, val video: VideoDetailBean, val episode: Int)

    private val rows = mutableListOf<Row>()
    /**
     * Maps a uid to its URL; calling addVid again with the same uid replaces the URL.
     */
    private val sources = HashMap<String, String>()
    /**
     * setCorrelationTable replaces this table whole rather than merging into it.
     */
    private var correlationTable = SparseArray<String>()
    private val layoutManager = LinearLayoutManager(context)
    private val recyclerView = RecyclerView(context)
    private var currentPosition = 0
    private var active = false
    private var player: MediaPlayer? = null
    /**
     * Set by the prepared callback and cleared on every release. start and pause are called only
     * while it is true, because MediaPlayer's state machine forbids them before preparation
     * completes.
     */
    private var prepared = false

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = RowAdapter()
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // For example, after a swipe from row 2 that snaps to row 3, this returns 3 and
                // moveTo switches playback.
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                    moveTo(position)
                }
            }
        })
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun addVid(url: String, uid: String) {
        sources[uid] = url
    }

    fun setCorrelationTable(table: SparseArray<String>) {
        correlationTable = table
    }

    /**
     * Adds the playlet's videos as rows (replacing all rows when isRefresh) and makes the row at
     * position within the added list the current one.
     */
    fun setData(list: MutableList<VideoDetailBean>, playlet: Playlet, isRefresh: Boolean, position: Int) {
        if (isRefresh) rows.clear()
        val start = rows.size
        list.forEachIndexed { index, video -> rows.add(Row(playlet, video, index + 1)) }
        recyclerView.adapter?.notifyDataSetChanged()
        // With an empty list, the adapter still refreshes, but the current row and the player stay
        // as they were.
        if (list.isEmpty()) return
        // position is clamped into the added batch: with 4 rows already present and a list of 3,
        // position 5 gives 4 + 2 = 6.
        val target = start + position.coerceIn(0, list.size - 1)
        recyclerView.scrollToPosition(target)
        moveTo(target)
    }

    /** Scrolls to the first row of the playlet and makes it the current one. */
    fun smoothtToData(playlet: Playlet) {
        val position = rows.indexOfFirst { it.playlet == playlet }
        if (position < 0) return
        // A far row is jumped near first, so the smooth scroll covers one row, not the whole list.
        if (abs(position - currentPosition) > 1) {
            // For example, from row 0 to row 5, the list first jumps to row 4.
            recyclerView.scrollToPosition(if (position < currentPosition) position + 1 else position - 1)
        }
        recyclerView.smoothScrollToPosition(position)
        moveTo(position)
    }

    fun pausePlay() {
        active = false
        // active is cleared even when no player exists, so a player created later will not start
        // on its own.
        val mp = player ?: return
        if (prepared && mp.isPlaying) mp.pause()
    }

    fun resumePlay() {
        active = true
        val mp = player
        if (mp == null) {
            // There is no player on the first resume, or when startRow gave up on an empty URL or
            // a failed setup, so one is built for the current row.
            startRow(currentPosition)
        } else if (prepared) {
            // A player that is still preparing is left alone; its prepared callback starts it
            // because active is now true.
            mp.start()
        }
    }

    private fun moveTo(position: Int) {
        // Settling again on the row that is already playing keeps its player.
        if (position == currentPosition && player != null) return
        currentPosition = position
        releasePlayer()
        if (active) startRow(position)
    }

    private fun urlOf(position: Int): String? {
        val uid = correlationTable.get(position)
        // The URL registered for the uid wins. Without a uid or a registered URL, the row's
        // playUrl is used, and a position past the last row gives null.
        return (if (uid != null) sources[uid] else null) ?: rows.getOrNull(position)?.video?.playUrl
    }

    private fun startRow(position: Int) {
        releasePlayer()
        val url = urlOf(position)
        // Without a URL, player stays null and the row keeps showing its placeholder.
        if (url.isNullOrEmpty()) return
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setDataSource(url)
            mp.isLooping = true
            mp.setOnPreparedListener {
                prepared = true
                currentHolder()?.texture?.visibility = VISIBLE
                // The identity check ignores a player that is no longer current, and active is
                // checked because pausePlay may have run during preparation.
                if (active && player === it) it.start()
            }
            mp.setOnErrorListener { _, what, extra ->
                Log.w(TAG, "playback error $what/$extra on row $position")
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                true
            }
            // When the row's view is not laid out yet, no surface is set here;
            // onSurfaceTextureAvailable sets it later.
            currentTexture()?.let { mp.setSurface(Surface(it)) }
            mp.prepareAsync()
        } catch (e: Exception) {
            Log.w(TAG, "cannot play row $position: $url", e)
            // Drops the half-built player, so player is null and a later resumePlay tries again.
            releasePlayer()
        }
    }

    private fun currentHolder() = recyclerView.findViewHolderForAdapterPosition(currentPosition) as? RowHolder

    private fun currentTexture(): SurfaceTexture? = currentHolder()?.texture?.surfaceTexture

    private fun releasePlayer() {
        player?.release()
        player = null
        prepared = false
        // Only attached rows are hidden here; rows bound later take their visibility from
        // onBindViewHolder.
        for (i in 0 until recyclerView.childCount) {
            (recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as RowHolder).texture.visibility = INVISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        // player is null afterwards, so resumePlay after reattaching builds a new player for the
        // current row.
        releasePlayer()
        super.onDetachedFromWindow()
    }

    private inner class RowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_aliyun_list_player, parent, false)
    ), TextureView.SurfaceTextureListener {
        val texture: TextureView = itemView.findViewById<TextureView>(R.id.list_player_texture)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.list_player_title)!!

        init {
            texture.surfaceTextureListener = this
        }

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            if (bindingAdapterPosition == currentPosition) player?.setSurface(Surface(surface))
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            if (bindingAdapterPosition == currentPosition) player?.setSurface(null)
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    private inner class RowAdapter : RecyclerView.Adapter<RowHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(parent)

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val row = rows[position]
            holder.title.text = context.getString(R.string.widgets_player_row, row.playlet.videoName, row.episode).trim()
            // A rebound current row shows its video only once it is prepared.
            holder.texture.visibility = if (prepared && position == currentPosition) VISIBLE else INVISIBLE
        }

        override fun getItemCount(): Int = rows.size
    }

    private companion object {
        const val TAG = "AliyunListPlayerView"
    }
}

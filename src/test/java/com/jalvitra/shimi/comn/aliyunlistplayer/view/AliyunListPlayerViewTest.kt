/*
 * Checks with Robolectric's ShadowMediaPlayer that AliyunListPlayerView plays the URL registered
 * for a row's uid, found through the row-to-uid correlation table, rather than the row's playUrl.
 * No player is created by setData or setCorrelationTable. After resumePlay a single player is
 * created, and pausePlay and resumePlay then move that same player between PAUSED and STARTED.
 */
package com.jalvitra.shimi.comn.aliyunlistplayer.view

import android.media.MediaPlayer
import android.util.SparseArray
import com.jalvitra.shimi.comn.bean.beans.Playlet
import com.jalvitra.shimi.comn.bean.beans.VideoDetailBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AliyunListPlayerViewTest {

    @Test
    fun currentRowPlaysItsRegisteredSourceBetweenResumeAndPause() {
        val urls = listOf("https://videos.test/a.mp4", "https://videos.test/b.mp4")
        // Registers media info for both URLs with the shadow so a player given either one can
        // prepare and start.
        urls.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(5000, 10)) }
        val players = mutableListOf<MediaPlayer>()
        // Every MediaPlayer the view creates is collected, so the test can count them.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }

        val view = AliyunListPlayerView(RuntimeEnvironment.getApplication())
        val table = SparseArray<String>()
        val rows = MutableList(4) { i ->
            // Rows 0 and 2 share a URL; only their uids tell them apart.
            view.addVid(urls[i % 2], "uid$i")
            table.put(i, "uid$i")
            // playUrl is deliberately unregistered: had the view used it, the data source below
            // would not match urls[0].
            VideoDetailBean().apply { playUrl = "unregistered-$i"; mediaId = urls[i % 2] }
        }
        val playlet = Playlet(videoName = "p")
        view.setData(rows, playlet, true, 3)
        view.setCorrelationTable(table)
        // Loading the rows and the table alone creates no player.
        assertEquals(0, players.size)

        view.smoothtToData(playlet)
        view.resumePlay()
        // The main looper is run for 100 ms so the posted preparation and start can happen.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        val shadow = shadowOf(players.single())
        // Row 0 maps to uid0, which addVid registered with urls[0]. Row 2 shares that URL but not
        // the uid.
        assertEquals(DataSource.toDataSource(urls[0]), shadow.dataSource)
        assertEquals(State.STARTED, shadow.state)

        view.pausePlay()
        assertEquals(State.PAUSED, shadow.state)
        view.resumePlay()
        assertEquals(State.STARTED, shadow.state)
        // Pause and resume reuse the one player instead of creating another.
        assertEquals(1, players.size)
    }
}

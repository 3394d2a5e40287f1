package com.jalvitra.shimi.comn.widgets

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.bean.TplBean
import com.jalvitra.shimi.comn.bean.TplBeanExtraContext
import com.jalvitra.shimi.comn.bean.beans.HomeHeadLineMessageBean
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.widgets.flip.CommonFlipContainerView
import com.jalvitra.shimi.comn.widgets.flip.FlipAdapter
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Each view flips every 3 s (the container view every 4 s) with a 600 ms slide; the container that ends in place shows the next item. */
@RunWith(RobolectricTestRunner::class)
class FlipViewsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun <V : View> host(view: V): V = view.also {
        activity.setContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300))
        // Robolectric leaves the window's visibility GONE; this is what a device tells on showing it.
        activity.window.decorView.dispatchWindowVisibilityChanged(View.VISIBLE)
    }

    /**
     * Idles until n flips have each put a new item in view: read gives the item of the container
     * (first id) resting in view through its child (second id), or null while none rests or it loads.
     */
    private fun <V : View, T : Any> flips(n: Int, root: View, slots: List<Pair<Int, Int>>, read: (V) -> T?): List<T> {
        val seen = mutableListOf<T>()
        while (seen.size < n) {
            check(SystemClock.uptimeMillis() < 60_000) { "only ${seen.size} flips" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
            val item = slots.singleOrNull { root.findViewById<View>(it.first).translationY == 0f }?.let { read(root.findViewById<View>(it.first).findViewById(it.second)) }
            if (item != null && item.toString() != seen.lastOrNull()?.toString()) seen += item
        }
        return seen
    }

    @Test
    fun headlineFlipsThroughPushedMessagesInTheirStyles() {
        val view = host(HomeFlipHeadlineView(activity))
        view.minCount = 3
        val told = mutableListOf<String?>()
        view.flipListener = object : HomeFlipHeadlineView.FlipListener {
            override fun flip(tpl: HomeHeadLineMessageBean?) { told += tpl?.tpl?.textParams?.get("n") }
        }
        fun push(n: String) = view.pushMessage(HomeHeadLineMessageBean(TplBean(hashMapOf("n" to n), TplBeanExtraContext(), "{n}到了",
            textStyles = """{"n":{"color":"#FF0000"}}""")))
        listOf("A", "B", "C").forEach { push(it) }
        val slots = listOf(R.id.message_container1 to R.id.dst_line_01, R.id.message_container2 to R.id.dst_line_02)
        val shown = flips(4, view, slots) { it: TextView -> it.text }
        assertEquals(listOf("A到了", "B到了", "C到了", "A到了"), shown.map { it.toString() })
        assertEquals(Color.RED, (shown[1] as Spanned).getSpans(0, 1, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(listOf("A", "A", "B", "C", "A"), told)

        // A fourth message passes minCount: the played A before the one on screen goes, and none is skipped.
        push("D")
        flips(4, view, slots) { it: TextView -> it.text }
        assertEquals(listOf("A", "A", "B", "C", "A", "B", "C", "D"), told)
    }

    @Test
    fun imageViewFlipsThroughItsPictures() {
        // Pictures 1, 2 and 3 pixels wide, so the width tells which one a slot shows.
        val dir = Files.createTempDirectory("flip").toFile()
        (1..3).forEach { ImageIO.write(BufferedImage(it, it, BufferedImage.TYPE_INT_RGB), "png", File(dir, "$it.png")) }
        val imageUrl = CommonInit.instance.imageUrl
        CommonInit.instance.imageUrl = "file:" + dir.path
        try {
            val view = host(HomeFlipImageView(activity))
            view.setData(listOf("1.png", "2.png", "3.png"))
            val widths = flips(3, view, listOf(R.id.message_container1 to R.id.sd_header_01, R.id.message_container2 to R.id.sd_header_02)) { image: ImageView ->
                (image.drawable as? BitmapDrawable)?.bitmap?.width
            }
            assertEquals(listOf(2, 3, 1), widths)
        } finally {
            CommonInit.instance.imageUrl = imageUrl
        }
    }

    @Test
    fun flipContainerShowsItsAdapterItemsAndHandsOnTheTappedOne() {
        val view = host(CommonFlipContainerView(activity))
        val tapped = mutableListOf<String>()
        val adapter = object : FlipAdapter<String>() {
            override fun layoutId() = android.R.layout.simple_list_item_1
            override fun onTapIt(view: View, item: String) { tapped += item }
            override fun convert(info: String, rootView: View) { findView<TextView>(rootView, android.R.id.text1)?.text = info }
        }
        view.setAdapter(adapter)
        adapter.pushData(listOf("A", "B", "C"))
        val shown = flips(3, view, listOf(R.id.fl_container_01 to android.R.id.text1, R.id.fl_container_02 to android.R.id.text1)) { it: TextView -> it.text.toString() }
        assertEquals(listOf("B", "C", "A"), shown)
        // The third flip brought container 1 into view.
        view.findViewById<View>(R.id.fl_container_01).performClick()
        assertEquals(listOf("A"), tapped)
    }
}

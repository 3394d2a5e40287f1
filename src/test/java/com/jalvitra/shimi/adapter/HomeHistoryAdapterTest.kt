/*
 * Checks that HomeHistoryAdapter in a two-column GridLayoutManager gives the banner item the full
 * row width and every other item one column. It uses the same span lookup as the home tab
 * fragments, which returns 2 for view type 2 and 1 otherwise. So the test passes only if the
 * adapter maps a BANNER item to view type 2.
 */
package com.jalvitra.shimi.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvitra.shimi.comn.bean.beans.MultiBean
import com.jalvitra.shimi.comn.bean.beans.Playlet
import com.jalvitra.shimi.comn.constant.ProgramItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeHistoryAdapterTest {

    @Test
    fun bannerRowSpansTheWholeGridAndOtherItemsOneColumn() {
        val adapter = HomeHistoryAdapter()
        // The same lookup as HomeHistoryTabFragment / HomeFollowTabFragment.
        adapter.setGridSpanSizeLookup { _, viewType, _ -> if (viewType == 2) 2 else 1 }
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        val manager = GridLayoutManager(list.context, 2)
        list.layoutManager = manager
        list.adapter = adapter
        adapter.setList(listOf(
            MultiBean(ProgramItemType.NORMAL, Playlet(videoName = "a")),
            MultiBean(ProgramItemType.NORMAL, Playlet(videoName = "b")),
            MultiBean(ProgramItemType.BANNER, emptyList<Any>()),
            MultiBean(ProgramItemType.NORMAL, Playlet(videoName = "c"))
        ))
        // Sizes follow the lookup: the two normal items and "c" get 1, and the banner gets 2.
        assertEquals(listOf(1, 1, 2, 1), (0..3).map { manager.spanSizeLookup.getSpanSize(it) })
        // Index trace: "a" takes column 0 and "b" column 1. The banner needs both columns, so it
        // starts a new row at 0. "c" then starts the next row at 0.
        assertEquals(listOf(0, 1, 0, 0), (0..3).map { manager.spanSizeLookup.getSpanIndex(it, 2) })
    }
}

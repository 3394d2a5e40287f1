/*
 * Tests HomeFragment hosted in a bare FragmentActivity. It covers the three tab titles, page
 * switching by title tap and by the home info's default tab, gray mode, and recovery from an empty
 * tab list. A last test checks Java serialization of HomePageTab. The views helper flattens the
 * view tree so titles can be found wherever the indicator places them. The single RESUMED child
 * fragment shows which page is on screen, and each change is followed by idling the main looper
 * for 100 ms so pager and indicator updates settle.
 */
package com.jalvitra.shimi.ui.main

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.basic.QueryType
import com.jalvitra.shimi.comn.bean.beans.HomeInfo
import com.jalvitra.shimi.comn.bean.beans.HomePageTab
import com.jalvitra.shimi.comn.bean.beans.PagerTab
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import com.jalvitra.shimi.comn.widgets.indicator.ScaleTransitionPagerTitleView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * Depth-first list of v and all its descendants, parent before children; a view that is not a
     * ViewGroup yields only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun showsTheThreeTabsAndSwitchesPagesByTitleAndByTheDefaultTab() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val pager = home.requireView().findViewById<ViewPager2>(R.id.view_pager)
        val titles = views(home.requireView()).filterIsInstance<ScaleTransitionPagerTitleView>()
        assertEquals(listOf("看过", "追剧", "推荐"), titles.map { it.text.toString() })
        // Only the page on screen should be RESUMED, and single fails if none or more than one is.
        fun shown() = home.childFragmentManager.fragments.single { it.lifecycle.currentState == Lifecycle.State.RESUMED }
        assertEquals(HomeHistoryTabFragment::class.java, shown().javaClass)

        // Tapping the second title must move the pager to index 1 and resume the follow tab.
        titles[1].performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(1, pager.currentItem)
        assertEquals(HomeFollowTabFragment::class.java, shown().javaClass)
        // The selected title turns white while the others take the percent50translucentWhite
        // color.
        assertEquals(activity.getColor(R.color.white), titles[1].currentTextColor)
        assertEquals(activity.getColor(R.color.percent50translucentWhite), titles[0].currentTextColor)

        // The home info's default tab switches the page; its gray mode grays the whole page.
        ViewModelProvider(activity)[MainConnectViewModel::class.java].homeInfo.value = HomeInfo(defaultTab = "Recommend", grayMode = true)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Recommend is the third tab, so the default tab moves the pager to index 2.
        assertEquals(2, pager.currentItem)
        // Gray mode shows up as a hardware layer on home_container.
        assertEquals(View.LAYER_TYPE_HARDWARE, home.requireView().findViewById<View>(R.id.home_container).layerType)
    }

    @Test
    fun anEmptyFirstTabListLeavesALaterOneToRender() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // The fragment-scoped HomeViewModel's list is emptied in place, so the first render finds
        // no tabs and shows no titles.
        val tabs = ViewModelProvider(home)[HomeViewModel::class.java].tabTitles
        val all = ArrayList(tabs)
        tabs.clear()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(0, views(home.requireView()).filterIsInstance<ScaleTransitionPagerTitleView>().size)

        // Putting the titles back and refreshing must render all three, proving the earlier empty
        // state did not stop a later render.
        tabs.addAll(all)
        ViewModelProvider(home)[HomeViewModel::class.java].queryInfo(QueryType.REFRESH)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(3, views(home.requireView()).filterIsInstance<ScaleTransitionPagerTitleView>().size)
    }

    @Test
    fun homeTabsSerializeWithTheirTabs() {
        val page = HomePageTab().apply { homeCategories = listOf(PagerTab("看过", "History")) }
        // A round trip through ObjectOutputStream and ObjectInputStream, after which
        // homeCategories must compare equal to the original list.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(page) } }.toByteArray()
        val read = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as HomePageTab
        assertEquals(page.homeCategories, read.homeCategories)
    }
}

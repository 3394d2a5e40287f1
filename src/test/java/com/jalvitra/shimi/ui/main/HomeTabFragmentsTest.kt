/*
 * Runs the history and follow home tabs through one shared scenario, with no backend involved.
 * Each fragment is hosted in a bare FragmentActivity. The test then sets loadState and list values
 * on the fragment's view model directly, the way a request would post them. After each value it
 * checks the refresh layout, the StatePageView pages and the load-more status of
 * HomeHistoryAdapter. check is generic over the view model type: one lambda picks the list
 * LiveData and another performs the reload tap, because the two tabs reload in different ways.
 */
package com.jalvitra.shimi.ui.main

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.jalvitra.shimi.R
import com.jalvitra.shimi.adapter.HomeHistoryAdapter
import com.jalvitra.shimi.comn.base.BaseVMFragment
import com.jalvitra.shimi.comn.basic.NetState
import com.jalvitra.shimi.comn.basic.NetStateType
import com.jalvitra.shimi.comn.basic.ReactiveData
import com.jalvitra.shimi.comn.basic.RootListData
import com.jalvitra.shimi.comn.bean.beans.MultiBean
import com.jalvitra.shimi.comn.bean.beans.Playlet
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.constant.ProgramItemType
import com.jalvitra.shimi.comn.widgets.statepage.StatePageView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The list queries of both tabs have no backend call, so the results their view models post
 * (dataList pages and errors, loadState) are given here the way request() posts them.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabFragmentsTest {

    /**
     * Runs main-looper tasks due within the next 200 ms, so posted work and short delays finish
     * before the next assertion.
     */
    private fun idle() = ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

    /**
     * Builds a SUCCESS result with n NORMAL rows named v0 to v(n-1); isPull marks a first page or
     * refresh, and hasMore tells the adapter whether more pages follow, so page(true, 2, true)
     * gives v0, v1 with load-more still open.
     */
    private fun page(isPull: Boolean, n: Int, hasMore: Boolean) = ReactiveData(NetStateType.SUCCESS,
        RootListData(MutableList(n) { MultiBean(ProgramItemType.NORMAL, Playlet(videoName = "v$it")) }, isPull, hasMore))

    /**
     * The steps must run in this order: each value builds on the page and load-more state left by
     * the one before it.
     */
    private fun <VM : BaseViewModel> check(tab: BaseVMFragment<VM>, data: (VM) -> MutableLiveData<ReactiveData<RootListData<MultiBean>>>, reload: (StatePageView) -> Unit) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its view exists for the lookups below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        idle()
        val state = tab.requireView().findViewById<StatePageView>(R.id.state_pager_view)
        val refresh = tab.requireView().findViewById<View>(R.id.mRefreshLayout)
        val adapter = tab.requireView().findViewById<RecyclerView>(R.id.authorList).adapter as HomeHistoryAdapter
        val list = data(tab.mViewModel)

        // LOADING hides the refresh layout and shows only the loading view of the state page.
        tab.mViewModel.loadState.value = NetState(NetStateType.LOADING)
        assertEquals(listOf(GONE, VISIBLE), listOf(refresh.visibility, state.loadingView.visibility))
        // An empty first page switches the state page to its empty view and text.
        list.value = page(true, 0, false)
        assertEquals(VISIBLE, state.emptyView.visibility)
        assertEquals("暂无数据", state.findViewById<TextView>(R.id.state_empty_text).text.toString())

        // A first page shows the list; the footer coming into view asks for the next page.
        list.value = page(true, 2, true)
        idle()
        assertEquals(listOf(VISIBLE, GONE), listOf(refresh.visibility, state.visibility))
        // Because hasMore is true and the footer is on screen after idling, the adapter is already
        // asking for the next page.
        assertEquals(LoadMoreStatus.Loading, adapter.loadMoreModule.loadMoreStatus)
        // A page with isPull false appends rather than replaces: the 2 rows plus 1 give v0, v1,
        // v0, and hasMore false ends load-more.
        list.value = page(false, 1, false)
        assertEquals(listOf("v0", "v1", "v0"), adapter.data.map { (it.content as Playlet).videoName })
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        // An error with isRefresh false is taken as a failed next page, so only the load-more
        // status changes.
        list.value = ReactiveData(NetStateType.ERROR, isRefresh = false)
        assertEquals(LoadMoreStatus.Fail, adapter.loadMoreModule.loadMoreStatus)
        // An error with the default isRefresh is taken as a failed refresh and only shows a toast;
        // the list stays.
        list.value = ReactiveData(NetStateType.ERROR)
        assertEquals("刷新失败", ShadowToast.getTextOfLatestToast())

        // A failed first load shows the error page; its reload queries again (loadState LOADING, SUCCESS).
        tab.mViewModel.loadState.value = NetState(NetStateType.LOADING)
        // NETWORK_ERROR after LOADING shows the error page in place of the list.
        tab.mViewModel.loadState.value = NetState(NetStateType.NETWORK_ERROR)
        assertEquals(listOf(GONE, VISIBLE), listOf(refresh.visibility, state.errorView.visibility))
        // The reload runs a real query of the view model; after idling it reports success and the
        // list is shown again.
        reload(state)
        idle()
        assertEquals(VISIBLE, refresh.visibility)
    }

    /**
     * The history tab reloads only from the retry button inside the error page.
     */
    @Test
    fun historyTabShowsStatesPagesAndRetriesByItsButton() =
        check(HomeHistoryTabFragment.newInstance(), { it.dataList }) { it.findViewById<View>(R.id.state_error_retry).performClick() }

    /**
     * The follow tab reloads from a tap anywhere on the error view.
     */
    @Test
    fun followTabShowsStatesPagesAndReloadsByATapOnTheErrorPage() =
        check(HomeFollowTabFragment.newInstance(), { it.dataList }) { it.errorView.performClick() }
}

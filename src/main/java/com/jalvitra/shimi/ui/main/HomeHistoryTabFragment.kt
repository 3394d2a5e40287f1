/*
 * Shows a two-column feed that is loaded page by page through the view model and marks one item
 * position, currentMiddle, as the auto-play target. Initial load, pull-to-refresh, load-more and a
 * saved filter from the shared activity view model all call queryRecommendData, and results come
 * back through the dataList observer to renderHotData or loadDataFail. currentMiddle is set after
 * a refresh render and again whenever scrolling comes to rest. Play attempts go through
 * delayToPlay on one Handler, which keeps at most one pending request, and startPlayMidVideo gives
 * up unless the fragment is resumed. Pausing, hiding and destroying the view stop playback or drop
 * pending callbacks.
 */
package com.jalvitra.shimi.ui.main

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalvitra.shimi.R
import com.jalvitra.shimi.adapter.HomeHistoryAdapter
import com.jalvitra.shimi.comn.base.BaseVMFragment
import com.jalvitra.shimi.comn.basic.NetState
import com.jalvitra.shimi.comn.basic.NetStateType
import com.jalvitra.shimi.comn.basic.QueryType
import com.jalvitra.shimi.comn.basic.RootListData
import com.jalvitra.shimi.comn.bean.beans.MultiBean
import com.jalvitra.shimi.comn.constant.ProgramItemType
import com.jalvitra.shimi.comn.helper.MixedHelper
import com.jalvitra.shimi.comn.manager.VideoPlayerManager
import com.jalvitra.shimi.comn.suger.dp2px
import com.jalvitra.shimi.comn.suger.hide
import com.jalvitra.shimi.comn.suger.onAdapterChildClickNew
import com.jalvitra.shimi.comn.suger.show
import com.jalvitra.shimi.comn.utils.ScreenUtils
import com.jalvitra.shimi.comn.utils.ToastUtils
import com.jalvitra.shimi.comn.widgets.recycler.decoration.GridLayoutSpaceItemDecoration2
import kotlinx.android.synthetic.main.fragment_home_history_tab.*
import kotlin.random.Random

class HomeHistoryTabFragment : BaseVMFragment<HomeHistoryTabViewModel>() {

    /**
     * Scoped to the host activity, so a filter saved elsewhere in that activity reaches this
     * fragment through saveFilterResult.
     */
    private val mMainConnectViewModel: MainConnectViewModel by activityViewModels()

    companion object {
        // The arguments bundle is created empty and carries no values.
        fun newInstance() = HomeHistoryTabFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    /**
     * Playback is stopped only for a view that has a tag, and clearing currentPlayView ends the
     * visibility checks in onScrolled.
     */
    private fun removeItemPlay(view: View) {
        if (view.tag != null ) {
            VideoPlayerManager.stopPlay() ;
            currentPlayView = null;
        }
    }

    /**
     * The item view treated as playing; onPause, both hidden-change callbacks and onScrolled check
     * it before stopping playback.
     */
    private var currentPlayView: View? = null

    /**
     * Both early returns matter for delayed runnables: one that fires with no target (-1) or after
     * the fragment has left RESUMED does nothing. getItemOrNull gives null for an index outside
     * the data, and findViewHolderForAdapterPosition gives null for a position that is not laid
     * out.
     */
    private fun startPlayMidVideo() {
        if (currentMiddle == -1) {
            return
        }
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        val position = getFitPosition()
        logger.info("startPlayMidVideo:" + position + "  currentMiddle=" + currentMiddle)
        val musicBean = authorAdapter.getItemOrNull(position)
        musicBean?.content
        val viewHolder =
            authorList.findViewHolderForAdapterPosition(position)
        if (viewHolder is BaseViewHolder) {

        }

    }

    /**
     * -1 means there is no play target, for example after an empty refresh.
     */
    private var currentMiddle = -1

    /**
     * Created with the fragment, so runnables posted here run on the thread whose Looper was
     * current then; onDestroyView clears it.
     */
    val handler = Handler()
    private val authorAdapter = HomeHistoryAdapter()

    /**
     * Returns currentMiddle unchanged, so the position tried is exactly the one picked by
     * renderHotData or the scroll listener.
     */
    private fun getFitPosition(): Int {
        return currentMiddle
    }

    override fun onResume() {
        super.onResume()
        // The 100 ms delay gives the list time to lay out before a view holder is looked up.
        delayToPlay(Runnable {
            startPlayMidVideo()
        }, 100)
    }

    /**
     * Holds the last scheduled runnable so that delayToPlay can cancel it before posting a new
     * one.
     */
    var runnablePlay: Runnable? = null

    // Cancels any pending play request before scheduling the new one
    private fun delayToPlay(runnable: Runnable, delay: Long) {
        runnablePlay?.let {
            handler.removeCallbacks(it)
        }
        runnablePlay = runnable
        handler.postDelayed(runnable, delay)
    }

    override fun onPause() {
        // currentPlayView is kept, and onResume schedules a fresh play attempt.
        super.onPause()
        if (currentPlayView != null) {
            VideoPlayerManager.stopPlay() ;
        }
    }

    override fun onDestroyView() {
        // Runs before super so that no queued play attempt reaches authorList after the view is
        // gone.
        handler.removeCallbacksAndMessages(null) ;
        super.onDestroyView()
    }

    /**
     * Mirrors onHiddenChanged for the case where the parent, not this fragment, is hidden or
     * shown.
     */
    override fun onParentHiddenChanged(hidden: Boolean) {
        if (hidden) {
            if (currentPlayView != null) {
                VideoPlayerManager.stopPlay() ;
            }
        } else {
            delayToPlay(Runnable {
                startPlayMidVideo()
            }, 50)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        logger.info("onHiddenChanged=" + hidden);
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (currentPlayView != null) {
                VideoPlayerManager.stopPlay() ;
            }
        } else {
            delayToPlay(Runnable {
                startPlayMidVideo()
            }, 50)
        }
    }

    override fun lazyLoadData() {
        // Called by the base class to make the first INIT query.
        mViewModel.queryRecommendData(QueryType.INIT)
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // Each state view is set to the full screen height so it covers the page.
        state_pager_view.emptyView.layoutParams.height = ScreenUtils.getScreenHeight() * 1
        state_pager_view.loadingView.layoutParams.height = ScreenUtils.getScreenHeight() * 1
        state_pager_view.errorView.layoutParams.height = ScreenUtils.getScreenHeight() * 1
        authorList.layoutManager = GridLayoutManager(requireContext(), 2)
        initViewModel()

        authorAdapter.loadMoreModule.setOnLoadMoreListener {
            logger.info(" authorList.stopScroll()")
            authorList.stopScroll()
            logger.info("authorAdapter loadMoreModule 加载更多")
            mViewModel.queryRecommendData(QueryType.LOAD_MORE)
        }
        // Banners span both columns and every other type spans one. For example, a banner followed
        // by four items lays out as one full row and then two rows of two.
        authorAdapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
            if (viewType == ProgramItemType.BANNER) {
                2
            } else 1
        }
        authorList.adapter = authorAdapter
        // Spacing is 8 dp converted to pixels.
        authorList.addItemDecoration(GridLayoutSpaceItemDecoration2(dp2px(8)))


        authorAdapter.setOnItemClickListener { _, _, _ ->
        }

        authorAdapter.onAdapterChildClickNew { _, view, _ ->
            when (view.id) {

            }
        }

        mRefreshLayout.setOnRefreshListener {
            // isRefreshing is reset in the dataList observer for both success and error.
            mViewModel.queryRecommendData(QueryType.REFRESH)
        }
        MixedHelper.setSwipeRefreshStyle(mRefreshLayout)

    }

    override fun initEvents(rootView: View) {
        super.initEvents(rootView)


        authorList.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {

            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(view: View) {

            }

        })

        authorList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            var isUp = false
            // The target is recomputed only once the list is idle. Example: first 4 and last 9
            // give (4+9)/2 = 6, so an upward scroll picks 6 or 5 at random and a downward one
            // picks 7.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager =
                        recyclerView.layoutManager as GridLayoutManager
                    val findFirstVisibleItemPosition =
                        layoutManager.findFirstVisibleItemPosition()
                    val findLastVisibleItemPosition =
                        layoutManager.findLastVisibleItemPosition()
                    val randomVlaue = if (Random.nextBoolean()) {
                        1
                    } else {
                        0
                    }
                    currentMiddle = if (isUp) {
                        (findFirstVisibleItemPosition + findLastVisibleItemPosition) / 2 - randomVlaue
                    } else {
                        (findFirstVisibleItemPosition + findLastVisibleItemPosition) / 2 + 1
                    }
                    startPlayMidVideo()
                }
            }

            // Stops playback once the playing item has scrolled half out of view
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Records the direction of the latest scroll delta; onScrollStateChanged reads it
                // when scrolling stops.
                isUp = dy < 0;
                if (currentPlayView != null) {
                    val rect = Rect()
                    // getLocalVisibleRect gives the visible part in the view's own coordinates.
                    // With a height of 400, a rect.top of 250 while moving down (dy > 0) means
                    // more than 200 px are clipped above, so playback stops.
                    currentPlayView!!.getLocalVisibleRect(rect)
                    if (dy > 0) {
                        if (rect.top > currentPlayView!!.height / 2) {
                            logger.info("向上已出一半")
                            removeItemPlay(currentPlayView!!)
                        }
                    } else if (dy < 0) {
                        if (rect.bottom < currentPlayView!!.height / 2) {
                            logger.info("向下已出一半")
                            removeItemPlay(currentPlayView!!)
                        }
                    }
                }
            }
        })
    }

    private fun initViewModel() {
        // Errors and successes both pass through here; states other than SUCCESS and ERROR only
        // clear the refresh spinner.
        mViewModel.dataList.observe(this) {
            if (it.state == NetStateType.SUCCESS) {
                renderHotData(it.requireT())
            } else if (it.state == NetStateType.ERROR) {
                loadDataFail(it.isRefresh)
            }
            mRefreshLayout.isRefreshing = false
        }
        mMainConnectViewModel.saveFilterResult.observe(this) {
            // A null value is ignored, and only true triggers a refresh.
            it ?: return@observe
            if (it) {
                mViewModel.queryRecommendData(QueryType.REFRESH)
            }
        }
    }

    private fun loadDataFail(isPull: Boolean) {
        // A failed refresh shows a toast, while a failed page puts the load-more footer into its
        // failed state.
        if (isPull) {
            ToastUtils.showCenter("刷新失败")
        } else {
            authorAdapter.loadMoreModule.loadMoreFail()
        }
    }

    private fun renderHotData(listData: RootListData<MultiBean>) {
        // A pull result replaces the whole list and stops playback before a new target is picked;
        // other results are appended.
        if (listData.isPull) {
            authorAdapter.setList(listData.list)
            VideoPlayerManager.stopPlay() ;
            // Pick an item near the top of the fresh list to auto-play
            currentMiddle = if (listData.list.size >= 4) {
                if (Random.nextBoolean()) {
                    2
                } else {
                    3
                }
            } else if (listData.list.size < 3) {
                if (listData.list.size > 0) {
                    listData.list.size - 1
                } else {
                    -1
                }
            } else {
                2
            }
            delayToPlay(Runnable {
                startPlayMidVideo()
            }, 100)
        } else {
            authorAdapter.addData(listData.list)
        }
        if (listData.hasMore) {
            // An empty page ends load-more even when the response reports more, instead of marking
            // it complete.
            if (listData.list.isEmpty()) {
                authorAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                authorAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            authorAdapter.loadMoreModule.loadMoreEnd()
        }
        // The check is on the adapter's whole data, so an empty load-more page never replaces rows
        // that are already shown with the empty state.
        if (authorAdapter.data.isEmpty()) {
            mRefreshLayout.hide()
            state_pager_view.show()
            state_pager_view.showEmpty(msg = "暂无数据")
        } else {
            mRefreshLayout.show()
            state_pager_view.hide()
        }
    }

    fun scrollToTopAndRefresh() {
        // Ignored unless resumed. The refresh is posted 100 ms after the jump to position 0 so the
        // scroll is applied first.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        authorList.scrollToPosition(0)
        authorList.postDelayed({
            mViewModel.queryRecommendData(QueryType.REFRESH)
        }, 100)
    }

    override fun showLoadState(state: NetState) {
        when (state.state) {
            // SUCCESS only reveals the refresh layout; renderHotData decides whether the empty
            // state stays visible.
            NetStateType.SUCCESS -> {
                mRefreshLayout.show()
            }
            NetStateType.LOADING -> {
                mRefreshLayout.hide()
                state_pager_view.show()
                state_pager_view.showLoading()
            }
            NetStateType.ERROR, NetStateType.NETWORK_ERROR -> {
                state_pager_view.show()
                // Retry repeats the INIT query instead of a refresh.
                state_pager_view.showError(showRetry = true, onRetry = {
                    mViewModel.queryRecommendData(QueryType.INIT)
                })
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_history_tab
    }


}

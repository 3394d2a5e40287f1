/*
 * Shows a two-column grid of items loaded through HomeFollowTabViewModel, with pull-to-refresh,
 * paged load-more and full-screen empty, loading and error pages. Results arrive through the
 * dataList LiveData and go to renderHotData on success or loadDataFail on error, which update the
 * adapter and the load-more state. A target grid position is kept in currentMiddle, chosen after a
 * refresh or when scrolling stops, and startPlayMidVideo is then scheduled on the shared Handler.
 * Resume, unhide and refresh all reschedule that call, while pause and hide call
 * VideoPlayerManager.stopPlay when currentPlayView is set.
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
import com.jalvitra.shimi.comn.widgets.statepage.StatePageView
import kotlinx.android.synthetic.main.fragment_home_follow_tab.*
import kotlin.random.Random

class HomeFollowTabFragment : BaseVMFragment<HomeFollowTabViewModel>() {
    /**
     * The one start task that is currently scheduled, so delayToPlay can cancel it before posting
     * a new one.
     */
    var runnablePlay: Runnable? = null
    //原生的播放视图
    private var currentPlayView: View? = null
    private val mMainConnectViewModel by activityViewModels<MainConnectViewModel>()
    /**
     * Adapter position that startPlayMidVideo aims at; -1 means no position has been chosen yet,
     * and startPlayMidVideo then returns at once.
     */
    private var currentMiddle = -1
    /**
     * Runs the delayed start tasks; onDestroyView clears every message on it so none runs after
     * the view is gone.
     */
    val handler = Handler()
    private val authorAdapter = HomeHistoryAdapter()
    companion object {
        // The fragment is created with an empty arguments Bundle.
        fun newInstance(): HomeFollowTabFragment {
            val fragment = HomeFollowTabFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        //状态页各视图高度设为屏幕高度
        state_pager_view.emptyView.layoutParams.height = ScreenUtils.getScreenHeight() * 1
        state_pager_view.loadingView.layoutParams.height = ScreenUtils.getScreenHeight() * 1
        state_pager_view.errorView.layoutParams.height = ScreenUtils.getScreenHeight() * 1

        authorList.layoutManager = GridLayoutManager(requireContext(), 2)
        initViewModel()

        // Scrolling is stopped before asking the view model for the next page.
        authorAdapter.loadMoreModule.setOnLoadMoreListener {
            logger.info(" authorList.stopScroll()")
            authorList.stopScroll()
            logger.info("authorAdapter loadMoreModule 加载更多")
            mViewModel.queryRecommendData(QueryType.LOAD_MORE)
        }
        // A banner spans both columns of the two-column grid. Every other type takes one
        // column.
        authorAdapter.setGridSpanSizeLookup { gridLayoutManager: GridLayoutManager, viewType: Int, position: Int ->
            if (viewType == ProgramItemType.BANNER) {
                2
            } else {
                1
            }
        }
        authorList.adapter = authorAdapter
        authorList.addItemDecoration(GridLayoutSpaceItemDecoration2(dp2px(8)))

        authorAdapter.setOnItemClickListener { _, _, _ ->

        }
        authorAdapter.onAdapterChildClickNew { _, view, _ ->
            when (view.id) {
                else -> {
                }
            }
        }
        //下拉刷新
        mRefreshLayout.setOnRefreshListener {
            mViewModel.queryRecommendData(QueryType.REFRESH)

        }
        MixedHelper.setSwipeRefreshStyle(mRefreshLayout)
    }

    override fun initEvents(rootView: View) {
        super.initEvents(rootView)
        // Both attach and detach callbacks are empty, so this listener has no effect.
        authorList.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            override fun onChildViewDetachedFromWindow(view: View) {

            }
        })
        authorList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var isUp = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast holds because initViews sets a GridLayoutManager on this list.
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    val firstPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastPosition = layoutManager.findLastVisibleItemPosition()
                    val random = Random.nextBoolean()
                    // The target is the middle of the visible range, nudged by direction: with
                    // first 4 and last 9 the middle is 13 / 2 = 6, so after an upward scroll the
                    // target is 5 or 6 at random, and after a downward scroll it is 7.
                    currentMiddle = if (isUp) {
                        (firstPosition + lastPosition) / 2 - if (random) 1 else 0
                    } else {
                        (firstPosition + lastPosition) / 2 + 1
                    }
                    startPlayMidVideo()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Records the last scroll direction so onScrollStateChanged can pick a target once
                // scrolling stops.
                isUp = dy < 0
                if (currentPlayView != null) {
                    val localRect = Rect()
                    // The local visible rect shows how much of the view is still on screen.
                    currentPlayView!!.getLocalVisibleRect(localRect)
                    if (dy > 0) { // 向上滑动

                        // For a view 200 px tall, a top above 100 means more than half of it has
                        // scrolled past the top edge, so play is stopped.
                        if (localRect.top > currentPlayView!!.height / 2) {
                            logger.info("向上已出一半")
                            removeItemPlay(currentPlayView!!)
                        }

                    } else if (dy < 0) {  // 向下滑动
                        // For a view 200 px tall, a visible bottom below 100 means more than half
                        // has scrolled past the bottom edge.
                        if (localRect.bottom < currentPlayView!!.height / 2) {
                            logger.info("向下已出一半")
                            removeItemPlay(currentPlayView!!)
                        }

                    }
                }
            }
        })
    }

    private fun removeItemPlay(view: View) {
        // Only a view with a tag stops the player and clears currentPlayView; an untagged view is
        // left alone.
        if (view.tag != null) {
            VideoPlayerManager.stopPlay()
            currentPlayView = null
        }
    }

    private fun startPlayMidVideo() {
        if (currentMiddle == -1) {
            return
        }
        //确保fragment已可见
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        val position = getFitPosition()
        logger.info("startPlayMidVideo:$position  currentMiddle=$currentMiddle")
        // getItemOrNull returns null instead of throwing when currentMiddle lies past the end of
        // the list.
        val item = authorAdapter.getItemOrNull(position)
        val content = item?.content
        // This is null when the row at that position is not laid out on screen.
        val viewHolder = authorList.findViewHolderForAdapterPosition(position)
        if (viewHolder is BaseViewHolder) {
            val helper: BaseViewHolder = viewHolder
        }
    }


    private fun getFitPosition(): Int {
        // Returns currentMiddle unchanged, with no bounds check against the adapter size.
        return currentMiddle
    }

    override fun onResume() {
        super.onResume()
        // Waits 100 ms so the list can lay out before the target row is looked up.
        delayToPlay(Runnable { startPlayMidVideo() }, 100)
    }

    private fun delayToPlay(runnable: Runnable, delay: Long) {
        // Any pending start is removed first, so at most one scheduled start is queued at a time.
        if (runnablePlay != null) {
            handler.removeCallbacks(runnablePlay!!)
        }
        runnablePlay = runnable
        handler.postDelayed(runnablePlay!!, delay)
    }

    override fun onPause() {
        super.onPause()
        if (currentPlayView != null) {
            VideoPlayerManager.stopPlay()
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * 当被父fragment切换时触发
     *
     * @param hidden
     */
    override fun onParentHiddenChanged(hidden: Boolean) {
        if (hidden) {
            if (currentPlayView != null) {
                VideoPlayerManager.stopPlay()
            }
        } else {
            // The shorter 50 ms delay is used when the parent shows this tab again.
            delayToPlay(Runnable { startPlayMidVideo() }, 50)
        }
    }

    /**
     * 当被隐藏改变时触发
     *
     * @param hidden
     */
    override fun onHiddenChanged(hidden: Boolean) {
        logger.info("onHiddenChanged=$hidden")
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (currentPlayView != null) {
                VideoPlayerManager.stopPlay()
            }
        } else {
            delayToPlay(Runnable { startPlayMidVideo() }, 50)
        }
    }

    override fun lazyLoadData() {
        // The first page is requested only when the base class decides to load lazily, not in
        // initViews.
        mViewModel.queryRecommendData(QueryType.INIT)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_follow_tab
    }

    private fun initViewModel() {
        mViewModel.dataList.observe(this){
            when(it.state){
                NetStateType.SUCCESS->{
                    renderHotData(it.requireT())
                }
                NetStateType.ERROR->{
                   // isRefresh tells the two failure paths apart: a failed refresh shows a toast,
                   // and a failed page load marks load-more as failed so the user can retry.
                   loadDataFail(it.isRefresh)
                }
                else->{}
            }
            //数据加载完成，关闭下拉刷新
            mRefreshLayout.isRefreshing= false
        }

        //筛选结果改变
        mMainConnectViewModel.saveFilterResult.observe(this){
            // Only a value of true triggers a refresh; false and null are ignored.
            if (it!=null && it==true) {
                mViewModel.queryRecommendData(QueryType.REFRESH)
            }
        }

    }


    private fun loadDataFail(isPull: Boolean) {
        if (isPull) {
            ToastUtils.showCenter("刷新失败")
        } else {
            authorAdapter.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * 加载推荐版块数据
     */
    private fun renderHotData(listData: RootListData<MultiBean>) {
        if (listData.isPull) {
            // A pulled result replaces the whole list and stops the player before a new target is
            // chosen.
            authorAdapter.setList(listData.list)
            VideoPlayerManager.stopPlay()
            //随机播放一个视频
            currentMiddle =
                if (listData.list.size >= 4) {
                    if (Random.nextBoolean()) 2 else 3
                } else {
                    if (listData.list.size >= 3) 2 else if (listData.list.size > 0) listData.list.size - 1 else -1
                }
            delayToPlay(Runnable { startPlayMidVideo() }, 100)
        } else {
            // A page that is not a pull is added to the end of the existing list.
            authorAdapter.addData(listData.list)
        }

        if (listData.hasMore) {
            //成功获取更多数据
            if (listData.list.isEmpty()) {
                // The server reported more pages but sent an empty one, so load-more is ended
                // anyway to stop the request from repeating.
                authorAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                authorAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            //没有更多数据
            authorAdapter.loadMoreModule.loadMoreEnd()
        }
        // The check uses the adapter's whole list, so an empty appended page does not show the
        // empty page while earlier items remain.
        if (authorAdapter.data.isEmpty()) {
            mRefreshLayout.hide()
            state_pager_view.show()
            state_pager_view.showEmpty(descriptionText = "暂无数据")
        } else {
            mRefreshLayout.show()
            state_pager_view.hide()
        }
    }

    fun scrollToTopAndRefresh() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // The list jumps to the top first, and the refresh follows 100 ms later through the
            // view, not through the shared Handler.
            authorList.scrollToPosition(0)
            authorList.postDelayed({
                mViewModel.queryRecommendData(QueryType.REFRESH)
            }, 100)
        }
    }

    /**
     * Called by the base class with load states; LOADING hides the list behind the loading page,
     * and errors show an error page whose reload button restarts with an INIT query.
     */
    override fun showLoadState(state: NetState) {
        when (state.state) {
            NetStateType.SUCCESS -> {
                // SUCCESS only shows the list again; renderHotData decides whether the empty page
                // covers it.
                mRefreshLayout.show()
            }
            NetStateType.LOADING -> {
                mRefreshLayout.hide()
                state_pager_view.show()
                state_pager_view.showLoading()
            }

            NetStateType.ERROR, NetStateType.NETWORK_ERROR -> {
                state_pager_view.show()
                state_pager_view.showError(
                    onReloadClick = {
                        mViewModel.queryRecommendData(QueryType.INIT)
                    }, showTip = true
                )
            }
            else -> {

            }

        }

    }
}

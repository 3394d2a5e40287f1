/*
 * Shows a home screen with a swipeable pager of child fragments, one page per PagerTab, and a
 * strip of tab titles above it. Tabs arrive from two places: this fragment's own tabList result,
 * or the activity-shared homeInfo, which can also name a tab to open. Whichever delivers a
 * non-empty list first renders it. After that, homeInfo can only switch tabs. Both the pager
 * adapter and the title adapter read the same mTabTitles list, so that list must be refilled
 * before either is notified.
 */
package com.jalvitra.shimi.ui.main

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseLazyFragment
import com.jalvitra.shimi.comn.basic.NetStateType
import com.jalvitra.shimi.comn.bean.beans.PagerTab
import com.jalvitra.shimi.comn.helper.DensityHelper
import com.jalvitra.shimi.comn.suger.reduceDragSensitivity
import com.jalvitra.shimi.comn.utils.StatusBarUtil
import com.jalvitra.shimi.comn.utils.ViewPager2Helper
import com.jalvitra.shimi.comn.widgets.indicator.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class HomeFragment : BaseLazyFragment() {
    private val viewModel: HomeViewModel by viewModels()
    private lateinit var mCommonNavigator: CommonNavigator //中间指示器标识的容器
    private val mMainConnectViewModel: MainConnectViewModel by activityViewModels()
    /**
     * Becomes true only after a non-empty list is rendered. For homeInfo, it decides between a
     * full render and a plain tab switch.
     */
    private var hasRenderTab = false
    /**
     * Backs both adapters, and the pager item ids come from the hashCode of its entries, so it is
     * cleared and refilled in place and never replaced.
     */
    private val mTabTitles = ArrayList<PagerTab>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_container
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // Sets the top margin to the status bar height, so the indicator sits just below the
        // status bar.
        val indicatorLayout =
            requireView().findViewById<MagicIndicator>(R.id.magic_indicator).layoutParams as ConstraintLayout.LayoutParams
        indicatorLayout.topMargin = StatusBarUtil.getStatusBarHeight(context)

        initViewModel()
        initViewPager()
        initMagicIndicator()
    }

    /**
     * Starts the query; its result comes back through tabList, which initViewModel observes.
     */
    override fun lazyLoadData() {
        viewModel.queryInfo()
    }

    private fun initViewModel() {
        // Only the first SUCCESS with tabs renders them; later ones are logged and ignored once
        // hasRenderTab is true. Observed for the view's lifetime, so a new view observes once.
        viewModel.tabList.observe(viewLifecycleOwner) {
            if (it.state == NetStateType.SUCCESS) {
                logger.info("收到本地数据 hasRenderTab 1 $hasRenderTab")
                if (!hasRenderTab) {
                    renderTabUi(viewModel.tabTitles)
                }
            }
        }

        // This view model is scoped to the activity, so the homeInfo value is shared with other
        // fragments of the same activity.
        mMainConnectViewModel.homeInfo.observe(viewLifecycleOwner) { info ->
            if (info != null) {
                logger.info("收到homeInfo数据 hasRenderTab 2 $hasRenderTab")
                // Defers the render or switch until this fragment is resumed, so setCurrentItem
                // runs on a pager that is showing.
                lifecycleScope.launchWhenResumed {
                    if (!hasRenderTab) {
                        // If viewModel.tabTitles is still empty, nothing is drawn and hasRenderTab
                        // stays false, so a later homeInfo or tabList can render again.
                        renderTabUi(viewModel.tabTitles, info.defaultTab)
                    } else {
                        val tabCode = info.defaultTab
                        if (!tabCode.isNullOrEmpty()) {
                            switchToTab(tabCode)
                        }
                    }
                }

                // A saturation matrix of 0 on the layer paint makes the whole home_container,
                // children included, draw in gray when the hardware layer is composed.
                if (info.grayMode) {
                    try {
                        val paint = Paint()
                        //饱和度 0 为灰色，1 为原色
                        val saturation = 0
                        val cm = ColorMatrix()
                        cm.setSaturation(saturation.toFloat())
                        paint.setColorFilter(ColorMatrixColorFilter(cm))
                        requireView().findViewById<ConstraintLayout>(R.id.home_container)
                            .setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                    } catch (e: Exception) {
                        // A failure here is only printed, and the screen stays in color.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Refills the shared list in place, then refreshes both adapters and opens defaultTab if one
     * is given.
     */
    private fun renderTabUi(tabTitles: ArrayList<PagerTab>, defaultTab: String? = null) {
        //本地tab数据刷新UI
        mTabTitles.clear()
        mTabTitles.addAll(tabTitles)
        refreshTabList(defaultTab)
        // An empty list renders nothing, so a later tabList success still renders its tabs.
        hasRenderTab = mTabTitles.isNotEmpty()
    }

    private fun refreshTabList(tabCode: String? = null) {
        // With no tabs, neither adapter is notified and the pager keeps whatever it showed before.
        if (mTabTitles.isEmpty()) return
        // Both adapters re-read their count from mTabTitles; the navigator also rebuilds its title
        // views.
        mPagerAdapter.notifyDataSetChanged()
        mCommonNavigator.notifyDataSetChanged()
        if (!tabCode.isNullOrEmpty()) {
            switchToTab(tabCode)
        }
    }

    private fun switchToTab(currentTabCode: String?) {
        // Returns early once the fragment is detached, since requireView below would throw.
        if (!isAdded) return
        if (mTabTitles.isEmpty()) return
        // For tabs [Recommend, History], code "History" gives index 1. An unknown code gives -1,
        // which falls back to the first tab, index 0.
        val result = mTabTitles.indexOfFirst { it.typeCode == currentTabCode }//找出列表默认tab索引
        val currentTabIndex = if (result < 0) 0 else result
        if (mPagerAdapter.itemCount >= currentTabIndex) {
            // Passing false jumps straight to the page with no scroll animation.
            requireView().findViewById<ViewPager2>(R.id.view_pager)
                .setCurrentItem(currentTabIndex, false)
        }
    }

    private fun initViewPager() {
        requireView().findViewById<ViewPager2>(R.id.view_pager).adapter = mPagerAdapter
        requireView().findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // getOrNull drops callbacks for positions the current list no longer has.
                    val item = mTabTitles.getOrNull(position) ?: return
                    if (item.typeCode == "Recommend") {

                    } else if (item.typeCode == "History") {

                    }
                }
            })
        //减少viewpager2的滑动灵敏度
        requireView().findViewById<ViewPager2>(R.id.view_pager).reduceDragSensitivity(2)
    }

    /**
     * Created lazily on first use in initViewPager and kept afterwards. It is hosted by this
     * fragment, so the page fragments live in its child fragment manager.
     */
    private val mPagerAdapter: FragmentStateAdapter by lazy {
        object : FragmentStateAdapter(this@HomeFragment) {
            override fun getItemCount(): Int {
                return mTabTitles.size
            }

            /**
             * Must agree with getItemId, so that after notifyDataSetChanged the adapter keeps
             * pages whose tab still exists and removes the rest. Two tabs with the same hashCode
             * share one id.
             */
            override fun containsItem(itemId: Long): Boolean {
                return mTabTitles.any { it.hashCode().toLong() == itemId }
            }

            override fun createFragment(position: Int): Fragment {
                return getFragment(position)
            }

            override fun getItemId(position: Int): Long {
                return mTabTitles[position].hashCode().toLong()
            }

            private fun getFragment(position: Int): Fragment {
                val typeCode = mTabTitles[position].typeCode
                // Only "Follow" gets the follow page. "History", and any other code such as
                // "Recommend", gets a history page.
                return when (typeCode) {
                    "History" -> {
                        HomeHistoryTabFragment.newInstance()
                    }
                    "Follow" -> {
                        HomeFollowTabFragment.newInstance()
                    }
                    else -> {
                        HomeHistoryTabFragment.newInstance()
                    }
                }
            }
        }
    }

    //初始化indicator
    private fun initMagicIndicator() {
        mCommonNavigator = CommonNavigator(context)
        // Sets where the selected title settles horizontally when the title strip scrolls.
        mCommonNavigator.scrollPivotX = 0.65f
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                logger.info("getTitleView：$index")
                // Builds a fresh title view for each index, with its text taken from that tab's
                // typeName.
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.paint.isFakeBoldText = true
                // With minScale at 1, unselected titles do not shrink, so only the colors tell
                // selected and unselected apart.
                simplePagerTitleView.minScale = 1F
                simplePagerTitleView.textSize = 18F
                simplePagerTitleView.text = mTabTitles[index].typeName
                simplePagerTitleView.setPadding(DensityHelper.dp2px(8), 0, DensityHelper.dp2px(8), 0)
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.percent50translucentWhite)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.white)
                // A tap sets currentItem, and the binding made at the end of initMagicIndicator
                // moves the title strip to match.
                simplePagerTitleView.setOnClickListener { requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = index }

                // Colors the title for the page showing when the view is built; both branches
                // reset the scale to 1.
                if (requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem == index) {
                    simplePagerTitleView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black_333
                        )
                    )
                    simplePagerTitleView.scaleX = 1.0f
                    simplePagerTitleView.scaleY = 1.0f
                } else {
                    simplePagerTitleView.setTextColor(
                        ContextCompat
                            .getColor(context, R.color.black_666)
                    )
                    simplePagerTitleView.scaleX = 1.0f
                    simplePagerTitleView.scaleY = 1.0f
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returns no indicator, so no underline or marker is drawn under the titles.
                return null
            }
        }

        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).navigator = mCommonNavigator
        // Links the two views so that pager scrolls and page selections drive the title strip.
        ViewPager2Helper.bind(requireView().findViewById<MagicIndicator>(R.id.magic_indicator), requireView().findViewById<ViewPager2>(R.id.view_pager))
    }

}

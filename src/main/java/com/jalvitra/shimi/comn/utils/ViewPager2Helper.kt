/*
 * Connects a MagicIndicator to a ViewPager2 by passing each of the pager's page events to the
 * indicator unchanged.
 */
package com.jalvitra.shimi.comn.utils

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPager2Helper {

    /**
     * Hands the pager's page events to the indicator, so its titles follow the pages.
     */
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // The callback stays registered for as long as the pager lives; calling bind twice on one
        // pager passes every event to the indicator twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}

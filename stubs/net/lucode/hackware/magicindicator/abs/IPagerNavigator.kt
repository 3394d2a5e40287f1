// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator), not the real
// library: what a MagicIndicator shows and hands the pager's page events to.
package net.lucode.hackware.magicindicator.abs

interface IPagerNavigator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)

    fun onAttachToMagicIndicator()

    fun onDetachFromMagicIndicator()

    fun notifyDataSetChanged()
}

package com.jalvitra.shimi.comn.widgets.recycler.decoration

/**
 * Grid spacing with the same space between the cells and at the left and right borders.
 */
class GridLayoutSpaceItemDecoration2(space: Int) : GridLayoutSpaceItemDecoration3(space, space)

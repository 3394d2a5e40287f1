/*
 * Serializable holder for home page tabs and their category version string.
 */
package com.jalvitra.shimi.comn.bean.beans

import java.io.Serializable
import java.util.ArrayList

class HomePageTab : Serializable {
    var homeCategories: List<PagerTab> = ArrayList()
    var latestHomeCategoryVersion: String = ""
}

/*
 * Image display options: URL or resource, size, circle flag and border.
 */
package com.jalvitra.shimi.comn.bean.beans

class ImageParam : BaseParams() {
    var url = ""
    var index = 0
    var imgRes = 0
    var width = 0
    var height = 0
    var isCircle = false
    var borderRedId = 0
    var borderWidth = 0f
}

// Stand-in for DanmukuLight's views (com.anbetter.danmuku, a bullet-comment renderer), not the
// real library: what bullet comments are added to (a plain stand-in: nothing here renders them).
package com.anbetter.danmuku.view

import com.anbetter.danmuku.model.DanMuModel

interface IDanMuParent {
    fun add(danMuView: DanMuModel)

    fun release()

    fun clear()
}

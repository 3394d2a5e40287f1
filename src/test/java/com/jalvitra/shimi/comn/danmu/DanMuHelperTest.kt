/*
 * Checks DanMuHelper against a recording IDanMuParent. Adding a parent clears it once. A comment
 * then reaches the parent as one model, with its newline replaced by a space and each occurrence
 * of the amount coloured color_yellow_three. After release, further comments are dropped.
 */
package com.jalvitra.shimi.comn.danmu

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.anbetter.danmuku.model.DanMuModel
import com.anbetter.danmuku.view.IDanMuParent
import com.jalvitra.shimi.comn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DanMuHelperTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The recording parent counts clears, keeps every added model and notes release.
     */
    private class Parent : IDanMuParent {
        val shown = mutableListOf<DanMuModel>()
        var cleared = 0
        var released = false
        override fun add(danMuView: DanMuModel) { shown += danMuView }
        override fun release() { released = true }
        override fun clear() { cleared++ }
    }

    @Test
    fun commentsGoToTheParentOnOneLineWithTheAmountHighlightedUntilReleased() {
        val helper = DanMuHelper(app)
        val parent = Parent()
        helper.add(parent)
        // Attaching the parent clears it exactly once.
        assertEquals(1, parent.cleared)
        helper.addDanMu(DanmakuEntity(text = "获得100元\n共计100元", amount = "100"), false)
        val text = parent.shown.single().text as Spanned
        // The newline in the text becomes a space, keeping the comment on one line.
        assertEquals("获得100元 共计100元", text.toString())
        val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        // In "获得100元 共计100元" the first span covers indexes 2 to 5, which is "100". The second
        // covers 9 to 13, which is "100元".
        assertEquals(listOf(2 to 5, 9 to 13), spans.map { text.getSpanStart(it) to text.getSpanEnd(it) })
        assertTrue(spans.all { it.foregroundColor == ContextCompat.getColor(app, R.color.color_yellow_three) })

        helper.release()
        assertTrue(parent.released)
        helper.addDanMu(DanmakuEntity(text = "获得100元", amount = "100"), false)
        // After release the second comment never reaches the parent, so it still holds one model.
        assertEquals(1, parent.shown.size)
    }
}

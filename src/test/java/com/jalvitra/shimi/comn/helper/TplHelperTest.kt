/*
 * Runs TplHelper.tplProcess on one TplBean and checks the replaced text, placeholder positions and
 * styles it fills in.
 */
package com.jalvitra.shimi.comn.helper

import com.jalvitra.shimi.comn.bean.TplBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TplHelperTest {

    @Test
    fun placeholdersAreReplacedAndTheirStartsRecorded() {
        val tpl = TplBean(
            textParams = hashMapOf("name" to "小明", "gift" to "火箭"),
            textTpl = "{name} 送出 {gift}，{name} 好厉害 {unknown}",
            textStyles = """{"gift":{"preffix":"x","color":"#FF0000"}}"""
        )

        TplHelper.tplProcess(tpl)

        assertEquals("小明 送出 x火箭，小明 好厉害 {unknown}", tpl.realTxt)
        // Positions count in the replaced text: the second name starts at 10 because the gift
        // placeholder before it became the prefix x plus a two-character value.
        assertEquals(listOf(0, 10), tpl.paramIndexInRealText["name"])
        assertEquals(listOf(6), tpl.paramIndexInRealText["gift"])
        assertEquals("#FF0000", tpl.styleParamMap["gift"]?.color)
        assertTrue(tpl.finalProcessed)
    }
}

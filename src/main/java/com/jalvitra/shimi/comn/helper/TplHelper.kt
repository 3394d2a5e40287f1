package com.jalvitra.shimi.comn.helper

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.jalvitra.shimi.comn.bean.StyleParam
import com.jalvitra.shimi.comn.bean.TplBean

/**
 * 模板文本处理：把 textTpl 中的 {key} 占位符替换为 textParams 的值
 */
object TplHelper {
    private val placeholder = Regex("\\{([^{}]+)\\}")

    /**
     * Fills tpl in place and returns it, marked finalProcessed:
     * - styleParamMap, when empty, is read from the JSON object textStyles (key -> StyleParam);
     * - realTxt is textTpl with each {key} replaced by its style's preffix plus textParams[key];
     *   a key found in neither map stays as written;
     * - paramIndexInRealText[key] lists where each replacement starts in realTxt, so a view can
     *   span the value with styleParamMap[key].
     * Example: textTpl "{name} 送出 {gift}" with name=小明, gift=火箭 gives "小明 送出 火箭", name at
     * [0] and gift at [6].
     */
    fun tplProcess(tpl: TplBean): TplBean {
        if (tpl.styleParamMap.isEmpty() && tpl.textStyles.isNotBlank()) {
            try {
                JSON.parseObject(tpl.textStyles, object : TypeReference<LinkedHashMap<String, StyleParam>>() {})
                    ?.let { tpl.styleParamMap.putAll(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val builder = StringBuilder()
        val indexes = LinkedHashMap<String, MutableList<Int>>()
        var last = 0
        for (match in placeholder.findAll(tpl.textTpl)) {
            val key = match.groupValues[1]
            val style = tpl.styleParamMap[key]
            val value = tpl.textParams[key]
            builder.append(tpl.textTpl, last, match.range.first)
            if (value == null && style == null) {
                builder.append(match.value)
            } else {
                indexes.getOrPut(key) { mutableListOf() }.add(builder.length)
                builder.append(style?.preffix ?: "").append(value ?: "")
            }
            last = match.range.last + 1
        }
        builder.append(tpl.textTpl, last, tpl.textTpl.length)
        tpl.realTxt = builder.toString()
        tpl.paramIndexInRealText = indexes
        tpl.finalProcessed = true
        return tpl
    }
}

package com.jalvitra.shimi.comn.bean.forms

/**
 * One quick statistic: an event code, and for yes/no events (such as the privacy consent) the
 * answer.
 */
class StatisticQuickForm(var code: String = "", var hasAgree: Boolean? = null)

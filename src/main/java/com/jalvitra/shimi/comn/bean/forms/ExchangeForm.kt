package com.jalvitra.shimi.comn.bean.forms

/**
 *@describe: 兑换表单
 */
class ExchangeForm(var tplId:Int)

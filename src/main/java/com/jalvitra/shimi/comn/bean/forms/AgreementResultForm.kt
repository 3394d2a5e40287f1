package com.jalvitra.shimi.comn.bean.forms

/**
 * 协议结果
 */
class AgreementResultForm(var result: String = "True", var agreementCode: String = "")

package com.jalvitra.shimi.comn.bean.forms

/**
 * Only invoiceType has a non-empty default; data class equality compares every field, so two forms
 * match only when all ten values agree.
 */
data class ApplyInvoiceForm(
    /**
     * 必填  发票类型:
     * E_SIMPLE_INVOICE  普通发票；
     * E_SPECIAL_INVOICE 专用发票
     * 默认选中普通发票
     * */
    var invoiceType: String = "E_SIMPLE_INVOICE",
    /**
     * 必填  抬头类型: MEMBER_NAME 个人
     * COMPANY 企业
     * 默认选中个人
     * */
    var titleType: String = "",
    //    必填  抬头   默认填上用户昵称 ，可以更改
    var name: String = "",
    //    必填  邮箱   默认为空
    var eMail: String = "",
    //    选填  地址  默认为空
    var contact: String? = null,
    /**
     * 选填  税号  专业发票必填（点击专业发票，必须输入税号）
     * */
    var dutyParagraph: String? = null,
    //    选填  单位地址  专业发票必填
    var companyAddress: String? = null,
    //    选填  电话  专业发票必填
    var telephoneNumber: String? = null,
    //    选填  开户银行  专业发票必填
    var depositBank: String? = null,
    //    选填  银行帐号  专业发票必填
    var bankAccount: String? = null
)

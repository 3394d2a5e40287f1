/*
 * Data class with a read-only targetUserId and mutable agreementType and tplId, each defaulting to
 * null.
 */
package com.jalvitra.shimi.comn.bean.forms

data class PayAgreementForm(val targetUserId:Long?=null,var agreementType:String?=null,var tplId:Int?=null)

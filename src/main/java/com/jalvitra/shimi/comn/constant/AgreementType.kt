/*
 * String tags for agreement kinds; TYPE_USER_CERTIFICATION alone has a TYPE_ prefix but is an
 * equally plain string.
 */
package com.jalvitra.shimi.comn.constant

object AgreementType {
    const val UserPrivacy = "UserPrivacy"
    const val SecretDeal = "SecretDeal"
    const val TYPE_USER_CERTIFICATION="UserCertification"
}

package com.jalvitra.shimi.comn.bean.beans

/**
 * 版本信息（FindNewsResult.version）. No field of it is read anywhere yet, so it declares none.
 */
class CheckVersionResult

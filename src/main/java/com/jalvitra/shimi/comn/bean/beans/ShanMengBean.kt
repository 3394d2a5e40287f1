package com.jalvitra.shimi.comn.bean.beans

/**
 * 闪萌表情搜索结果（ShanMengService.search）. No field of it is read anywhere yet, so it declares none.
 */
class ShanMengBean

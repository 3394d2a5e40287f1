package com.jalvitra.shimi.comn.bean.beans

/**
 * 分享海报（SharePosterInfo.posterList）. No field of it is read anywhere yet, so it declares none.
 */
class SharePoster

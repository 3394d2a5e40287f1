package com.jalvitra.shimi.comn.bean.beans

import java.io.Serializable

/**
 * 短剧的广告信息（Playlet.adInfo）；Serializable so Playlet's Parcelize can write it. No field of it
 * is read anywhere yet, so it declares none.
 */
class ADInfo : Serializable

package com.jalvitra.shimi.comn.bean.beans

import java.io.Serializable

/**
 * 通话 / 消息收费档位（MessageSettingBean 的各 FeeDetailList）. No field of it is read anywhere yet, so it declares none.
 */
class CallFee : Serializable

package com.jalvitra.shimi.comn.bean.forms

import java.io.Serializable

/**
 *    desc   : 检测是否同意可用的协议
 */
class CheckProtocolForm(var targetType: String // USER_AGREEMENT 用户协议
                        // PRIVACY_POLICY 隐私政策
                        // COMMUNITY_BASE_GUIDELINES
): Serializable

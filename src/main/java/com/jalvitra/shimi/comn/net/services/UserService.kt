package com.jalvitra.shimi.comn.net.services

import com.jalvitra.shimi.comn.basic.Root
import com.jalvitra.shimi.comn.basic.VoidForm
import com.jalvitra.shimi.comn.basic.VoidResult
import com.jalvitra.shimi.comn.bean.UserDetailInfo
import com.jalvitra.shimi.comn.bean.beans.AliAuthInfo
import com.jalvitra.shimi.comn.bean.beans.BindResultBean
import com.jalvitra.shimi.comn.bean.beans.UserSecurityInfo
import com.jalvitra.shimi.comn.bean.forms.AgreementResultForm
import com.jalvitra.shimi.comn.bean.forms.BindForm
import com.jalvitra.shimi.comn.bean.forms.BindPhoneForm
import com.jalvitra.shimi.comn.bean.forms.DestroyAccountForm
import com.jalvitra.shimi.comn.bean.forms.MobileLoginForm
import com.jalvitra.shimi.comn.bean.forms.MobileQuickForm
import com.jalvitra.shimi.comn.bean.forms.RevokeDestroyForm
import com.jalvitra.shimi.comn.bean.forms.SaveLocationForm
import com.jalvitra.shimi.comn.bean.forms.WeiXinForm
import com.jalvitra.shimi.comn.database.table.Balance
import com.jalvitra.shimi.comn.database.table.Session
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Login, session, profile and account calls. All but the login ones act on the session that the
 * request header carries.
 */
interface UserService {

    /** 微信登录 */
    @POST("user/login/weiXin")
    suspend fun weiXinLogin(@Body form: WeiXinForm): Root<Session>

    /** 手机号验证码登录 */
    @POST("user/login/mobile")
    suspend fun mobileLogin(@Body form: MobileLoginForm): Root<Session>

    /** 一键登录 */
    @POST("user/login/mobileQuick")
    suspend fun mobileQuick(@Body form: MobileQuickForm): Root<Session>

    /** 撤回注销 */
    @POST("user/login/revokeDestroy")
    suspend fun revokeDestroy(@Body form: RevokeDestroyForm): Root<VoidResult>

    /** 退出登录 */
    @POST("user/login/logout")
    suspend fun logout(@Body form: VoidForm = VoidForm()): Root<VoidResult>

    /** 我的页面用户信息 */
    @POST("user/info/mine")
    suspend fun userInfo(@Body form: VoidForm = VoidForm()): Root<UserDetailInfo>

    /** 余额 */
    @POST("user/info/balance")
    suspend fun balance(@Body form: VoidForm = VoidForm()): Root<Balance>

    /** 保存定位 */
    @POST("user/info/saveLocation")
    suspend fun saveLocation(@Body form: SaveLocationForm): Root<VoidResult>

    /** 同意协议 */
    @POST("user/protocol/agree")
    suspend fun agreeProtocol(@Body form: AgreementResultForm): Root<VoidResult>

    /** 账号与安全 */
    @POST("user/account/security")
    suspend fun security(@Body form: VoidForm = VoidForm()): Root<UserSecurityInfo>

    /** 注销账号 */
    @POST("user/account/destroy")
    suspend fun destroyAccount(@Body form: DestroyAccountForm): Root<VoidResult>

    /** 绑定微信 */
    @POST("user/account/bindWeiXin")
    suspend fun bindWeiXin(@Body form: BindForm): Root<BindResultBean>

    /** 解绑微信 */
    @POST("user/account/unBindWeiXin")
    suspend fun unBindWeixin(@Body form: VoidForm = VoidForm()): Root<VoidResult>

    /** 支付宝授权信息 */
    @POST("user/account/aliPayAuthInfo")
    suspend fun getAlipayAuthInfo(@Body form: VoidForm = VoidForm()): Root<AliAuthInfo>

    /** 绑定支付宝 */
    @POST("user/account/bindAliPay")
    suspend fun bindAliPay(@Body form: BindForm): Root<BindResultBean>

    /** 解绑支付宝 */
    @POST("user/account/unBindAliPay")
    suspend fun unBindAliPay(@Body form: VoidForm = VoidForm()): Root<VoidResult>

    /** 绑定手机号 */
    @POST("user/account/bindMobile")
    suspend fun bindMobile(@Body form: BindPhoneForm): Root<VoidResult>

    /** 验证原手机号 */
    @POST("user/account/validateMobile")
    suspend fun validateMobile(@Body form: BindPhoneForm): Root<VoidResult>

    /** 更换手机号 */
    @POST("user/account/changeMobile")
    suspend fun changeMobile(@Body form: BindPhoneForm): Root<VoidResult>
}

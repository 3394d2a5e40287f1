package com.jalvitra.shimi.comn.bean.events

/**
 * 用户资料的实体对象
 *
 * @param sextype 性别
 * @param  nickname 昵称
 * @param  birthday 生日
 * @param headerPic 资料完善的时候，选择的头像
 * */
class InformationCompleteBean(var sextype: String = "", var nickname: String = "", var birthday: String = "", var headerPic: String = "")

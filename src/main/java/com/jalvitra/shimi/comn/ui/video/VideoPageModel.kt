/*
 * View model for the video page; its user service is built through Requests only when first
 * accessed.
 */
package com.jalvitra.shimi.comn.ui.video

import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService

class VideoPageModel : BaseViewModel() {

    private val mUserService: UserService by lazy { Requests.create(UserService::class.java) }

    fun saveTeachVideo(videoId: Long) {
    }
}

/*
 * Holds pairs of relative paths under config/app/, each an .mp4 video and its cover image, for
 * eleven suffixes. Each suffix appears in both constant names and in both file names. The paths
 * have no scheme or host, so a caller must join them to a base before loading. A new pair should
 * follow the same login_pager_video_xx / login_pager_cover_xx pattern.
 */
package com.jalvitra.shimi.comn.constant

object LoginPagerVideo {

    /**
     * 视频封面、网址
     */
    const val videoUrlDy = "config/app/login_pager_video_dy.mp4"
    /**
     * Being const val, these paths are inlined into callers at compile time, so changing one means
     * rebuilding every module that reads it.
     */
    const val videoCoverDy = "config/app/login_pager_cover_dy.webp"

    /**
     * 视频封面、网址
     */
    const val videoUrlFy = "config/app/login_pager_video_fy.mp4"
    const val videoCoverFy = "config/app/login_pager_cover_fy.webp"

    /**
     * 视频封面、网址
     */
    const val videoUrlJl = "config/app/login_pager_video_jl.mp4"
    const val videoCoverJl = "config/app/login_pager_cover_jl.webp"

    /**
     * 视频封面、网址
     */
    const val videoUrlXu = "config/app/login_pager_video_xu.mp4"
    /**
     * This cover is a .jpg, not .webp like most, so code that assumes .webp would not match this
     * path.
     */
    const val videoCoverXu = "config/app/login_pager_cover_xu.jpg"

    /**
     * 视频封面、网址
     */
    const val videoUrlFa = "config/app/login_pager_video_fa.mp4"
    const val videoCoverFa = "config/app/login_pager_cover_fa.webp"

    /**
     * 视频封面、网址
     */
    const val videoUrlTq = "config/app/login_pager_video_tq.mp4"
    const val videoCoverTq = "config/app/login_pager_cover_tq.webp"

    /**
     * 视频封面、网址
     */
    const val videoUrlJi = "config/app/login_pager_video_ji.mp4"
    /**
     * This cover ends in .jpeg, a third extension beside .webp and .jpg.
     */
    const val videoCoverJi = "config/app/login_pager_cover_ji.jpeg"

    /**
     * 视频封面、网址
     */
    const val videoUrlSm = "config/app/login_pager_video_sm.mp4"
    const val videoCoverSm = "config/app/login_pager_cover_sm.webp"

    /**
     * 视频封面、网址
     */
    const val videoUrlZa = "config/app/login_pager_video_za.mp4"
    const val videoCoverZa = "config/app/login_pager_cover_za.webp"

    /**
     * 视频封面、网址
     */
    const val videoUrlBd = "config/app/login_pager_video_bd.mp4"
    const val videoCoverBd = "config/app/login_pager_cover_bd.webp"

    /**
     * 视频封面、网址
     */
    const val videoUrlXy = "config/app/login_pager_video_xy.mp4"
    const val videoCoverXy = "config/app/login_pager_cover_xy.webp"
}

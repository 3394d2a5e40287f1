/*
 * Numbers the beauty panel items by range: the 1000s are panel categories, the 2000s face-shape
 * presets, the 3000s filter groups, the 4000s filter styles, the 5000s stickers, and 6000 an empty
 * choice. TYPE_STICKER is 1025, so it sits in the category range rather than with the 5000s. One
 * model file name is kept beside the ids.
 */
package com.jalvitra.shimi.comn.constant

object BeautyConstants {

    // 美颜
    const val TYPE_ALL = 1000
    const val TYPE_BASIC = 1001
    const val TYPE_BEAUTY_TYPE = 1002
    const val TYPE_FILTER = 1003
    const val TYPE_PLASTIC = 1004
    const val TYPE_ADJUST = 1005

    // 美型

    const val TYPE_NATURAL = 2000

    const val TYPE_GODDESS = 2001

    const val TYPE_MALE_GOD = 2002

    const val TYPE_YOUNG = 2003


    // 滤镜
    const val TYPE_PORTRAIT = 3000

    const val TYPE_SCENERY = 3001

    const val TYPE_STILL_LIFE = 3002

    const val TYPE_FOOD = 3003

    /**
     * TYPE_EMPTY (6000) lies outside every group range above.
     */
    const val TYPE_EMPTY = 6000

    // 人像
    const val TYPE_FILTER_MODE_NATURE = 4000

    const val TYPE_FILTER_MODE_COMFORT = 4001

    const val TYPE_FILTER_MODE_ICE_CREAM = 4002

    const val TYPE_FILTER_PORTRAIT_FAMILLE_ROSE = 4003

    const val TYPE_FILTER_STYLE_BABY_WHITE = 4004

    const val TYPE_FILTER_STYLE_BEAUTY= 4005


    /**
     * Declaration order is not numeric here: 4010 comes before 4006, and 4012 before 4011. The
     * styles fill 4000 through 4014 with no gap, so the next free id is 4015.
     */
    const val TYPE_FILTER_STYLE_DANZHUANG = 4010

    /**
     * 风铃
     */
    const val TYPE_FILTER_STYLE_WIND_BELL = 4006

    /**
     * 夕阳
     */
    const val TYPE_FILTER_STYLE_SUNSET = 4007

    /**
     * 宁静
     */
    const val TYPE_FILTER_STYLE_TRANQUILITY = 4008

    /**
     * 白茶
     */
    const val TYPE_FILTER_STYLE_WHITE_TEA = 4009

    /**
     * 拿铁
     */
    const val TYPE_FILTER_STYLE_LATTE = 4012


    /**
     * 女神
     */
    const val TYPE_FILTER_STYLE_NVSHEN = 4011


    /**
     *
     * 深睡
     */
    const val TYPE_FILTER_STYLE_SHEN_SUI = 4013

    /**
     *
     * 米桃粉
     */
    const val TYPE_FILTER_STYLE_MITAOFEN = 4014
    // 贴纸
    const val TYPE_STICKER = 1025

    /**
     * TYPE_STICKER_CAT is 5015 even though it is listed first, and GLASSES_THREE (5014) comes
     * before AI_XIN (5013). Stickers fill 5000 through 5015, so the next free id is 5016.
     */
    const val TYPE_STICKER_CAT = 5015

    const val TYPE_STICKER_ARALE = 5000

    const val TYPE_STICKER_BEER = 5001

    const val TYPE_STICKER_RONMAN = 5002

    const val TYPE_STICKER_LINECAT = 5003

    const val TYPE_STICKER_SEA = 5004

    const val TYPE_STICKER_REDENVELOPES = 5005

    const val TYPE_STICKER_EMO = 5006

    const val TYPE_STICKER_THREEGLASSES = 5007

    const val TYPE_STICKER_MOUSE = 5008

    const val TYPE_STICKER_YUANBAOYU = 5009

    const val TYPE_STICKER_BUNNY = 5010

    const val TYPE_STICKER_LUJIAO = 5011

    const val TYPE_STICKER_FURY_RABBIT = 5012

    const val TYPE_STICKER_GLASSES_THREE = 5014

    const val TYPE_STICKER_AI_XIN = 5013

    const val FILTER_PATH_NATIVE60 = "filter_style_soft51.model"
}

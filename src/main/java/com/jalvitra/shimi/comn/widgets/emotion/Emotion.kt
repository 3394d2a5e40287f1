package com.jalvitra.shimi.comn.widgets.emotion

/**
 * 表情面板中的一个表情，随点击回调传出（EmojiInputListener）. No field of it is read anywhere yet,
 * so it declares none.
 */
class Emotion

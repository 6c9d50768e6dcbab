/*
 * Lists wake-up phrases, each constant holding its phrase in a mutable word property.
 */
package com.velvalia.model

enum class WakeUpWord(var word:String) {
    HI_SHUAKIM("嗨小金"),
    LUKUNIHO("樂客您好"),OPEN_360_VIEW("打開環景"),
    CLOSE_360_VIEW("關閉環景"),OPEN_360_VIEW_FRONT("打開前視"),
    OPEN_360_VIEW_REAR("打開後視"),OPEN_360_VIEW_LEFT("打開左視"),
    OPEN_360_VIEW_RIGHT("打開右視"),
    OK_GOOGLE("Ok Google"),
    OPEN_SCREEN("螢幕打開"),
    CLOSE_SCREEN("螢幕關閉"),
    /**
     * Holds the same phrase as HI_SHUAKIM, so a lookup by word matches two constants.
     */
    HI_SHUAKIM2("嗨小金");
}

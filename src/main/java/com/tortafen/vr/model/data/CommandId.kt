package com.tortafen.vr.model.data

/**
 * Constants are grouped by command category, each group labelled by the comment above it. An
 * enum's ordinals and values() order follow declaration order, so inserting a constant mid-list
 * shifts every later ordinal.
 */
enum class CommandId {

    /**
     * 上層
     * 主選單 返家 回公司 去某地 取消 結束導航
     * **/
    GO_HOME, GO_OFFICE, GOTO, CANCEL, STOP_NAVI,

    /**
     * 共用 重說 搜尋 上一頁 下一頁
     * **/
    REDO, SEARCH, PREVIOUS, NEXT,

    /**
     * 當字卡命令 選到項目
     * **/
    PREFIX_1, PREFIX_2, PREFIX_3,

    /**
     * 開啟 關閉 回系統 回地圖 更換目的地 加入經由點 延伸目的地
     * **/
    OPEN, CLOSE, BACK_SYSTEM, BACK_NAVI, REPLACE_DEST, ADD_WAYPOINT, EXTEND_DEST,

    /**
     * 地圖控制 放大 縮小 消音 取消消音 更改地圖模式 即時油價 即時路況
     * **/
    ZOOM_IN, ZOOM_OUT, MUTE, UNMUTE, CHANGE_MAP_MODE, REALTIME_OIL, TMC,

    /**
     * FM AM 打電話 調大聲 調小聲 電台上一頻 電台下一頻 下一個電台 上一個電台
     * **/
    FM, AM, CALL_PHONE, VOLUME_IN, VOLUME_OUT, RADIO_FORWARD, RADIO_BACK, RADIO_NEXT, RADIO_PREV,

    /**
     * 天氣 播音樂 搜尋歌曲 下一首 上一首 播影片 接電話 拒接電話 亂序播放 暫停播放 重新播放
     * **/
    WEATHER, PLAY_MUSIC, SEARCH_MUSIC, PLAY_NEXT, PLAY_PREV, PLAY_VIDEO, ACCEPT_PHONE, REJECT_PHONE, MUSIC_PLAY_RANDOMIZE, MUSIC_PAUSE, MUSIC_REPLAY,

    /**
     * 電話 查看電話簿 再次撥號
     * **/
    PHONE_CHECK_CONTACT, PHONE_CALL_AGAIN,

    /**
     * 本機音樂 藍芽音樂 BrivaLor APP
     * **/
    LOCAL_MUSIC, BT_MUSIC, BRIVALOR_APP,

    /**
     * 地圖切換 司機視角 鳥瞰視角 車頭朝上 北方朝上
     * **/
    MAP_DRIVER_MODE, MAP_BIRD_VIEW, MAP_CAR_UP, MAP_MAP_NORTH,

    /**
     * 跨頁操作 下一頁 上一頁
     * **/
    PAGE_NEXT, PAGE_PREV,

    /**
     * velvera 生活首頁 車市 汽車新聞 車網 車網APPS 車網COUPONS 等
     * **/
    VELVERA_LIFE, VELVERA_MARKET, VELVERA_SERVICE, VELVERA_AROUND_TMC, VELVERA_CAR_SERVICE, VELVERA_ACCOUNT,
    VELVERA_CAR_NEWS, VELVERA_CAR_RESCUE, VELVERA_CAR_NETWORK, VELVERA_CAR_APPS, VELVERA_CAR_COUPONS,

    /**
     * 附近加油站 附近美食 附近景點 附近停車 附近廁所 附近洗車 附近車廠 附近拖吊
     * **/
    NAVIKING_FUELSTATION, NAVIKING_FOOD, NAVIKING_AROUND, NAVIKING_PARK, NAVIKING_TOILET,
    /**
     * Same group as the row above; the constants follow the order of the labels in the group
     * comment.
     */
    NAVIKING_CAR_WASH, NAVIKING_CAR_MAINTAIN, NAVIKING_CAR_TOWING,

    /**
     * vr語音教室
     * **/
    VRLOCAL_TEACH,


    /**
     * 收音機 音樂 電影 本機影片 設定 TMPS(RightScreen) 行車記錄(RightScreen) 安全車距(RightScreen) 車機系統(RightScreen)
     * Av-in 全部應用 dvd(右螢幕) tv(右螢幕) cd(右螢幕) ex-dvd obd 車機設備 行車控制 系統同步
     * **/
    DEVICE_RADIO, DEVICE_MUSIC, DEVICE_MOVIE, DEVICE_LOCAL_MOVIE, DEVICE_SETTING, DEVICE_TMPS, DEVICE_DRIVING_RECORD, DEVICE_DRIVING_ASSISTANT, DEVICE_DRIVING_INFO,
    /**
     * Each row of this group matches one line of the group comment above, in the same order.
     */
    DEVICE_AVIN, DEVICE_ALL_APP, DEVICE_DVD, DEVICE_TV, DEVICE_CD, DEVICE_EXTERNAL_DVD, DEVICE_OBD, DEVICE_CAR_DEVICE, DEVICE_CAR_RECOG,
    DEVICE_SYNC, DEVICE_CAR_AIR_CONDITION,

    /**
     * mobile 4g電視
     * **/
    APP_4G_TV,

}

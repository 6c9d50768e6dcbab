/*
 * Maps a recognized speech string to a Command by looking it up in one of two fixed tables held by
 * CommandPool. checkCommand treats the whole input as a command phrase and needs an exact key
 * match. checkAction treats the input as an action phrase followed by other text and matches keys
 * as prefixes. Both scan their table in declaration order and return the first entry that fits, or
 * null, so entry order decides which Command wins. The tables are built once per instance and
 * never change afterwards.
 */
package com.tortafen.vr.model.data

import com.tortafen.vr.model.struct.Command

/**
 * Holds no mutable state, so an instance can be queried any number of times in any order with the
 * same results.
 */
class CommandPool {
    /**
     * Lookup table for whole-utterance commands, searched by checkCommand. Matching is literal and
     * case-sensitive, which is why spelling variants such as "yes", "Yes" and "YES" each need
     * their own key. Several entries can share one CommandId: PLAY_MUSIC is reached from both
     * "播放音樂" and "音樂". A key listed under two entries would only ever return the earlier one,
     * because the search stops at its first hit.
     */
    private val cmdList: List<Command> =
        listOf(Command(listOf("回家", "導航回家"), CommandId.GO_HOME),
            Command(listOf("回公司", "導航回公司", "去公司"), CommandId.GO_OFFICE),
            Command(listOf("出發", "開始導航", "確定", "確認", "yes", "Yes", "YES", "廚房","58", "18", "古巴"),
                CommandId.GOTO),
            Command(listOf("取消", "掰掰", "再見", "關閉聲控", "拜拜"), CommandId.CANCEL),
            Command(listOf("取消導航", "停止導航", "停止當前導航", "結束導航"),
                CommandId.STOP_NAVI),
            Command(listOf("重來", "重新輸入", "出來", "成績輸入"), CommandId.REDO),
            Command(listOf("上一筆", "上一題", "上一個", "上1點"), CommandId.PREVIOUS),
            Command(listOf("下一筆", "下一題", "下一個", "下一集", "下一品", "下一",
                "下筆", "下一批", "下一步"), CommandId.NEXT),
            Command(listOf("第一筆", "第一步", "第一個", "第一", "第一屏", "第一品"),
                CommandId.PREFIX_1),
            Command(listOf("第二筆", "B2B", "比一比", "第二個", "第二"),
                CommandId.PREFIX_2),
            Command(listOf("第三筆", "比3比", "p3p", "地3坪", "第三品", "第三屏", "第三",
                "13b", "第三個", "b3b"), CommandId.PREFIX_3),
            Command(listOf("設為中途點", "設為", "取代中途點", "起帶中途點", "去達中途點", "七代中途點",
                "視為中途點"), CommandId.ADD_WAYPOINT),
            Command(listOf("延伸目的地", "延伸"), CommandId.EXTEND_DEST),
            Command(listOf("取代目的地", "取代", "取代目的", "去達目的地", "七代目的地", "起帶目的地","十代目的地",
                "巨蛋目的地", "目的地", "其他目的地", "去的目的地", "期待目的地"),
                CommandId.REPLACE_DEST),
            Command(listOf("關閉靜音", "關靜音", "取消靜音"), CommandId.UNMUTE),
            Command(listOf("靜音", "消音", "請關閉聲音"), CommandId.MUTE),
            Command(listOf("回導航", "導航地圖", "打開地圖", "導航"), CommandId.BACK_NAVI),
            Command(listOf("回首頁", "首頁"), CommandId.BACK_SYSTEM),
            Command(listOf("地圖放大", "放大地圖", "地圖大一點", "放大"), CommandId.ZOOM_IN),
            Command(listOf("地圖縮小", "縮小地圖", "地圖小一點", "說小地圖", "蘇小地圖",
                "縮小"), CommandId.ZOOM_OUT),
            Command(listOf("切換導航模式", "切換地圖模式", "切換地圖"), CommandId.CHANGE_MAP_MODE),
            Command(listOf("即時油價"), CommandId.REALTIME_OIL),
            Command(listOf("即時路況", "查詢路況"), CommandId.TMC),
            Command(listOf("放大音量", "調大音量", "大聲", "加大音量"), CommandId.VOLUME_OUT),
            Command(listOf("縮小音量", "降低音量", "調小音量", "小聲", "小生", "調降音量"),
                CommandId.VOLUME_IN),
            Command(listOf("上一個頻道"), CommandId.RADIO_PREV),
            Command(listOf("下一個頻道"), CommandId.RADIO_NEXT),
            Command(listOf("向後搜尋", "相片搜尋", "相互搜尋", "向左搜尋"),
                CommandId.RADIO_FORWARD),
            Command(listOf("向前搜尋", "向右搜尋"), CommandId.RADIO_BACK),
            Command(listOf("今天天氣如何", "現在天氣如何"), CommandId.WEATHER),
            Command(listOf("播放音樂"), CommandId.PLAY_MUSIC),
            //new global commands!
            Command(listOf("播放下一首歌", "播放下一首"), CommandId.PLAY_NEXT),
            Command(listOf("播放上一首歌", "播放上一首"), CommandId.PLAY_PREV),
            Command(listOf("播放影片"), CommandId.PLAY_VIDEO),
            Command(listOf("接聽", "請接聽"), CommandId.ACCEPT_PHONE),
            Command(listOf("拒接","掛斷","不要接"),CommandId.REJECT_PHONE),
            Command(listOf("隨機播放"), CommandId.MUSIC_PLAY_RANDOMIZE),
            Command(listOf("暫停播放", "暫停音樂"), CommandId.MUSIC_PAUSE),
            Command(listOf("查看聯絡人","電話"), CommandId.PHONE_CHECK_CONTACT),
            Command(listOf("重新撥打"), CommandId.PHONE_CALL_AGAIN),
            Command(listOf("本機端音樂","本機音樂"),CommandId.LOCAL_MUSIC),
            Command(listOf("藍芽音樂","藍牙音樂"),CommandId.BT_MUSIC),
            Command(listOf("BRIVALOR","brivalor"),CommandId.BRIVALOR_APP),
            Command(listOf("3D駕駛", "3d駕駛","駕駛模式","賽車"), CommandId.MAP_DRIVER_MODE),
            Command(listOf("鳥瞰模式","鳥瞰","建物"),CommandId.MAP_BIRD_VIEW),
            Command(listOf("車頭朝上","車頭在上"),CommandId.MAP_CAR_UP),
            Command(listOf("地圖朝北","正北在上","朝北"),CommandId.MAP_MAP_NORTH),
            Command(listOf("下一頁"),CommandId.PAGE_NEXT),
            Command(listOf("上一頁"),CommandId.PAGE_PREV),
            Command(listOf("重新播放"),CommandId.MUSIC_REPLAY),
            //velvera
            Command(listOf("生活資訊"),CommandId.VELVERA_LIFE),
            Command(listOf("加值商城","商城"),CommandId.VELVERA_MARKET),
            Command(listOf("車主服務"),CommandId.VELVERA_SERVICE),
            Command(listOf("周邊路況","路況"),CommandId.VELVERA_AROUND_TMC),
            Command(listOf("愛車服務"),CommandId.VELVERA_CAR_SERVICE),
            Command(listOf("帳戶資訊"),CommandId.VELVERA_ACCOUNT),
            Command(listOf("車主快訊","快訊"),CommandId.VELVERA_CAR_NEWS),
            Command(listOf("道路救援"),CommandId.VELVERA_CAR_RESCUE),
            Command(listOf("服務方案"),CommandId.VELVERA_CAR_NETWORK),
            Command(listOf("數位內容"),CommandId.VELVERA_CAR_APPS),
            Command(listOf("虛擬序號"),CommandId.VELVERA_CAR_COUPONS),
            //navi king
            Command(listOf("加油站"),CommandId.NAVIKING_FUELSTATION),
            Command(listOf("美食"),CommandId.NAVIKING_FOOD),
            Command(listOf("我的周邊"),CommandId.NAVIKING_AROUND),
            Command(listOf("停車場"),CommandId.NAVIKING_PARK),
            Command(listOf("洗手間"),CommandId.NAVIKING_TOILET),
            Command(listOf("洗車美容","洗車"),CommandId.NAVIKING_CAR_WASH),
            Command(listOf("保養維修"),CommandId.NAVIKING_CAR_MAINTAIN),
            Command(listOf("拖吊場"),CommandId.NAVIKING_CAR_TOWING),
            // teach
            Command(listOf("說明", "教學","聲控說明"), CommandId.VRLOCAL_TEACH),
            //app list
            Command(listOf("收音機"), CommandId.DEVICE_RADIO),
            Command(listOf("音樂"), CommandId.PLAY_MUSIC),
            Command(listOf("影視","影片"), CommandId.DEVICE_MOVIE),
            Command(listOf("本機影視","本機影片"), CommandId.DEVICE_LOCAL_MOVIE),
            Command(listOf("車機設定"), CommandId.DEVICE_SETTING),
            Command(listOf("胎壓偵測"), CommandId.DEVICE_TMPS),
            Command(listOf("行車紀錄","行車記錄器"), CommandId.DEVICE_DRIVING_RECORD),
            Command(listOf("駕駛輔助"), CommandId.DEVICE_DRIVING_ASSISTANT),
            Command(listOf("車輛資訊","車輛訊息"), CommandId.DEVICE_DRIVING_INFO),
            Command(listOf("影像輸入"), CommandId.DEVICE_AVIN),
            Command(listOf("應用程式"), CommandId.DEVICE_ALL_APP),
            Command(listOf("光碟機"), CommandId.DEVICE_DVD),
            Command(listOf("數位電視"), CommandId.DEVICE_TV),
            Command(listOf("原車光碟"), CommandId.DEVICE_CD),
            Command(listOf("外掛光碟"), CommandId.DEVICE_EXTERNAL_DVD),
            Command(listOf("汽車診斷"), CommandId.DEVICE_OBD),
            Command(listOf("原車設備"), CommandId.DEVICE_CAR_DEVICE),
            Command(listOf("原車收音"), CommandId.DEVICE_CAR_RECOG),
            Command(listOf("福特同步"), CommandId.DEVICE_SYNC),
            Command(listOf("空調"), CommandId.DEVICE_CAR_AIR_CONDITION),
            Command(listOf("四季影視", "4GTV"), CommandId.APP_4G_TV)
            )
    /**
     * Lookup table for leading action phrases, searched by checkAction. Only the start of the
     * input is compared, and the text after the key is not examined or returned here. For example,
     * "我要聽音樂" does not match SEARCH's "我要去", because the third character differs, so it falls
     * through to SEARCH_MUSIC's "我要聽".
     */
    private val actionList: List<Command> =
        listOf(Command(listOf("搜尋", "導航到", "我要去"), CommandId.SEARCH),
            Command(listOf("打開", "開啟", "查看", "收聽"), CommandId.OPEN),
            Command(listOf("關閉", "關掉"), CommandId.CLOSE),
            Command(listOf("fm", "FM", "調頻"), CommandId.FM),
            Command(listOf("am", "AM", "調幅","調伏","巧虎","喬福","調湖"), CommandId.AM),
            Command(listOf("打電話給", "打給", "撥打"), CommandId.CALL_PHONE),
            Command(listOf("我要聽", "來一首", "我想聽"), CommandId.SEARCH_MUSIC)
            )

    // Returns the first action having a key that the input starts with.
    fun checkAction(data: String): Command? {
        // Entries are tried in list order, so an entry earlier in actionList takes precedence over
        // any later entry whose key is also a prefix of the input.
        for (item in actionList) {
            for (key in item.key) {
                // startsWith is case-sensitive and does not skip leading spaces, so "fm" and "FM"
                // are listed separately, and an input beginning with a space matches nothing. For
                // example, "打開收音機" is matched by OPEN's "打開" before the search reaches
                // CALL_PHONE's "打給".
                if (data.startsWith(key)) {
                    // Returns the whole Command rather than the matched key, so the caller cannot
                    // tell which key matched or where the action phrase ends.
                    return item
                }
            }
        }
        // Reached when no key is a prefix of the input. An empty input also ends here, because
        // every key in actionList is non-empty.
        return null
    }

    // Returns the first command having a key equal to the input.
    fun checkCommand(data: String): Command? {
        // Same first-match scan as checkAction, but over cmdList, so a key placed earlier in
        // cmdList takes precedence over the same key placed later.
        for (item in cmdList) {
            for (key in item.key) {
                // Uses plain string equality, so "導航回家" matches GO_HOME, while "導航回家吧" or the same
                // text with trailing punctuation or whitespace returns null.
                if (data == key) {
                    return item
                }
            }
        }
        // Returned for empty or unmatched input, since no cmdList key is an empty string.
        return null
    }
}

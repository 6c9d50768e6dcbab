/*
 * Turns recognized command text into an Action that tells the car system what to do, and rewrites
 * address text. analyze runs a fixed cascade: a live-traffic match from TmcNodeTable, then
 * app-style commands from CommandPool.checkAction (analyzeAction), then fixed system commands from
 * checkCommand (analyzeCmd), then a road-intersection guess, and finally a plain place search. The
 * first stage that yields anything other than OtherAction wins, so the stage order decides which
 * meaning a phrase gets. getPartial, which cuts text after each road-unit character, is shared by
 * intersection parsing and by every formatAddress pass.
 */
package com.tortafen.vr.model

import android.util.Log

import com.tortafen.vr.model.Utility.NumberTransform
import com.tortafen.vr.model.Utility.NumberTransform.Companion.wordReplaceNumber
import com.tortafen.vr.model.data.CommandId
import com.tortafen.vr.model.data.CommandPool
import com.tortafen.vr.model.data.TmcNodeTable

/**
 * Holds one CommandPool and one TmcNodeTable, both created with the repository; its own methods
 * keep no state between calls.
 */
class AnalyticsRepository {

    /**
     * Checked by maybeNearby to set Search.isNearby, and stripped from the final search word by
     * analyze so the tag itself is not searched.
     */
    private val nearbyTag = listOf("附近的", "周邊的", "最近的", "週邊的")

    private val commandPool: CommandPool = CommandPool()

    private val tmcNode: TmcNodeTable = TmcNodeTable()

    /**
     * Carried by Action.ChangeTarget; parse maps integers onto these constants by declaration
     * order, so reordering them changes what each number means.
     */
    enum class NaviStatus{
        EMPTY,
        ADD_WAYPOINT,
        EXTEND_DEST,
        REPLACE_DEST;

        companion object{
            /**
             * Looks up a constant by ordinal; any value outside the range falls back to EMPTY, so
             * parse(2) gives EXTEND_DEST while parse(7) or parse(-1) gives EMPTY.
             */
            fun parse(value: Int): NaviStatus {
                for(type in values()){
                    if(type.ordinal == value){
                        return type
                    }
                }
                return EMPTY
            }
        }
    }

    /**
     * CHANGE comes from CHANGE_MAP_MODE, which names no target mode; the other four come from
     * commands that name a specific mode.
     */
    enum class MapMode{
        BIRD_VIEW,
        DRIVER_MODE,
        CAR_UP,
        MAP_NORTH,
        CHANGE,
    }

    /**
     * Result of analyze. OtherAction, Weather, PlayVideo and CheckContact are plain classes
     * without data-class equality, so callers must test them with is, as isNotOtherAction does.
     */
    sealed class Action{
        data class HomeOrOffice(val isHome: Boolean): Action()
        data class NaviAction(val isGoto: Boolean): Action()
        data class NormalAction(val isRedo: Boolean): Action()
        data class Search(val word: String, val isNearby: Boolean): Action()
        data class Intersection(val road1: String, val road2: String): Action()
        data class ItemAction(val isPrevious: Boolean): Action()
        data class Prefix(val idx: Int): Action()
        data class ChangeTarget(val status: NaviStatus): Action()
        data class AppAction(val target: String, val value: String, val isOpen: Boolean): Action()
        data class SystemAction(val isBackToNavi: Boolean): Action()
        data class Zoom(val isZoomIn: Boolean): Action()
        data class Mute(val isMute: Boolean): Action()
        data class ChangeMode(val mode: MapMode): Action()
        class OtherAction: Action()
        data class Volume(val isVolumeOut: Boolean): Action()
        data class RadioAction(val isPrev: Boolean): Action()
        data class RadioSearch(val isForward: Boolean): Action()
        class Weather: Action()
        data class Radio(val channel: String, val isFM: Boolean, val value: String): Action()
        data class PhoneCall(val name: String, val isCallAgain: Boolean): Action()
        data class PlayMusic(val isRandom: Boolean, val isPause: Boolean, val isReplay: Boolean): Action()
        data class SearchMusic(val singer: String, val song: String): Action()
        data class PlayAction(val isNext: Boolean): Action()
        class PlayVideo: Action()
        data class PhoneCallAction(val isAccept: Boolean): Action()
        class CheckContact: Action()
        data class PageAction(val isNext: Boolean): Action()
    }

    /**
     * Deletes every occurrence of each key in list order; an earlier key can change text that a
     * later, overlapping key would have matched.
     */
    private fun removeKey(data: String, cmdKeys: List<String>): String{
        var word = data
        cmdKeys.forEach{
            word = word.replace(it, "")
        }
        return word
    }

    /**
     * Handles commands whose meaning depends on text left after the command key is removed. Any
     * unmatched id, or a null match, yields OtherAction, which makes analyze move on to
     * analyzeCmd.
     */
    private fun analyzeAction(data: String): Action{
        val cmd = commandPool.checkAction(data)
        return when(cmd?.commandId){
            CommandId.OPEN ->{
                val tmpWord = removeKey(data, cmd.key)
                // A road name left over after OPEN is sent to the live-traffic app with that name
                // as its value; otherwise the leftover text is treated as the app name.
                val tmcWord = tmcNode.checkTMCNode(tmpWord)

                if(tmcWord.isNotEmpty()){
                    Action.AppAction("即時路況", tmcWord, true)
                }else{
                    Action.AppAction(tmpWord, "", true)
                }
            }

            CommandId.CLOSE ->{
                val tmpWord = removeKey(data, cmd.key)
                Action.AppAction(tmpWord, "", false)
            }

            CommandId.SEARCH ->{
                // Re-enters the full analyze cascade on the stripped text, so a search phrase can
                // still resolve to a traffic, command, intersection or place action.
                analyze(removeKey(data, cmd.key))
            }

            CommandId.FM ->{
                // Maps the characters 酒 and 久 to the digit 9 and 點 to a decimal point before the
                // leftover text is passed on as the FM value.
                val tmpWord = removeKey(data, cmd.key)
                    .replace("酒", "9")
                    .replace("久", "9")
                    .replace("點", ".")
                Action.Radio("", true, tmpWord)
            }

            CommandId.AM ->{
                val tmpWord = removeKey(data, cmd.key)
                // Only leftover text that NumberTransform.checkIsNumbers accepts is a station;
                // otherwise the whole original phrase, key included, becomes a non-nearby place
                // search.
                if(NumberTransform.checkIsNumbers(tmpWord)){
                    Action.Radio("", false, tmpWord)
                }else{
                    Action.Search(data, false)
                }
            }

            CommandId.CALL_PHONE ->{
                val tmpWord = removeKey(data, cmd.key)
                Action.PhoneCall(tmpWord, false)
            }

            CommandId.SEARCH_MUSIC -> {
                val tmpWord = removeKey(data, cmd.key)
                // searchMusic returns null only for empty leftover text, which turns into
                // OtherAction.
                val tmpPair = searchMusic(tmpWord)
                if(tmpPair != null){
                    Action.SearchMusic(tmpPair.first, tmpPair.second)
                }else{
                    Action.OtherAction()
                }
            }

            else -> Action.OtherAction()
        }
    }

    /**
     * Maps a matched system command to a fixed Action with no text taken from the phrase; a null
     * match or an unlisted id gives OtherAction.
     */
    private fun analyzeCmd(data: String): Action{
        val cmd = commandPool.checkCommand(data)
        return when(cmd?.commandId){
            CommandId.GO_HOME -> Action.HomeOrOffice(true)//回家

            CommandId.GO_OFFICE -> Action.HomeOrOffice(false)//回公司

            CommandId.GOTO -> Action.NaviAction(true)//前往

            CommandId.CANCEL -> Action.NormalAction(false)//取消

            CommandId.STOP_NAVI -> Action.NaviAction(false)//結束導航

            CommandId.REDO -> Action.NormalAction(true)//重新搜尋

            CommandId.PREVIOUS -> Action.ItemAction(true)//上一個項目

            CommandId.NEXT -> Action.ItemAction(false)//下一個項目

            // Prefix indexes are zero-based, so PREFIX_1 gives 0.
            CommandId.PREFIX_1 -> Action.Prefix(0)//字首1

            CommandId.PREFIX_2 -> Action.Prefix(1)//字首2

            CommandId.PREFIX_3 -> Action.Prefix(2)//字首3

            CommandId.BACK_SYSTEM -> Action.SystemAction(false)//回智慧車機系統

            CommandId.BACK_NAVI -> Action.SystemAction(true)//回導航系統

            // These three commands differ only in the NaviStatus they carry.
            CommandId.ADD_WAYPOINT -> Action.ChangeTarget(NaviStatus.ADD_WAYPOINT)

            CommandId.REPLACE_DEST -> Action.ChangeTarget(NaviStatus.REPLACE_DEST)

            CommandId.EXTEND_DEST -> Action.ChangeTarget(NaviStatus.EXTEND_DEST)

            CommandId.ZOOM_IN -> Action.Zoom(true)

            CommandId.ZOOM_OUT -> Action.Zoom(false)

            CommandId.CHANGE_MAP_MODE -> Action.ChangeMode(MapMode.CHANGE)

            CommandId.UNMUTE -> Action.Mute(false)

            CommandId.MUTE -> Action.Mute(true)

            //即時油價
            CommandId.REALTIME_OIL ->
                Action.AppAction("即時油價", "", true)

            //即時路況(無特定路名)
            CommandId.TMC ->
                Action.AppAction("即時路況", "", true)

            //調頻到最近
            CommandId.RADIO_FORWARD -> Action.RadioSearch(true)

            //調頻到最舊
            CommandId.RADIO_BACK -> Action.RadioSearch(false)

            //電台上一台
            CommandId.RADIO_PREV -> Action.RadioAction(true)

            //電台下一台
            CommandId.RADIO_NEXT -> Action.RadioAction(false)

            //目前天氣
            CommandId.WEATHER -> Action.Weather()

            //開啟音樂播放器
            CommandId.PLAY_MUSIC -> Action.PlayMusic(false, false, false)

            //下一首歌
            CommandId.PLAY_NEXT -> Action.PlayAction(true)

            //上一首歌
            CommandId.PLAY_PREV -> Action.PlayAction(false)

            //開啟影片
            CommandId.PLAY_VIDEO -> Action.PlayVideo()

            //接受電話
            CommandId.ACCEPT_PHONE -> Action.PhoneCallAction(true)

            //拒接電話
            CommandId.REJECT_PHONE -> Action.PhoneCallAction(false)

            //重撥電話
            CommandId.PHONE_CALL_AGAIN -> Action.PhoneCall("", true)

            //以亂數播放收藏音樂
            CommandId.MUSIC_PLAY_RANDOMIZE -> Action.PlayMusic(true, false, false)

            //暫停音樂
            CommandId.MUSIC_PAUSE -> Action.PlayMusic(false, true, false)

            //從1開始重播
            CommandId.MUSIC_REPLAY -> Action.PlayMusic(false, false, true)

            //開啟聯絡人名單
            CommandId.PHONE_CHECK_CONTACT -> Action.CheckContact()

            //開啟本機音樂
            CommandId.LOCAL_MUSIC -> {
                // The first AppAction argument is a fixed label that selects the target app; these
                // entries pass an empty value.
                Action.AppAction("本機音樂", "", true)
            }

            //開啟藍芽音樂
            CommandId.BT_MUSIC -> {
                Action.AppAction("藍牙音樂", "", true)
            }

            //開啟Kkbox
            CommandId.BRIVALOR_APP -> {
                Action.AppAction("BRIVALOR", "", true)
            }

            CommandId.PAGE_NEXT -> {
                Action.PageAction(true)
            }

            CommandId.PAGE_PREV -> {
                Action.PageAction(false)
            }

            //地圖轉駕駛模式
            CommandId.MAP_DRIVER_MODE -> {
                Action.ChangeMode(MapMode.DRIVER_MODE)
            }

            //地圖轉鳥瞰模式
            CommandId.MAP_BIRD_VIEW -> {
                Action.ChangeMode(MapMode.BIRD_VIEW)
            }

            //地圖轉車頭朝上
            CommandId.MAP_CAR_UP -> {
                Action.ChangeMode(MapMode.CAR_UP)
            }

            //地圖轉北方朝上
            CommandId.MAP_MAP_NORTH -> {
                Action.ChangeMode(MapMode.MAP_NORTH)
            }

            //調降音量
            CommandId.VOLUME_OUT -> {
                Action.Volume(true)
            }

            //調高音量
            CommandId.VOLUME_IN -> {
                Action.Volume(false)
            }

            // Same AppAction pattern as above; only the fixed label differs for each entry below.
            CommandId.VELVERA_LIFE -> {
                Action.AppAction("生活資訊", "", true)
            }

            CommandId.VELVERA_MARKET -> {
                Action.AppAction("加值商城", "", true)
            }

            CommandId.VELVERA_SERVICE -> {
                Action.AppAction("車主服務", "", true)
            }

            CommandId.VELVERA_AROUND_TMC -> {
                Action.AppAction("周邊路況", "", true)
            }

            CommandId.VELVERA_CAR_SERVICE -> {
                Action.AppAction("愛車服務", "", true)
            }

            CommandId.VELVERA_ACCOUNT -> {
                Action.AppAction("帳戶資訊", "", true)
            }

            CommandId.VELVERA_CAR_NEWS -> {
                Action.AppAction("車主快訊", "", true)
            }

            CommandId.VELVERA_CAR_RESCUE -> {
                Action.AppAction("道路救援", "", true)
            }

            CommandId.VELVERA_CAR_NETWORK -> {
                Action.AppAction("服務方案", "", true)
            }

            CommandId.VELVERA_CAR_APPS -> {
                Action.AppAction("數位內容", "", true)
            }

            CommandId.VELVERA_CAR_COUPONS -> {
                Action.AppAction("虛擬序號", "", true)
            }

            // Same fixed-label pattern for the search categories below.
            CommandId.NAVIKING_FUELSTATION -> {
                Action.AppAction("加油站", "", true)
            }
            CommandId.NAVIKING_FOOD -> {
                Action.AppAction("美食", "", true)
            }
            CommandId.NAVIKING_AROUND -> {
                Action.AppAction("我的周邊", "", true)
            }
            CommandId.NAVIKING_PARK -> {
                Action.AppAction("停車場", "", true)
            }
            CommandId.NAVIKING_TOILET -> {
                Action.AppAction("洗手間", "", true)
            }

            CommandId.NAVIKING_CAR_WASH -> {
                Action.AppAction("洗車美容", "", true)
            }

            CommandId.NAVIKING_CAR_MAINTAIN -> {
                Action.AppAction("保養維修", "", true)
            }
            CommandId.NAVIKING_CAR_TOWING -> {
                Action.AppAction("拖吊場", "", true)
            }

            // Same fixed-label pattern for the device features below, down to APP_4G_TV.
            CommandId.VRLOCAL_TEACH -> {
                Action.AppAction("聲控說明", "", true)
            }
            CommandId.DEVICE_RADIO -> {
                Action.AppAction("收音機", "", true)
            }
            CommandId.DEVICE_MUSIC -> {
                Action.AppAction("音樂", "", true)
            }
            CommandId.DEVICE_MOVIE -> {
                Action.AppAction("影視", "", true)
            }
            CommandId.DEVICE_LOCAL_MOVIE -> {
                Action.AppAction("本機影視", "", true)
            }
            CommandId.DEVICE_SETTING -> {
                Action.AppAction("車機設定", "", true)
            }
            CommandId.DEVICE_TMPS -> {
                Action.AppAction("胎壓偵測", "", true)
            }
            CommandId.DEVICE_DRIVING_RECORD -> {
                Action.AppAction("行車紀錄器", "", true)
            }
            CommandId.DEVICE_DRIVING_ASSISTANT -> {
                Action.AppAction("駕駛輔助", "", true)
            }
            CommandId.DEVICE_DRIVING_INFO -> {
                Action.AppAction("車輛資訊", "", true)
            }
            CommandId.DEVICE_AVIN -> {
                Action.AppAction("影像輸入", "", true)
            }
            CommandId.DEVICE_ALL_APP -> {
                Action.AppAction("應用程式", "", true)
            }
            CommandId.DEVICE_DVD -> {
                Action.AppAction("光碟機", "", true)
            }
            CommandId.DEVICE_TV -> {
                Action.AppAction("數位電視", "", true)
            }
            CommandId.DEVICE_CD -> {
                Action.AppAction("原車光碟", "", true)
            }
            CommandId.DEVICE_EXTERNAL_DVD -> {
                Action.AppAction("外掛光碟", "", true)
            }

            CommandId.DEVICE_OBD -> {
                Action.AppAction("汽車診斷", "", true)
            }
            CommandId.DEVICE_CAR_DEVICE -> {
                Action.AppAction("原車設備", "", true)
            }
            CommandId.DEVICE_CAR_RECOG -> {
                Action.AppAction("原車收音", "", true)
            }
            CommandId.DEVICE_SYNC -> {
                Action.AppAction("福特同步", "", true)
            }

            CommandId.DEVICE_CAR_AIR_CONDITION -> {
                Action.AppAction("空調", "", true)
            }
            CommandId.APP_4G_TV -> {
                Action.AppAction("四季影視", "", true)
            }
            else -> Action.OtherAction()
        }
    }

    private fun log(msg: String){
        Log.d("mylog", msg)
    }

    /**
     * Entry point; also called back from analyzeAction for SEARCH. The stages must stay in this
     * order because a phrase may match more than one, and only the first non-OtherAction result is
     * returned.
     */
    fun analyze(data: String): Action{
        /*
        Check 特殊功能 順序有關係
         */
        //即時路況
        val word = tmcNode.checkTMCNode(data)
        // A traffic match wins before any command lookup, so a road name inside a longer phrase
        // sends the phrase to the live-traffic app with the matched name as its value.
        if(tmcNode.checkTMCNode(data).isNotEmpty()){
            return Action.AppAction("即時路況", word, true)
        }

        /*
        行動裝置之App功能
         */
        val action = analyzeAction(data)
        // App-style commands are checked before system commands, so when checkAction matches,
        // checkCommand is never asked.
        if(isNotOtherAction(action)){
            return action
        }

        /*
        行動裝置系統功能
         */
        val cmd = analyzeCmd(data)
        if(isNotOtherAction(cmd)){
            return cmd
        }

        // Only text that ends in 口 and splits into at least two road pieces becomes an
        // Intersection.
        val intersection = maybeIntersection(data)
        return if(intersection == null){
            // Fallback: the search word has every nearby tag removed, while isNearby is taken from
            // the original text.
            Action.Search(removeKey(data, nearbyTag), maybeNearby(data))
        }else{
            Action.Intersection(intersection.first, intersection.second)
        }
    }


    /**
     * Splits on 的 into a singer and song pair. With no 的 the whole text is the song; "X的Y" gives
     * (X, Y); "X的歌" gives (X, "") as a singer-only request; with two or more 的 the text is cut at
     * the first one, so "X的Y的Z" gives (X, Y的Z).
     */
    private fun searchMusic(data: String): Pair<String, String>?{
        if( data.isEmpty() ){
            return null
        }
        val musicData = data.split("的")
        return when(musicData.size){
            1 ->{
                Pair("", musicData[0])
            }
            2 ->{
                if(musicData[1] == "歌"){
                    Pair(musicData[0], "")
                }else{
                    Pair(musicData[0], musicData[1])
                }
            }
            else ->{
                // The split list is not used here; slicing at the first index keeps the later 的
                // inside the song name.
                val idx = data.indexOf("的")
                val musician = data.substring(0, idx)
                Pair(musician, data.substring(idx + 1, data.length))
            }
        }
    }

    /**
     * Returns the two road names of an intersection phrase, or null when the text does not end in
     * 口 or yields fewer than two roads.
     */
    private fun maybeIntersection(data: String): Pair<String, String>?{
        //口
        if(data.isEmpty() || data.last() != '口'){
            return null
        }

        // getPartial keeps only pieces that end in a unit character, so the trailing 口 is dropped
        // here; "中山路一段民生路口" gives "中山路", "一段", "民生路".
        val list = getPartial(data)

        if(list.isEmpty()){
            return null
        }

        val numberItems = getIntersection(list)
        if(numberItems.isEmpty()){
            // A single road name, with no second road after the numbered sections, is not an
            // intersection.
            return null
        }else if(numberItems.size >= 2){
            return Pair(numberItems[0], numberItems[1])
        }

        return null
    }

    /**
     * True when any nearby tag appears anywhere in the text.
     */
    private fun maybeNearby(data: String): Boolean{
        nearbyTag.forEach {
            if(data.contains(it)){
                return true
            }
        }
        return false
    }

    /**
     * Needs a non-empty list. Joins the first piece with every directly following numbered piece
     * into road1, then joins all remaining pieces into road2. For "中山路", "一段", "民生路": "一段" passes
     * isNumberItem, so road1 is "中山路一段" and road2 is "民生路". road2 is added only when non-empty.
     */
    private fun getIntersection(itemList: ArrayList<String>): ArrayList<String>{
        val resultList = ArrayList<String>()

        var road1 = itemList[0]
        var lastIndex = 0
        for(i in 1 until itemList.size){
            if(isNumberItem(itemList[i])){
                road1 += itemList[i]
                lastIndex = i
            }else{
                break
            }
        }
        var road2 = ""
        // lastIndex stays 0 when the second piece is not numbered, so road2 then starts at the
        // second piece.
        for(i in (lastIndex + 1) until itemList.size){
            road2 += itemList[i]
        }

        resultList.add(road1)
        if(road2.isNotEmpty()){
            resultList.add(road2)
        }

        return resultList
    }

    /**
     * True when exactly one character is not among 一 to 九. "一段" has one match and length 2, so it
     * passes; "十二段" has one match and length 3, so it fails; an empty string never passes.
     */
    private fun isNumberItem(data: String): Boolean{
        var count = 0
        val numberList = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九")
        data.forEach {
            if(numberList.contains(it.toString())){
                count++
            }
        }
        return count == data.length - 1
    }

    /**
     * Cuts the text right after each 路, 段, 巷, 街, 弄 or 號. Text after the last such character is not
     * returned, and empty input or input without these characters gives an empty list.
     */
    private fun getPartial(data: String): ArrayList<String> {
        val checkList = arrayOf("路", "段", "巷", "街", "弄", "號")
        val result = ArrayList<String>()
        var startIndex = 0
        for(i in data.indices){
            if(checkList.contains(data[i].toString())){
                // At the last character the piece is closed without moving startIndex, because no
                // further piece can start.
                if(i + 1 == data.length){//last_word
                    result.add(data.substring(startIndex, i + 1))
                }else{
                    result.add(data.substring(startIndex, i + 1))
                    startIndex = i + 1
                }
            }
        }
        return result
    }

    /**
     * Runs four passes in a fixed order: numbers in 路 pieces, then in 街 pieces, then 號 pieces,
     * then 弄 pieces. Each pass rebuilds the string from getPartial pieces, so text after the last
     * unit character is not carried into the result.
     */
    fun formatAddress(word: String): String{
        val formatItem = ArrayList<String>()
        formatItem.add("路")
        formatItem.add("街")

        // The innermost call runs first, so the 路 and 街 pieces are rewritten before the 號 and 弄
        // pieces are.
        val fPair = formatAddressNumber(formatAddressNumber(formatAddress(word, formatItem), "號"), "弄")

        return fPair
    }

    private fun formatAddress(word: String, type: ArrayList<String>): String{
        var tmp = word
        type.forEach {
            tmp = formatAddress(tmp, it)
        }
        return tmp
    }

    /**
     * Passes every piece that contains type through wordReplaceNumber and joins all pieces,
     * changed or not, back together.
     */
    private fun formatAddressNumber(word: String, type: String): String{
        var result = ""
        getPartial(word).forEach {
            var tmp = it
            if(tmp.contains(type)){
                tmp = wordReplaceNumber(tmp)
            }
            result += tmp
        }
        return result
    }

    /**
     * In each piece that contains type, finds the first run of characters that
     * NumberTransform.checkIsNumbers accepts one at a time; firstIndex marks its start and
     * lastIndex the first rejected character after it. Later runs in the same piece are left as
     * they are.
     */
    private fun formatAddress(word: String, type: String): String{
        var result = ""
        getPartial(word).forEach {item ->
            var firstIndex = -1
            var lastIndex = -1
            var tmp = item
            if(item.contains(type)){
                for(idx in item.indices){

                    val number = item.get(idx)
                    if(NumberTransform.checkIsNumbers(number.toString())){
                        if(firstIndex < 0){
                            firstIndex = idx
                        }
                    }else{
                        if(firstIndex >= 0 && lastIndex < 0){
                            lastIndex = idx
                        }
                    }
                }

                // A run at the very start of a piece (firstIndex 0), or one with no rejected
                // character after it, is left unchanged; otherwise only the run is replaced by
                // NumberTransform.transform and the text around it is kept.
                if(firstIndex > 0 && lastIndex > 0){
                    val numberData = item.substring(firstIndex, lastIndex)
                    val number = NumberTransform.transform(numberData)
                    val prevWord = item.substring(0, firstIndex)
                    val lastWord = item.substring(lastIndex, item.length)

                    tmp = prevWord + number + lastWord
                }
            }
            result += tmp
        }

        return result
    }

    /**
     * Used by analyze to decide whether a stage produced a result; only OtherAction counts as no
     * match.
     */
    private fun isNotOtherAction(action: Action): Boolean{
        return when(action){
            is Action.OtherAction -> false
            else -> true
        }
    }


}

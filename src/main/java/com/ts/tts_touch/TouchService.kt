/*
 * Runs a voice assistant as a service. It starts a wake-word engine and a speech recognizer with
 * licenses read over the NaviKingEngineApi AIDL, then moves between a wakeup mode and a recording
 * mode shown in a floating window. A session can start from a touch on the window, a mic-click or
 * call-status broadcast, or a wake word. Starting a session mutes navigation voice and speaks a
 * prompt through TtsRepository; when the prompt ends, onTtsPlaying starts recognition. Recognition
 * results arrive as AnalyticsRepository.Action values, and analyze dispatches them to navigation,
 * radio, music, phone and app actions. Most branches end with closeVoiceRecognize, which restores
 * audio and re-arms the wake word. initVR must set isInitVRSuccess before most entry points act,
 * and the broadcast receiver is registered only at that point.
 */
package com.ts.tts_touch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.IBinder
import android.os.Process
import android.os.RemoteException
import android.util.Log
import com.velvera.DebugHelper
import com.velvera.SettingsManager
import com.velvera.Utility
import com.velvera.vr.RadioStationManager
import com.velvera.vr.VRActionHelper
import com.velvera.vr.VRBroadcastManager
import com.velvera.vr.VrSituation
import com.velvera.vr.action.CommonAction
import com.velvera.vr.action.NaviAction
import com.velvera.vr.action.PhoneAction
import com.velvera.vr.action.RadioAction
import com.velvera.vr.agent.ContactAgent
import com.velvera.vr.musicModel.MusicAgent
import com.velvera.vr.naviModel.NaviSelectAdapter
import com.velvera.vr.naviModel.NdbResultListAdapter
import com.velvera.vr.phoneModel.VRContactHelper
import com.velvera.vr.phoneModel.VRContactResultParse
import com.tortafen.aidl.BaseAidlService
import com.tortafen.aidl.api.ITsCommonApi
import com.tortafen.aidl.api.NaviKingEngineApi
import com.tortafen.api.network.NetworkObservable
import com.tortafen.api.network.NetworkObserver
import com.tortafen.api.utility.UtilityApi
import com.tortafen.model.MusicType
import com.tortafen.model.TtsRepository
import com.tortafen.model.VrRepository
import com.tortafen.model.WakeUpRepository
import com.tortafen.model.WakeupCmdAgent
import com.tortafen.service.AudioCallBack
import com.tortafen.vr.model.AnalyticsRepository
import com.network.NetworkManager
import com.ts.tts_touch.actionModel.BaseActionModel
import com.ts.tts_touch.actionModel.MusicActionModel
import java.util.Observable

/**
 * onDestroy and onTaskRemoved both end the whole process through release, so none of the state
 * held in these fields outlives the service instance.
 */
class TouchService : BaseAidlService() {


    /**
     * Codes compared against the value that wakeUpRepository.initHciSys returns in initVR.
     * HCI_ERR_NONE and HCI_ERR_AFR_ALREADY_INIT both count as success there, and any other value
     * fails initialization.
     */
    object HciErrorCode {
        const val HCI_ERR_NONE = 0
        const val HCI_ERR_UNKNOWN = -1

        /**
         * HCI AFR Init結束
         */
        const val HCI_ERR_AFR_ALREADY_INIT = 1101
    }

    companion object {
        const val ACTION_TEST = "action_test"
        const val TEST_KEY = "test_key"
    }

    /**
     * Set only by executeVrInitSuccess. It gates onAidlConnect, the window touch callback and the
     * mic-click, phone-status and TTS-message broadcasts, and it makes initVR return at once on
     * repeat calls.
     */
    var isInitVRSuccess: Boolean = false
    private var bPassWakeup: Boolean = false
    /**
     * Re-entry guard in selectMultiRecog. It is true only while executeVrInitSuccess runs.
     */
    private var isRunningInitVrProcess: Boolean = false
    /**
     * startVoiceRecognize and the mic-click branch read this flag and ignore new sessions while it
     * is set. closeVoiceRecognize sets it at entry and clears it before restarting wake-up.
     */
    var isRunningCloseVrProcess: Boolean = false

    private var mVRBroadcastReceiver: VRBroadcastReceiver? = null
    /**
     * Kept so that notifyDataSetChanged can move the highlight in the list built by
     * showSearchResult. It stays null until a search result has been shown.
     */
    private var ndbResultListAdapter: NdbResultListAdapter? = null

    /**
     * Last hands-free status acted on. It becomes 2 after the receiver starts an incoming-call
     * session and returns to -1 in closeVoiceRecognize. It makes the call prompt start once per
     * call and lets the session close when the status leaves 2.
     */
    var mCurSysPhoneStatus: Int = -1

    /**
     * Lets the startup announcement play only on the first successful initialization. release sets
     * it back to true.
     */
    private var isPlayStartTts = true

    private val vrRepository = VrRepository()
    private val wakeUpRepository = WakeUpRepository()
    private val vrUiWindowManager = VrUiWindowManager()
    private val ttsRepository = TtsRepository()

    /**
     * True when initVR found no network and chose local-only recognition through
     * selectMultiRecog(true).
     */
    var isNoNetwork = false

    /**
     * If VR is already up and in wakeup mode, this only refreshes the success icon. Otherwise it
     * retries initVR, which needs the AIDL and so can fail until this connection exists.
     */
    override fun onAidlConnect() {
        if (isNeedOpenPermission()) {
            return
        }
        if (isInitVRSuccess) {
            if (VrModeAgent.isWakeupMode()) {
                if (vrUiWindowManager.isInit)
                    vrUiWindowManager.showVrSuccessIcon()
            }
        } else {
            initVR()
        }
    }

    /**
     * Rebinds at once and shows the failure icon. isInitVRSuccess stays unchanged, so the next
     * connect only refreshes the icon instead of reinitializing.
     */
    override fun onAidlDisConnect() {
        bindAidlService(applicationContext)

        if (vrUiWindowManager.isInit)
            vrUiWindowManager.showVrFailIcon()
    }

    /**
     * If the permission check blocks, onCreate returns before the window and TTS are set up. Later
     * icon updates then skip because vrUiWindowManager.isInit is checked.
     */
    override fun onCreate() {
        if (isNeedOpenPermission()) {
            return
        }

        vrUiWindowManager.init(this)
        ttsRepository.init(this)
        // Maps each launcher activity's visible label to its package name in
        // Utility.mAppPkgInfoHashMap. When two apps share a label, the one returned last wins.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        for (app in packageManager.queryIntentActivities(launcher, 0))
            Utility.mAppPkgInfoHashMap[app.loadLabel(packageManager).toString()] = app.activityInfo.packageName

        // A touch toggles the session. In wakeup mode it starts one, and in recording mode it
        // closes it. With no network it only shows a toast, and before initialization it retries
        // initVR.
        vrUiWindowManager.setVrWinowCallBack(object : VrUiWindowManager.VrWindowCallBack {
            override fun onVrTouch() {
                if (!UtilityApi.isNetworkWorking(this@TouchService)) {
                    Utility.showToast(this@TouchService, getString(R.string.no_network_title))
                    return
                }

                if (isInitVRSuccess) {
                    if (VrModeAgent.isWakeupMode()) {
                        startVoiceRecognize(false)
                    } else {
                        closeVoiceRecognize(true)
                        ttsRepository.stop()
                        vrRepository.stop()
                    }
                } else {
                    Utility.showToast(this@TouchService, "語音重新啟動")
                    initVR()
                }
            }
        })
    }

    /**
     * Returns null, so a bind through this service's onBind receives no binder object.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Every path goes to the base class. Null intents and permission-blocked starts are forwarded
     * with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) {
            return super.onStartCommand(null, flags, startId)
        }
        if (isNeedOpenPermission()) {
            return super.onStartCommand(null, flags, startId)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Opens a session: it stops wake-word detection, refreshes local music data, mutes navigation
     * voice, speaks a prompt and switches the window to recording. Recognition itself does not
     * start here; it begins when the prompt ends and onTtsPlaying calls startMultiRecog.
     * bStartbyPhoneCall selects the incoming-call prompt that asks the user to answer or reject.
     */
    private fun startVoiceRecognize(bStartbyPhoneCall: Boolean) {
        bPassWakeup = true

        // A request made while closeVoiceRecognize is running is dropped, although bPassWakeup has
        // already been set.
        if (isRunningCloseVrProcess)
            return

        checkAidlExist(this)
        checkBrivalorAidlExist(this)
        wakeUpRepository.stopWakeUp()
        TouchServiceHelper.setLocalAllMusic(this)

        TouchServiceHelper.setNaviVolumeMute(true)

        if (bStartbyPhoneCall) {
            ttsRepository.play("來電通知，請說接聽或拒接", onTtsPlaying)
        } else {
            ttsRepository.play("您好", onTtsPlaying)

        }
        // setRecordingMode chooses the list layout when vrRepository.hasResult, so that check sees
        // the repository state after this reset.
        vrRepository.reset()
        setRecordingMode()
    }

    /**
     * Ends the session and returns to wakeup mode. The window shows the wakeup page, recognition
     * stops, navigation voice and media are unmuted, the situation returns to DEFAULT and
     * mCurSysPhoneStatus to -1. Wake-word listening then restarts unless the mode is touch-only or
     * fast-setting-only. Callers pass false when a reply has just been queued and must keep
     * playing.
     */
    fun closeVoiceRecognize(bStopTTS: Boolean) {
        bPassWakeup = false
        isRunningCloseVrProcess = true
        setWakeupMode()
        if (bStopTTS) {
            ttsRepository.stop()
        }
        vrRepository.stop()

        TouchServiceHelper.setNaviVolumeMute(false)
        VRBroadcastManager.dismuteMediaStreamVoice(this)

        // This reset clears CONTACT_PREPARED_TO_CALL and CONTACT_PHONE_CALLING, so after it a Goto
        // answer no longer dials and an answer command reports no incoming call.
        VrSituation.setSituation(VrSituation.DEFAULT)
        mCurSysPhoneStatus = -1
        isRunningCloseVrProcess = false

        startWakeUp()
    }

    private fun log(msg: String) {
        Log.d("vr", msg)
    }

    /**
     * Brings up the engines once. It loads radio data, then needs the NaviKingEngineApi AIDL for
     * the wake license; without it, it requests the binding and returns, to be retried from
     * onAidlConnect. It then initializes the wake engine, checks the network, and calls
     * selectMultiRecog in local-only mode when there is no connection.
     */
    private fun initVR() {
        if (isInitVRSuccess)
            return

        loadRadioStationData()

        if (!NaviKingEngineApi.hasAidlCreated()) {
            log("[not NaviKingEngineApi.hasAidlCreated then pass]")
            checkAidlExist(this)
            return
        }

        val wakeLicense = NaviKingEngineApi.getAidl().getWakeLicense()
        val wakeUpInitResult = wakeUpRepository.initHciSys(baseContext, wakeLicense)

        // Example: a result of 0 or 1101 continues. A result of -1 or any other code shows the
        // fail icon and leaves isInitVRSuccess false, so a later touch or AIDL connect retries.
        if (wakeUpInitResult != HciErrorCode.HCI_ERR_NONE && wakeUpInitResult != HciErrorCode.HCI_ERR_AFR_ALREADY_INIT) {
            executeVrInitFail("聲控授權失敗")
            return
        }

        val networkManager = NetworkManager()

        networkManager.checkNetworkConnected(this) {
            if (it) {
                selectMultiRecog(false)
            } else {
                // Without network, VR still starts in local-only mode. An observer is also
                // registered so that when the connectivity task reports, the service broadcasts a
                // restart request and stops itself.
                selectMultiRecog(true)

                NetworkObservable.getInstance(this).setPingUrl("http://voice.example:80/")
                NetworkObservable.getInstance(this).addObserver(mNetworkObserver)
                NetworkObservable.getInstance(this).executeConnectNetworkTask(this)
            }
        }
    }

    /**
     * Runs once: it removes itself on the first update, sends the restart broadcast and calls
     * stopSelf. The resulting onDestroy kills the process.
     */
    private val mNetworkObserver = object : NetworkObserver<Any?>() {
        override fun update(observable: Observable, data: Any?) {
            super.update(observable, data)
            NetworkObservable.getInstance(this@TouchService).deleteObserver(this)
            VRBroadcastManager.sendVrReStartBroadcast(this@TouchService)

            stopSelf()
        }
    }

    /**
     * Marks VR initialized before the recognizer and wake engine exist, then creates them. The
     * guard stops a second network callback from initializing twice.
     */
    private fun selectMultiRecog(bLocalAsrOnly: Boolean) {
        if (!isInitVRSuccess && !isRunningInitVrProcess) {
            isRunningInitVrProcess = true
            isNoNetwork = bLocalAsrOnly
            executeVrInitSuccess()
            isRunningInitVrProcess = false

            initVrRepository()
            wakeUpRepository.initWakeUp(this, mainLooper, onWakeupCallback)
        }
    }

    /**
     * Creates the recognizer with the VR license from the AIDL and wires its callbacks. Recording
     * mutes media and shows the recording state, partial text fills the answer area, and a
     * completed result goes to analyze.
     */
    private fun initVrRepository() {
        val vrLicense = NaviKingEngineApi.getAidl().getVrLicense()
        vrRepository.init(this, vrLicense)

        vrRepository.setVrListening(object : VrRepository.OnVrListening {
            override fun onRecording() {
                VRBroadcastManager.muteMediaStreamVoice(this@TouchService)
                vrUiWindowManager.setRecording()
            }

            // Silence handling. Media is unmuted and retryCount rises; at counts 1 and 2 the
            // please-repeat layout is shown. When the count reaches 3, the repository is reset,
            // the session closes and the no-result text is spoken.
            override fun onNoReceive() {
                VRBroadcastManager.dismuteMediaStreamVoice(this@TouchService)

                vrRepository.retryCount++

                if (vrRepository.retryCount < 3) {
                    showNoVoiceLayout()
                } else {
                    vrRepository.reset()
                    closeVoiceRecognize(false)
                    ttsRepository.play(Utility.getNoResultText(baseContext))
                }
            }

            // Empty partial results are skipped so the current answer text stays on screen.
            override fun onPartial(response: String) {
                if (response.isNotEmpty()) {
                    vrUiWindowManager.switchAnswerIcon(false)
                    vrUiWindowManager.setAnswer(response)
                }
            }

            override fun onComplete(action: AnalyticsRepository.Action) {
                VRBroadcastManager.dismuteMediaStreamVoice(this@TouchService)
                analyze(action)
            }
        })
    }

    /**
     * Shared TTS callback. When a prompt finishes and was not skipped, recognition starts. Passing
     * this callback to play is how each prompt hands the turn back to the user.
     */
    private val onTtsPlaying = object : AudioCallBack.Stub() {
        override fun onAudioStatus(is_playing: Boolean) {
            if (!is_playing && !TtsRepository.isSkip())
                startMultiRecog()
        }
    }

    /**
     * Shows a message page in recording mode and speaks speakWord. With isNeedRetrieval and more
     * than one recorded action, the record is cut down to the second-to-last action, and that
     * action runs again through analyze after the speech instead of listening. Otherwise
     * onTtsPlaying starts listening.
     */
    private fun showAlarmLayout(
        title: String,
        answer: String,
        speakWord: String,
        isNeedRetrieval: Boolean
    ) {
        vrUiWindowManager.switchQuestionIcon(false)
        VrModeAgent.setCurVrMode(VrModeAgent.RECORDING_MODE)
        vrUiWindowManager.setQuestion(title)
        vrUiWindowManager.showVRMainPage()

        vrUiWindowManager.setNormalDlgLayout()
        VrModeAgent.setRecordingMode(VrModeAgent.TEXTVIEW_MODE)

        vrUiWindowManager.setAnswer(answer)
        vrUiWindowManager.switchAnswerIcon(false)

        bPassWakeup = true

        TouchServiceHelper.setNaviVolumeMute(true)

        if (isNeedRetrieval) {
            val actionRecord = vrRepository.getActionRecord()
            // Example: with a record of [A, B] where B just failed, previousAction is A. The list
            // from getActionRecord is cleared and given A alone, and A runs once the prompt ends.
            if (actionRecord.size > 1) {
                val previousAction = actionRecord[actionRecord.size - 2]
                actionRecord.clear()
                actionRecord.add(previousAction)

                ttsRepository.play(speakWord, object : AudioCallBack.Stub() {
                    override fun onAudioStatus(is_playing: Boolean) {
                        if (!is_playing && !TtsRepository.isSkip())
                            analyze(previousAction)
                    }
                })
                return
            }
        }

        ttsRepository.play(speakWord, onTtsPlaying)
    }

    /**
     * Unknown channel; replays the previous action when one is recorded.
     */
    private fun showChannelNotFound() {
        showAlarmLayout("查無此頻道", "請您重新查詢", "查無此頻道，請重新查詢", true)
    }

    /**
     * Unknown contact; same replay rule as the other not-found pages.
     */
    private fun showContactNotFound() {
        showAlarmLayout("查無此連絡人", "請您重新查詢", "查無此連絡人，請重新查詢", true)
    }

    /**
     * Builds the call confirmation from ContactAgent's prepared caller and sets
     * CONTACT_PREPARED_TO_CALL. A following Goto answer in analyze then dials instead of
     * navigating.
     */
    private fun showContact() {
        val name = ContactAgent.getPreparedCallerInfo().contactName
        val showMsg =
            name + Utility.getCallNumberFormat(ContactAgent.getPreparedCallerInfo().contactNumber)
        val speakMsg = "撥打給$name，請說確定或取消"
        VrSituation.setSituation(VrSituation.CONTACT_PREPARED_TO_CALL)
        showAlarmLayout("是否確定撥打給:", showMsg, speakMsg, false)
    }

    /**
     * No search data; same replay rule through isNeedRetrieval.
     */
    private fun showNoResult() {
        val showMsg = "請您重新查詢"
        val title = "查詢不到資料"
        val speakMsg = "查詢不到資料，請重新查詢"
        showAlarmLayout(title, showMsg, speakMsg, true)
    }

    /**
     * Used for silence and unrecognized input. The spoken text joins the no-result text with the
     * repeat request.
     */
    private fun showNoVoiceLayout() {
        val showMsg = "請您再說一次"
        val title = Utility.getNoResultText(baseContext)
        val speakMsg = "$title$showMsg"
        showAlarmLayout(title, showMsg, speakMsg, true)
    }

    /**
     * The real-time traffic target also passes value to CommonAction.open. Every other target
     * opens by name only.
     */
    private fun openApp(target: String, value: String) {
        val speakMsg = "開啟$target"
        ttsRepository.play(speakMsg)
        val action = CommonAction(baseContext)
        if (target == "即時路況") {
            action.open(target, value)
        } else {
            action.open(target)
        }
    }

    /**
     * Speaks the closing message, then asks CommonAction to close the named target.
     */
    private fun closeApp(target: String) {
        val speakMsg = "關閉$target"
        ttsRepository.play(speakMsg)
        val action = CommonAction(baseContext)
        action.close(target)
    }

    /**
     * Central dispatcher for recognition results. Each branch either ends the session with
     * closeVoiceRecognize or speaks a follow-up with onTtsPlaying or its own callback to keep the
     * dialog going. The first unmute covers calls from the replay path in showAlarmLayout as well
     * as onComplete.
     */
    private fun analyze(action: AnalyticsRepository.Action) {
        VRBroadcastManager.dismuteMediaStreamVoice(this)
        when (action) {
            is AnalyticsRepository.Action.Search -> {
                val ndbResultList =
                    NaviKingEngineApi.getAidl().getNdbResultList(action.word, "", action.isNearby, false)
                if (ndbResultList != null && ndbResultList.arrayList != null && ndbResultList.arrayList.isNotEmpty()) {
                    vrRepository.addResultList(ndbResultList.arrayList)
                    showSearchResult(false)
                    val ndbResult = ndbResultList.arrayList[0]
                    val result = ndbResult.name1 + ndbResult.name2
                    ttsRepository.play(result + vrRepository.readyToRouteMessage, onTtsPlaying)
                } else {
                    showNoResult()
                }
            }
            is AnalyticsRepository.Action.Intersection -> {
                // Same flow as Search, but both road names are passed and the final flag is true,
                // and the list is drawn in intersection form.
                val ndbResultList =
                    NaviKingEngineApi.getAidl().getNdbResultList(action.road1, action.road2, false, true)
                if (ndbResultList != null && ndbResultList.arrayList != null && ndbResultList.arrayList.isNotEmpty()) {
                    vrRepository.addResultList(ndbResultList.arrayList)
                    showSearchResult(true)
                    val ndbResult = ndbResultList.arrayList[0]
                    val result = ndbResult.name1 + ndbResult.name2
                    ttsRepository.play(
                        result + vrRepository.getReadyToRouteMessage(),
                        onTtsPlaying
                    )
                } else {
                    showNoResult()
                }
            }
            is AnalyticsRepository.Action.NormalAction -> {
                // Redo clears results and prompts again. After the prompt it re-mutes navigation
                // voice and listens; this callback does not consult isSkip.
                if (action.isRedo) {
                    vrRepository.reset()
                    setRecordingMode()
                    vrUiWindowManager.switchQuestionIcon(false)
                    ttsRepository.play("請重新輸入", object : AudioCallBack.Stub() {
                        override fun onAudioStatus(is_playing: Boolean) {
                            if (!is_playing) {
                                TouchServiceHelper.setNaviVolumeMute(true)
                                startMultiRecog()
                            }
                        }
                    })
                } else {
                    closeVoiceRecognize(false)
                    ttsRepository.play(Utility.getCloseVRText(baseContext))
                }
            }
            is AnalyticsRepository.Action.AppAction -> {
                // The target name is first looked up as a radio station. Example: a channel string
                // "FM101.7" gives substring(2) = "101.7", which is then selected on FM. A string
                // containing neither FM nor AM selects nothing, but the radio app still opens.
                if (action.isOpen) {
                    val radioChannel =
                        RadioStationManager.getRadioChannel(baseContext, action.target)
                    if (radioChannel.isEmpty()) {
                        openApp(action.target, action.value)
                    } else {
                        val radioAction = RadioAction(baseContext)
                        if (radioChannel.contains("FM")) {
                            val channelValue = radioChannel.substring(2, radioChannel.length)
                            radioAction.radioSelectFMChannel("FM", channelValue)
                        } else if (radioChannel.contains("AM")) {
                            val channelValue = radioChannel.substring(2, radioChannel.length)
                            radioAction.radioSelectAMChannel("AM", channelValue)
                        }
                        ttsRepository.play("收聽" + action.target)
                        CommonAction(baseContext).open("收音機")
                        closeVoiceRecognize(false)
                    }
                } else {
                    closeApp(action.target)
                }
                closeVoiceRecognize(false)
            }
            is AnalyticsRepository.Action.NaviAction -> {
                // A Goto after showContact places the prepared call. Any other Goto routes through
                // checkToGoto. A non-Goto cancels guidance if it is running. A RemoteException is
                // only logged, and the session still closes.
                if (action.isGoto && VrSituation.getSituation() == VrSituation.CONTACT_PREPARED_TO_CALL) {
                    PhoneAction.call(baseContext)
                    ttsRepository.play("撥打給" + ContactAgent.getPreparedCallerInfo().contactName)
                    closeVoiceRecognize(false)
                } else if (action.isGoto) {
                    checkToGoto()
                } else {
                    try {
                        val isNaviRouting =
                            NaviKingEngineApi.getAidl().isRouteGuideGroupRunning()
                        if (isNaviRouting) {
                            NaviAction.cancelNaviRouting()
                            ttsRepository.play("結束導航")
                        } else {
                            ttsRepository.play("尚未規劃導航路徑")
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    closeVoiceRecognize(false)
                }
            }
            is AnalyticsRepository.Action.ChangeTarget -> {
                // The status enum's ordinal is passed unchanged to naviGoto.
                naviGoto(action.status.ordinal)
            }
            is AnalyticsRepository.Action.ItemAction -> {
                // Moves the selection, updates the highlight on the main thread, and speaks the
                // newly selected entry while the dialog continues.
                if (vrRepository.hasResult()) {
                    if (action.isPrevious) {
                        vrRepository.previous()
                    } else {
                        vrRepository.next()
                    }
                    notifyDataSetChanged()
                    val result = vrRepository.getResult()
                    val name = result?.name1 + result?.name2
                    ttsRepository.play(name + vrRepository.readyToRouteMessage, onTtsPlaying)
                } else {
                    ttsRepository.play("無搜尋資料")
                    closeVoiceRecognize(false)
                }
            }
            is AnalyticsRepository.Action.Prefix -> {
                if (vrRepository.hasResult()) {
                    // The spoken index becomes the list position directly before routing.
                    vrRepository.listIndex = action.idx
                    checkToGoto()
                } else {
                    ttsRepository.play("無搜尋資料")
                    closeVoiceRecognize(false)
                }
            }
            is AnalyticsRepository.Action.OtherAction -> {
                showNoVoiceLayout()
            }
            is AnalyticsRepository.Action.HomeOrOffice -> {
                // If the home or office location is not saved, the session ends with a message.
                // Otherwise gotoType is set, so checkToGoto and naviGoto route there without a
                // search result.
                if (action.isHome) {
                    if (!NaviAction.checkNaviHomeInfo()) {
                        ttsRepository.play("尚未設定家的位置")
                        closeVoiceRecognize(false)
                        return
                    }
                    vrRepository.gotoType = VrRepository.GotoType.HOME.ordinal
                } else {
                    if (!NaviAction.checkNaviCompanynfo()) {
                        ttsRepository.play("尚未設定公司的位置")
                        closeVoiceRecognize(false)
                        return
                    }
                    vrRepository.gotoType = VrRepository.GotoType.OFFICE.ordinal
                }
                checkToGoto()
            }
            is AnalyticsRepository.Action.Zoom -> {
                // Zoom acts only when the AIDL exists; the session closes either way.
                if (NaviKingEngineApi.hasAidlCreated()) {
                    val str = if (action.isZoomIn) "地圖放大" else "地圖縮小"
                    if (!action.isZoomIn) {
                        NaviKingEngineApi.getAidl().setMapZoomOut()
                    } else {
                        NaviKingEngineApi.getAidl().setMapZoomIn()
                    }
                    ttsRepository.play(str)
                }
                closeVoiceRecognize(false)
            }
            is AnalyticsRepository.Action.ChangeMode -> {
                if (NaviKingEngineApi.hasAidlCreated())
                    NaviKingEngineApi.getAidl().setMapViewMode(action.mode.ordinal)

                ttsRepository.play("切換地圖模式")
                closeVoiceRecognize(false)
            }
            is AnalyticsRepository.Action.Mute -> {
                // Mute state is sent as a broadcast command rather than applied here.
                if (action.isMute) {
                    VRBroadcastManager.sendVRActionBroadcast(baseContext, "volume", "mute_on")
                } else {
                    VRBroadcastManager.sendVRActionBroadcast(baseContext, "volume", "mute_off")
                }
                closeVoiceRecognize(false)
            }
            is AnalyticsRepository.Action.Volume -> {
                // Volume changes are requested by broadcast, one step per command.
                if (action.isVolumeOut) {
                    VRBroadcastManager.sendVRActionBroadcast(baseContext, "volume", "up")
                } else {
                    VRBroadcastManager.sendVRActionBroadcast(baseContext, "volume", "down")
                }
                ttsRepository.play("請稍候")
                closeVoiceRecognize(false)
            }
            is AnalyticsRepository.Action.RadioAction -> {
                // Steps to the previous or next preset, then closes the session.
                val radioAction = RadioAction(baseContext)
                val msg = if (action.isPrev) "上一個頻道" else "下一個頻道"

                if (action.isPrev) {
                    radioAction.radioPrev()
                } else {
                    radioAction.radioNext()
                }
                ttsRepository.play(msg)
                closeVoiceRecognize(false)
            }
            is AnalyticsRepository.Action.RadioSearch -> {
                // Seeks forward or backward, then closes the session.
                val radioAction = RadioAction(baseContext)
                val msg = if (action.isForward) "向後搜尋" else "向前搜尋"

                if (action.isForward) {
                    radioAction.radioForward()
                } else {
                    radioAction.radioBack()
                }
                ttsRepository.play(msg)
                closeVoiceRecognize(false)
            }
            is AnalyticsRepository.Action.SystemAction -> {
                // Returning to navigation opens it. Returning home asks CommonAction to close
                // using the home label.
                val commonAction = CommonAction(baseContext)
                val msg = if (action.isBackToNavi) "回導航" else "回首頁"

                if (action.isBackToNavi) {
                    commonAction.open("導航")
                } else {
                    commonAction.close(msg)
                }
                closeVoiceRecognize(false)
            }
            is AnalyticsRepository.Action.Radio -> {
                // Utility returns an empty string for a channel it cannot match, which leads to
                // showChannelNotFound and keeps the dialog open.
                if (action.isFM) {
                    val fmChannelValue = Utility.getFMChannelValue(action.value)
                    if (fmChannelValue == "") {
                        showChannelNotFound()
                    } else {
                        RadioAction(baseContext).radioSelectFMChannel("FM", fmChannelValue)
                        ttsRepository.play("已完成")
                        closeVoiceRecognize(false)
                    }
                } else {
                    val amChannelValue = Utility.getAMChannelValue(action.value)
                    if (amChannelValue == "") {
                        showChannelNotFound()
                    } else {
                        RadioAction(baseContext).radioSelectAMChannel("AM", amChannelValue)
                        ttsRepository.play("已完成")
                        closeVoiceRecognize(false)
                    }
                }
            }
            is AnalyticsRepository.Action.PlayMusic -> {
                // Flags are checked in the order pause, random, replay, so pause wins when several
                // are set.
                val msg: String
                val musicAction = MusicActionModel()
                if (action.isPause) {
                    musicAction.setAction(baseContext, "暫停", "")
                    msg = "暫停播放"
                } else if (action.isRandom) {
                    musicAction.setAction(baseContext, "隨機", "")
                    msg = "隨機播放"
                } else if (action.isReplay) {
                    musicAction.setAction(baseContext, "重新", "")
                    msg = "重新播放"
                } else {
                    musicAction.setAction(baseContext, "播放", "")
                    msg = "播放音樂"
                }
                ttsRepository.play(msg)
                closeVoiceRecognize(false)
            }
            is AnalyticsRepository.Action.PlayAction -> {
                // Skips track in either direction, then closes the session.
                val musicAction = MusicActionModel()
                if (action.isNext) {
                    musicAction.setAction(baseContext, "下一首", "")
                } else {
                    musicAction.setAction(baseContext, "上一首", "")
                }
                ttsRepository.play("請稍等")
                closeVoiceRecognize(false)
            }
            is AnalyticsRepository.Action.Weather -> {
                // Opens the weather app and closes the session.
                CommonAction(baseContext).open("天氣")
                closeVoiceRecognize(false)
            }
            is AnalyticsRepository.Action.CheckContact -> {
                // isBTConnect speaks its own disconnected message, so this branch only closes the
                // session.
                if (!isBTConnect()) {
                    closeVoiceRecognize(false)
                    return
                }
                if (!ContactAgent.isGetContactInfo) {
                    ttsRepository.play("找不到連絡人，請重新匯入通訊錄")
                    closeVoiceRecognize(false)
                    return
                }
                // Status 0 shows the not-found page, 1 asks for call confirmation and 2 closes the
                // session.
                when (ContactAgent.getContactListStatus(baseContext)) {
                    0 -> {
                        showContactNotFound()
                    }
                    1 -> {
                        showContact()
                    }
                    2 -> {
                        closeVoiceRecognize(false)
                    }
                }
            }
            is AnalyticsRepository.Action.PageAction -> {
                closeVoiceRecognize(false)
            }
            is AnalyticsRepository.Action.PhoneCall -> {
                if (!isBTConnect()) {
                    closeVoiceRecognize(false)
                    return
                }
                // A call-again request only speaks and closes. Otherwise the spoken name is
                // matched with the same 0, 1, 2 status handling as CheckContact.
                if (action.isCallAgain) {
                    ttsRepository.play("請重新撥打")
                    closeVoiceRecognize(false)
                } else {
                    if (!ContactAgent.isGetContactInfo) {
                        ttsRepository.play("找不到連絡人，請重新匯入通訊錄")
                        closeVoiceRecognize(false)
                        return
                    }
                    when (ContactAgent.getCallPersonInfoStatus(baseContext, action.name)) {
                        0 -> {
                            showContactNotFound()
                        }
                        1 -> {
                            showContact()
                        }
                        2 -> {
                            closeVoiceRecognize(false)
                        }
                    }
                }
            }
            is AnalyticsRepository.Action.PhoneCallAction -> {
                // Read before closeVoiceRecognize resets the situation
                val isCallIn = VrSituation.getSituation() == VrSituation.CONTACT_PHONE_CALLING
                closeVoiceRecognize(false)
                if (!isBTConnect()) {
                    return
                }

                // Answer or reject is sent only when the situation showed an incoming call.
                // Otherwise the assistant says there is no incoming call.
                if (!isCallIn)
                    ttsRepository.play("沒有來電通知")
                else {
                    if (action.isAccept) {
                        VRBroadcastManager.Phone.sendCallAnswer(baseContext, "accept")
                        ttsRepository.play("接聽中")
                    } else {
                        VRBroadcastManager.Phone.sendCallAnswer(baseContext, "reject")
                        ttsRepository.play("取消接聽")
                    }
                }
            }
            is AnalyticsRepository.Action.PlayVideo -> {
                // Closes the session, then asks the system to open the local video app.
                closeVoiceRecognize(false)
                VRBroadcastManager.Common.sendOpenSystemApp(baseContext, "本機影視")
            }
            is AnalyticsRepository.Action.SearchMusic -> {
                // The session closes before the request goes to VRActionHelper. Only onTtsPlayInfo
                // is used, and it speaks whatever text the action model supplies.
                closeVoiceRecognize(false)
                val musicType = MusicType()
                musicType.mSinger = action.singer
                musicType.mSong = action.song
                VRActionHelper().setMusicNluAction(
                    baseContext,
                    musicType,
                    object : VRActionHelper.VRActionResultCallback {
                        override fun onNaviNdbResultListPos(pos: Int) {}
                        override fun onTextMainUi(vrActionModel: BaseActionModel?) {}
                        override fun onListMainUi(vrActionModel: BaseActionModel?) {}

                        override fun onTtsPlayInfo(vrActionModel: BaseActionModel?) {
                            if (vrActionModel != null) {
                                log("[onTtsPlayInfo]" + vrActionModel.ttsPlayInfo)
                                ttsRepository.play(vrActionModel.ttsPlayInfo)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Proceeds only with a search result or a home or office goto type. The AIDL target status
     * decides the next step: Empty routes at once with status 0, while Dest_Only and Full ask the
     * user through a selection dialog.
     */
    private fun checkToGoto() {
        if (!vrRepository.hasResult() && vrRepository.gotoType != VrRepository.GotoType.HOME
                .ordinal && vrRepository.gotoType != VrRepository.GotoType.OFFICE.ordinal
        ) {
            ttsRepository.play("尚未規劃導航路徑")
            closeVoiceRecognize(false)
            return
        }
        when (NaviKingEngineApi.getAidl().getTargetStatus()) {
            NaviAction.Empty_Status -> naviGoto(0)
            NaviAction.Dest_Only_Status -> showSelectGotoDlg(NaviSelectAdapter.Dest_Only)
            NaviAction.Full_Status -> showSelectGotoDlg(NaviSelectAdapter.Full)
        }
    }

    /**
     * A RemoteException counts as not connected. On false, the method speaks the Bluetooth message
     * itself.
     */
    private fun isBTConnect(): Boolean {
        try {
            if (ITsCommonApi.getAidl().BtIsConnect()) {
                return true
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        ttsRepository.play("藍牙未連接")
        return false
    }

    /**
     * Home and office goto types take priority over search results. status passes through: 0 from
     * an empty target, 1 to 3 from the dialog. The session always closes at the end.
     */
    private fun naviGoto(status: Int) {
        if (vrRepository.gotoType == VrRepository.GotoType.HOME.ordinal) {
            ttsRepository.play("導航回家")
            NaviAction.naviToHome(baseContext, status)
        } else if (vrRepository.gotoType == VrRepository.GotoType.OFFICE.ordinal) {
            ttsRepository.play("導航回公司")
            NaviAction.naviToCompany(baseContext, status)
        } else {
            if (vrRepository.hasResult()) {
                val result = vrRepository.getResult()
                val name = result?.name1 + result?.name2
                ttsRepository.play("導航到${name}開始規劃路徑")
                NaviAction.naviTo(baseContext, result, status)
            } else {
                ttsRepository.play("尚未規劃導航路徑")
            }
        }
        closeVoiceRecognize(false)
    }

    /**
     * Dialog choices map to statuses: middle point 1, extend 2, replace 3. The prompt depends on
     * type, and its end starts listening so the user can also answer by voice.
     */
    private fun showSelectGotoDlg(type: Int) {
        val adapter = NaviSelectAdapter(baseContext, type, object : NaviSelectAdapter.NaviSelectCallback {
            override fun onNaviMid() {
                naviGoto(1)
            }

            override fun onNaviExtend() {
                naviGoto(2)
            }

            override fun onNaviReplace() {
                naviGoto(3)
            }
        })
        vrUiWindowManager.setListViewAdapter(adapter)
        vrUiWindowManager.switchQuestionIcon(false)
        vrUiWindowManager.setQuestion("請選擇")
        vrUiWindowManager.setSelectDlgLayout()
        val tts = when (type) {
            NaviSelectAdapter.Dest_Only -> {
                "要取代目的地，設為中途點，還是延伸目的地"
            }
            NaviSelectAdapter.Full -> {
                "要取代中途點，還是取代目的地"
            }
            else -> ""
        }
        ttsRepository.play(tts, onTtsPlaying)
    }

    /**
     * The radio JSON is parsed only when isNeedUploadRadioStationVersion reports a need.
     */
    private fun loadRadioStationData() {
        val radioPath = RadioStationManager.getRadioStationJsonPath(this)
        if (RadioStationManager.isNeedUploadRadioStationVersion(this, radioPath)) {
            RadioStationManager.setRadioStationDataFromParsingJson(this, radioPath)
        }
    }

    /**
     * Runs inside selectMultiRecog before the recognizer and wake engine are created. It completes
     * VrRestartTimer and registers the receiver.
     */
    private fun executeVrInitSuccess() {
        log("[executeVrInitSuccess]")
        isInitVRSuccess = true

        VrRestartTimer.getInstance().setTimerComplete()

        registerBroadcast()
        if (isPlayStartTts) {
            ttsRepository.play("語音啟動成功")
            isPlayStartTts = false
        }
        vrUiWindowManager.showVrSuccessIcon()
    }

    /**
     * Shows the failure icon; errorMsg is not displayed.
     */
    private fun executeVrInitFail(errorMsg: String) {
        vrUiWindowManager.showVrFailIcon()
    }

    /**
     * Wake-word listening stays off in touch-only and fast-setting-only modes.
     */
    private fun startWakeUp() {
        if (VrModeAgent.isWakeupbyTouchOnly() || VrModeAgent.isWakeupbyFastSettingOnly()) {
            return
        }
        wakeUpRepository.reStartWakeup(this, mainLooper)
    }

    private fun stopWakeUp() {
        wakeUpRepository.stopWakeUp()
    }

    /**
     * Shows the wakeup page and switches the shared mode flag to wakeup.
     */
    private fun setWakeupMode() {
        vrUiWindowManager.showVRWakeUpPage()
        VrModeAgent.setCurVrMode(VrModeAgent.WAKEUP_MODE)
    }

    /**
     * The layout depends on stored search results. With results, the list view keeps them
     * selectable; without them, a text page shows the greeting and the speak-when-red hint.
     */
    private fun setRecordingMode() {
        vrUiWindowManager.switchQuestionIcon(false)
        VrModeAgent.setCurVrMode(VrModeAgent.RECORDING_MODE)

        if (vrRepository.hasResult()) {
            vrUiWindowManager.setQuestion("請在邊框兩側變紅時開始說話")
            vrUiWindowManager.setSelectDlgLayout()

            VrModeAgent.setRecordingMode(VrModeAgent.LISTVIEW_MODE)
        } else {
            vrUiWindowManager.setQuestion("您好")
            vrUiWindowManager.showVRMainPage()
            vrUiWindowManager.setNormalDlgLayout()
            VrModeAgent.setRecordingMode(VrModeAgent.TEXTVIEW_MODE)

            vrUiWindowManager.setAnswer("請在邊框兩側變紅時開始說話")
            vrUiWindowManager.switchAnswerIcon(false)
        }
    }

    /**
     * The adapter is built on the main thread through post. Tapping an item sets listIndex, stops
     * recognition and goes to checkToGoto.
     */
    private fun showSearchResult(isIntersection: Boolean) {
        vrUiWindowManager.setQuestion("請選擇")
        vrUiWindowManager.setSelectDlgLayout()
        vrUiWindowManager.switchQuestionIcon(false)

        Handler(mainLooper).post {
            val ndbResultListAdapter = NdbResultListAdapter(baseContext) { _, position ->
                vrRepository.listIndex = position
                vrRepository.stop()
                checkToGoto()
            }
            this.ndbResultListAdapter = ndbResultListAdapter

            this.ndbResultListAdapter?.setIntersection(isIntersection)
            this.ndbResultListAdapter?.setData(vrRepository.getResultList())
            vrUiWindowManager.setListViewAdapter(this.ndbResultListAdapter)
        }
    }

    /**
     * The index is read before posting, so the highlight matches the position at the time of the
     * call.
     */
    private fun notifyDataSetChanged() {
        val curPosition: Int = vrRepository.listIndex
        Handler(mainLooper).post {
            ndbResultListAdapter?.setCurPosition(curPosition)
        }
    }

    /**
     * Posted to the main looper because this runs from AudioCallBack.Stub callbacks, which can
     * arrive on a binder thread.
     */
    private fun startMultiRecog() {
        Handler(mainLooper).post {
            vrRepository.start(baseContext)
        }
    }

    /**
     * Called from executeVrInitSuccess. release unregisters the receiver only when this field is
     * non-null.
     */
    private fun registerBroadcast() {
        mVRBroadcastReceiver = VRBroadcastReceiver()
        val filter = IntentFilter()
        filter.addAction("com.globalconstant.BROADCAST_CAR_SEND_CMD")
        filter.addAction("com.globalconstant.BROADCAST_MIC_CLICK")
        filter.addAction("com.globalconstant.BROADCAST_RESPONSE_HFPSTATUS")
        filter.addAction("com.velvera.START_VR_SERVICE")
        filter.addAction("com.autokingvr.BROADCAST_VELVERA_SEND_CMD")
        filter.addAction("com.autokingvr.FORCE_CLOSE_VR_CMD")
        filter.addAction("com.kingway.action.brivalor.auto.login.from.vr.success")
        filter.addAction("com.kingway.action.brivalor.auto.login.from.vr.fail")
        filter.addAction("com.autokingvr.PLAYING_TTS_MSG")
        filter.addAction("com.ts.bt.SAVE_PHONEBOOK_COMPLETE")
        filter.addAction("com.autokingvr.start.play.push.msg")
        filter.addAction("com.autokingvr.stop.play.push.msg")
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        // Only the head unit's apps, which hold this signature permission, reach the receiver.
        registerReceiver(mVRBroadcastReceiver, filter, "com.ts.tts_touch.permission.VR_COMMAND", null)
    }

    /**
     * Handles commands and data pushed by other apps.
     */
    inner class VRBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if ("com.globalconstant.BROADCAST_CAR_SEND_CMD" == intent.action) {

                //recv 本地歌曲lists
                val extraMusic = intent.getStringExtra("show_songList")
                // A local song list, when present, is stored through MusicAgent.
                if (extraMusic != null) {
                    MusicAgent.setLocalMusicInfoList(context, extraMusic)
                }

                //recv 電話清單
                val stringExtra = intent.getStringExtra("phoneList")
                if (stringExtra != null) {
                    DebugHelper.debugLog("VR_BaseAidlService", "phoneList:$stringExtra")

                    // A phone list that parses to null or empty returns before anything is saved,
                    // so the contacts-loaded flag stays as it was.
                    val contactResultParse = VRContactResultParse(stringExtra)
                    if (contactResultParse.contactInfoList == null || contactResultParse.contactInfoList.size == 0) {
                        return
                    }
                    val hashset = contactResultParse.hashSet
                    SettingsManager.setContactInfo(this@TouchService, stringExtra)
                    SettingsManager.setContactInfoList(this@TouchService, hashset)
                    vrUiWindowManager.setContactsLoaded(true)
                }

            } else if ("com.ts.bt.SAVE_PHONEBOOK_COMPLETE" == intent.action) {

                // Reloads contacts from the content provider; on failure, nothing is saved and the
                // flag is not set.
                val vrContactHelper = VRContactHelper()
                if (!vrContactHelper.getContactsFromContentProvider(this@TouchService)) {
                    return
                } else {
                    val hashSetInfo = vrContactHelper.hashSet
                    SettingsManager.setContactInfoList(this@TouchService, hashSetInfo)
                }

                vrUiWindowManager.setContactsLoaded(true)

            } else if ("com.velvera.START_VR_SERVICE" == intent.action) {
                val extraDomain = intent.getStringExtra("domain")
                // Requires the expected domain extra. A missing Mode (-1) is ignored, CLOSE_VR
                // stops the service, and any other mode changes wake-up behavior only once VR is
                // initialized and the AIDL is connected.
                if (extraDomain != null && extraDomain == "velvera") {
                    val extraMode = intent.getIntExtra("Mode", -1)
                    if (extraMode != -1 && extraMode != VrModeAgent.CLOSE_VR) {
                        if (isInitVRSuccess && BaseAidlService.isAidlConnected) {
                            changeVRWakeUpStatus(extraMode)
                        }
                    } else if (extraMode == VrModeAgent.CLOSE_VR) {
                        stopSelf()
                    }
                }

            } else if ("com.globalconstant.BROADCAST_MIC_CLICK" == intent.action) {

                if (!isInitVRSuccess)
                    return

                // Toggles like a window touch, but without the network check.
                if (VrModeAgent.isWakeupMode()) {
                    if (isRunningCloseVrProcess)
                        return

                    startVoiceRecognize(false)
                } else {
                    closeVoiceRecognize(true)
                }

            } else if ("com.globalconstant.BROADCAST_RESPONSE_HFPSTATUS" == intent.action) {

                if (!isInitVRSuccess)
                    return

                //收到藍芽目前的狀態回應
                val nowHfpStatus = intent.getIntExtra("hfpStatus", -1)

                // Status 2 stores the caller and the calling situation on every broadcast. It
                // starts the call session only when mCurSysPhoneStatus is not already 2, so a
                // repeated status 2 does not restart the prompt.
                if (nowHfpStatus == 2) {
                    try {
                        val callerName = intent.getStringExtra("name")
                        val callerNo = intent.getStringExtra("number")
                        VrSituation.setSituation(VrSituation.CONTACT_PHONE_CALLING)
                        ContactAgent.setCallerInfo(
                            Utility.getStringNotNull(callerName),
                            Utility.getStringNotNull(callerNo)
                        )
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                    if (mCurSysPhoneStatus != nowHfpStatus) {
                        startVoiceRecognize(true)
                        mCurSysPhoneStatus = nowHfpStatus
                    }
                }

                // Example: status 2 opens the session and sets 2; a later status 1 or 3 closes it
                // with TTS stopped, which resets the stored status to -1.
                if (nowHfpStatus == 1 || nowHfpStatus == 3) {
                    if (mCurSysPhoneStatus == 2) {
                        DebugHelper.debugLog("VR_BaseAidlService", "BT Phone Cancel:$nowHfpStatus")
                        closeVoiceRecognize(true)
                    }
                }

            } else if ("com.autokingvr.BROADCAST_VELVERA_SEND_CMD" == intent.action) {
                val extraVolume = intent.getIntExtra("media_volume", -1)
                if (extraVolume != -1) {
                    //設定多媒體音量
                    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, extraVolume, 0)
                }

            } else if ("com.autokingvr.FORCE_CLOSE_VR_CMD" == intent.action) {

                stopSelf()

            } else if ("com.autokingvr.PLAYING_TTS_MSG" == intent.action) {
                // Broadcast TTS text plays only after initialization. Push messages below play
                // regardless of that state.
                if (!isInitVRSuccess)
                    return

                val tts_msg = intent.getStringExtra("msg")
                if (tts_msg != null && tts_msg.isNotEmpty()) {
                    ttsRepository.play(tts_msg)
                }
            } else if ("com.autokingvr.start.play.push.msg" == intent.action) {

                val push_msg = intent.getStringExtra("push_msg")
                if (push_msg != null && push_msg.isNotEmpty()) {
                    ttsRepository.play(push_msg)
                }
            } else if ("com.autokingvr.stop.play.push.msg" == intent.action) {
                //push tts 結束
                ttsRepository.stop()
            }
        }
    }

    /**
     * Only moves between the voice groups (TOUCH_AND_VOICE, VOICE_ONLY) and the non-voice groups
     * (TOUCH_ONLY, FAST_SETTING_ONLY) stop or start the wake engine. Changes inside a group only
     * update the mode and icon.
     */
    private fun changeVRWakeUpStatus(changeModeId: Int) {
        val oldModeId = VrModeAgent.getVrWakeupMode()

        VrModeAgent.setVrWakeupMode(changeModeId)
        vrUiWindowManager.showVrSuccessIcon()

        when (oldModeId) {
            VrModeAgent.TOUCH_AND_VOICE, VrModeAgent.VOICE_ONLY -> {
                when (changeModeId) {
                    VrModeAgent.TOUCH_ONLY, VrModeAgent.FAST_SETTING_ONLY -> stopWakeUp()
                }
            }
            VrModeAgent.TOUCH_ONLY, VrModeAgent.FAST_SETTING_ONLY -> {
                when (changeModeId) {
                    VrModeAgent.TOUCH_AND_VOICE, VrModeAgent.VOICE_ONLY -> startWakeUp()
                }
            }
        }
    }

    private val onWakeupCallback = object : WakeUpRepository.OnWakeupCallback {
        override fun onWakeup(result: String) {
            // WakeupCmdAgent decides whether the result is a wake command. Without network, only a
            // toast is shown and no session starts.
            if (WakeupCmdAgent.isNeedWakeup(result)) {
                if (!UtilityApi.isNetworkWorking(baseContext)) {
                    Utility.showToast(this@TouchService, getString(R.string.network_connect_error))
                    return
                }
                startVoiceRecognize(false)
            }
        }
    }

    /**
     * Cleanup in release ends the process.
     */
    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    /**
     * Unmutes media before killing the process so audio is not left muted.
     */
    private fun release() {
        isPlayStartTts = true
        if (mVRBroadcastReceiver != null) {
            unregisterReceiver(mVRBroadcastReceiver)
        }
        VRBroadcastManager.dismuteMediaStreamVoice(this)
        Process.killProcess(Process.myPid())
    }

    override fun onRebind(intent: Intent?) {
    }

    /**
     * Returning true makes the system call onRebind for later binds, and onRebind does nothing.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        return true
    }

    /**
     * Removing the task stops the service and calls release directly, which ends the process.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()

        release()
    }

}

/*
 * Gathers action strings used to name intents, as public constants, so sender and receiver code
 * can refer to the same text.
 */
package com.velvera;

public class ACTION_NAME {
	/**
	 * The success and fail actions further down are this string with ".success" or ".fail"
	 * appended, so changing this value means changing those two as well.
	 */
	public static final String BRIVALOR_AUTO_LOGIN_BY_KINGWAY_FORM_VR = "com.kingway.action.brivalor.auto.login.from.vr";
	public static final String BRIVALOR_CURRENT_LOGIN_STATUS = "com.kingway.action.brivalor.login.status";
	public static final String OPEN_PAGE = "com.tortafen.openpage";
	public static final String SAVE_PHONEBOOK_COMPLETE = "com.ts.bt.SAVE_PHONEBOOK_COMPLETE";
    /**
     * RECEIVE_MSG and SEND_MSG differ only by the "CAR_" segment of their strings. The compiler
     * cannot catch one used in place of the other.
     */
    public static final String RECEIVE_MSG = "com.globalconstant.BROADCAST_CAR_SEND_CMD";
    public static final String SEND_MSG = "com.globalconstant.BROADCAST_SEND_CMD";
    public static final String SYSTEM_PHONECALL_MESSAGE = "com.globalconstant.BROADCAST_RESPONSE_HFPSTATUS";
    public static final String OPEN_CAR_MAINTANCE_CMD = "com.velvera.OPEN_CAR_MAINTANCE_CMD";
    /**
     * REQUEST_WAKEUP_VALUE and RESPONSE_WAKEUP_VALUE form a pair under the same prefix. Only the
     * string values, not the field names, need to agree with whatever component sends or receives
     * them.
     */
    public static final String REQUEST_WAKEUP_VALUE = "com.velvera.REQUEST_WAKEUP_VALUE";
    public static final String RESPONSE_WAKEUP_VALUE = "com.velvera.RESPONSE_WAKEUP_VALUE";
    /**
     * PLAY_MSG and STOP_MSG differ only in their "start" and "stop" segments.
     */
    public static final String PLAY_MSG = "com.autokingvr.start.play.push.msg";
    public static final String STOP_MSG = "com.autokingvr.stop.play.push.msg";
    public static final String BRIVALOR_AUTO_LOGIN_BY_KINGWAY_VR_SUCCESS = "com.kingway.action.brivalor.auto.login.from.vr.success";
    public static final String BRIVALOR_AUTO_LOGIN_BY_KINGWAY_VR_FAIL = "com.kingway.action.brivalor.auto.login.from.vr.fail";
    public static final String ACTION_RECOGNIZE_CMD_VOLUME = "com.globalconstant.BROADCAST_SEND_VOLUME";
    public static final String RECEIVE_MIC_MSG = "com.globalconstant.BROADCAST_MIC_CLICK";
    public static final String COMMON_ACTION = "com.autokingvr.common.action";
    public static final String FORCE_CLOSE_VR_CMD = "com.autokingvr.FORCE_CLOSE_VR_CMD";
    public static final String RECEIVER_VELVERA_MEDIA_VOLUME_MSG = "com.autokingvr.BROADCAST_VELVERA_SEND_CMD";

    /**
     * These four follow the same pattern as above: a package-style prefix followed by an
     * upper-case or dotted suffix.
     */
    public static final String START_VR_SERVICE = "com.velvera.START_VR_SERVICE";
    public static final String RESTART_VR_SERVICE = "com.velvera.RESTART_VR_SERVICE";
    public static final String SET_WAKEUP_VALUE = "com.velvera.SET_WAKEUP_VALUE";
    public static final String PLAYING_TTS_MSG = "com.autokingvr.PLAYING_TTS_MSG";
}

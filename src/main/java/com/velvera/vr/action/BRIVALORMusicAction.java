package com.velvera.vr.action;

import aidl.api.IKKBOXPlaybackServiceApi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.velvera.DebugHelper;
import com.velvera.vr.VRBroadcastManager;
import com.tortafen.aidl.api.NaviKingEngineApi;
import com.tortafen.model.MusicType;
import com.tortafen.tool.music.BrivalorWebAgent;
import com.tortafen.tool.music.BrivalorWebAgentException;
import com.tortafen.tool.music.model.Track;
import com.tortafen.tool.music.web.WebAgent;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Drives BRIVALOR playback for voice commands. Each request registers a receiver, asks BRIVALOR for its
 * login status and starts a timeout. Worker threads then poll the shared flags once a second until
 * a status arrives or the timeout fires, and only then report through the callback.
 */
public class BRIVALORMusicAction {

    private static final String TAG = BRIVALORMusicAction.class.getSimpleName();
    Context mContext;

    /**
     * These flags are written by the receiver and the timer thread and read by the polling
     * threads.
     */
    volatile boolean isGetLoginStatus = false;
    volatile boolean isLoginSuccess = false;
    volatile boolean isTimeout = false;
    /**
     * Set when BRIVALOR had to be opened so it could log in. The next deep-link playback waits 1 s
     * and clears it.
     */
    volatile boolean isNeedToGetBrivalorAuth = false;
    int timer = 0;
    private BrivalorBroadcastReceiver mBrivalorBroadcastReceiver;
    public interface BrivaLorSearchResultCallBack{
        void onSearchSuccess(String musicName);
        void onSearchFail();
    }
    private BrivaLorSearchResultCallBack mBrivaLorSearchResultCallBack;

    private enum BrivalorEvent {
        PLAY_MUSIC_BY_PLAYLIST,
        PLAY_MUSIC_BY_TRACKS
    }

    public interface BrivalorPlayListCallback {
        void onResult(boolean isLoginSuccess);
    }
    private BrivalorPlayListCallback mBrivalorPlayListCallback;

    public BRIVALORMusicAction(Context context) {
        this.mContext = context;
    }



    /**
     * These are direct AIDL calls to the BRIVALOR playback service. A remote failure is only logged
     * and the command is dropped.
     */
    public void playRandom() {
        try {
            IKKBOXPlaybackServiceApi.getAidl().setShuffleMode(true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void playResume() {
        try {
            IKKBOXPlaybackServiceApi.getAidl().play();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void playPause() {
        try {
            IKKBOXPlaybackServiceApi.getAidl().pause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The deep link is started from a new thread. FLAG_ACTIVITY_NEW_TASK is needed because ctx
     * need not be an Activity.
     */
    public void playMyPlayList(final Context ctx,final String id) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugHelper.debugLog(TAG,"execute playMyPlayList");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("brivalor://play_client_playlist?serverId="+id));
                    ctx.startActivity(intent);
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 0 means not logged in, so BRIVALOR is only opened and nothing is queued. On the map page
     * tracks go through AIDL so navigation stays in front; elsewhere a deep link brings BRIVALOR
     * forward.
     */
    private void playBrivalorMusicList(final ArrayList<Track> tracks) {
        final String ids = getIds(tracks);
        try {
            final int status = IKKBOXPlaybackServiceApi.getAidl().checkLoginStatus();
            if(status == 0){
                DebugHelper.debugLog(TAG,"Not Login & Open Brivalor App");
                executeOpenBrivalor();

            }else if(NaviKingEngineApi.getAidl().isMapViewInForeground()){
                /*
                 *  Page in Navi
                 * */
                DebugHelper.debugLog(TAG,"Play Brivalor Music by Aidl & Login Status:" + status);
                executeBackgroundPlayMusic(ids);

            } else {

                // BRIVALOR was just opened to log in, so it gets 1 s before the deep link is sent.
                // The flag is cleared first, so only one playback is delayed.
                if(isNeedToGetBrivalorAuth) {
                    isNeedToGetBrivalorAuth = false;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DebugHelper.debugLog(TAG, "Play Brivalor Music by Intent & Login Status:" + status);
                            executeIntentPlayMusic(ids);
                        }
                    },1000);

                }else {
                    DebugHelper.debugLog(TAG, "Play Brivalor Music by Intent & Login Status:" + status);
                    executeIntentPlayMusic(ids);
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

    }

    /**
     * Joins the ids with commas: ids 11, 22 and 33 give "11,22,33". An empty list gives an empty
     * string.
     */
    private String getIds(ArrayList<Track> tracks) {
        String ids = "";
        for (int i = 0; i < tracks.size(); i++) {
            ids += tracks.get(i).getTrackId();
            if (i != tracks.size() - 1) {
                ids += ",";
            }
        }
        return ids;
    }

    private void executeOpenBrivalor() {
        Intent it = mContext.getPackageManager().getLaunchIntentForPackage("com.skysoft.brivalor.android");
        mContext.startActivity(it);
    }

    private void executeBackgroundPlayMusic(String ids) throws RemoteException {
        // Splits the string back into the id list that the AIDL call takes.
        ArrayList<String> iDs = new ArrayList<String>(Arrays.asList(ids.split(",")));
        IKKBOXPlaybackServiceApi.getAidl().playTracks(iDs);
    }

    private void executeIntentPlayMusic(String ids) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("brivalor://play/song?ids=" + ids));
        mContext.startActivity(intent);
    }

    /**
     * The callback must be stored before polling starts, because the poll calls it. The receiver
     * and timer reset the flags first, so the poll does not see an earlier request's answer.
     */
    public void setBrivalorPlayListCallback(BrivalorPlayListCallback brivalorPlayListResult){
        mBrivalorPlayListCallback = brivalorPlayListResult;
        setBrivalorBroadcast(mContext,BrivalorEvent.PLAY_MUSIC_BY_PLAYLIST);
        executeMyPlayList();
    }

    public void setBrivalorPlayListResult(boolean isLoginSuccess){
        mBrivalorPlayListCallback.onResult(isLoginSuccess);
    }

    /**
     * Polls every 1 s on its own thread until a status arrives or the timer runs out. On timeout
     * isLoginSuccess keeps its last value, which is false unless an earlier answer set it.
     */
    private void executeMyPlayList() {
        final HandlerThread thread = new HandlerThread("brivalorMyPlayListThread");
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(isTimeout || isGetLoginStatus){
                    setBrivalorPlayListResult(isLoginSuccess);
                    handler.removeCallbacks(this);
                    thread.quit();
                } else {
                    handler.postDelayed(this,1000);
                }
            }
        });
    }

    /**
     * The callback must be stored before the search starts, because the poll calls it.
     */
    public void setBrivaLorSearchResultCallBack(final MusicType musicType,BrivaLorSearchResultCallBack brivalorSearchResultCallBack){
        mBrivaLorSearchResultCallBack = brivalorSearchResultCallBack;
        executeBRIVALORTrackTask(musicType);
        setBrivalorBroadcast(mContext,BrivalorEvent.PLAY_MUSIC_BY_TRACKS);
    }

    /**
     * Both search callbacks run on the polling HandlerThread, not the main thread.
     */
    public void setBRIVALORSearchSuccess(String trackName){
        mBrivaLorSearchResultCallBack.onSearchSuccess(trackName);
    }

    public void setBRIVALORSearchFail(){
        mBrivaLorSearchResultCallBack.onSearchFail();
    }

    private void executeBRIVALORTrackTask(final MusicType musicType){
        new AsyncTask<Object, Object, ArrayList<Track>>() {
            @Override
            protected ArrayList<Track> doInBackground(Object... params) {
                // Runs off the main thread. A BrivalorWebAgentException yields null, which later
                // reports a search failure.
                String token = WebAgent.getBrivalorToken();

                try {
                    return BrivalorWebAgent.getTracks(token, musicType.getSinger(),
                            musicType.getAlbum(),
                            musicType.getSong(),
                            musicType.getPlayList());


                } catch (BrivalorWebAgentException e) {
                    e.printStackTrace();
                }
                return null;
            }

             @Override
             protected void onPostExecute(final ArrayList<Track> tracks) {
                 super.onPostExecute(tracks);
                 // Waiting moves to a HandlerThread so onPostExecute does not hold the main
                 // thread.
                 final HandlerThread thread = new HandlerThread("kkboxsearchthread");
                 thread.start();
                 final Handler handler = new Handler(thread.getLooper());
                 handler.post(new Runnable() {
                     @Override
                     public void run() {
                         if(isGetLoginStatus || isTimeout){
                             // Tracks are played whatever login answer arrived, since
                             // playBrivalorMusicList checks the login status itself.
                             if (tracks == null || tracks.isEmpty()) {
                                 setBRIVALORSearchFail();
                             } else {
                                 DebugHelper.debugLog(TAG,"isGetLoginStatus:"
                                         +isGetLoginStatus
                                         + " isTimeout:"
                                         +isTimeout);
                                 playBrivalorMusicList(tracks);
                                 try {
                                     // The first track's name is reported. A null first track ends
                                     // in onSearchFail instead, and a null name becomes the text
                                     // "null".
                                     String actionArg = "" + tracks.get(0).getTrackName();
                                     setBRIVALORSearchSuccess(actionArg);
                                 } catch (NullPointerException e2){
                                     setBRIVALORSearchFail();
                                     e2.printStackTrace();
                                 }
                             }
                             handler.removeCallbacks(this);
                             thread.quit();
                         }else {
                             handler.postDelayed(this,1000);
                         }

                     }
                 });
             }
         }.execute();
    }

    /**
     * Each call resets the counter and flag and starts a new thread. The first tick runs at once
     * and each later one 1 s apart, so timer reaches 10 and isTimeout is set about 9 s after the
     * call. The timeout unregisters a receiver that got no answer and ends the thread.
     */
    public void startTimer(){
        isTimeout = false;
        timer = 0;
        final HandlerThread thread = new HandlerThread("brivalorTimerThread");
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
           @Override
           public void run() {
               timer++;
               if (timer < 10) {
                   DebugHelper.debugLog(TAG,"Timeout Timer:"+timer);
                   handler.postDelayed(this, 1000);
               } else {
                   DebugHelper.debugLog(TAG,"Timeout");
                   isTimeout = true;
                   unregisterBrivalorBroadcast(mContext);
                   handler.removeCallbacks(this);
                   thread.quit();
               }
           }
        });
    }

    /**
     * The receiver is registered before the status broadcast goes out, so a quick reply is not
     * missed. When BRIVALOR reports status 0, it is opened first so it can log in.
     */
    private void setBrivalorBroadcast(Context context,BrivalorEvent brivalorEvent){
        unregisterBrivalorBroadcast(context);
        mBrivalorBroadcastReceiver = new BrivalorBroadcastReceiver(context,brivalorEvent);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kingway.action.brivalor.auto.login.from.vr.success");
        intentFilter.addAction("com.kingway.action.brivalor.auto.login.from.vr.fail");
        intentFilter.addAction("com.kingway.action.brivalor.login.status");
        context.registerReceiver(mBrivalorBroadcastReceiver,intentFilter);
        if(isNeedToGetBrivalorAuth()){
            // open brivalor so it can log in and grant auth
            DebugHelper.debugLog(TAG, "Need Open Brivalor to Get Brivalor Auth");
            isNeedToGetBrivalorAuth = true;
            executeOpenBrivalor();
            executeGetBrivalorStatus(context);
        } else {
            executeGetBrivalorStatus(context);
        }
    }

    private void executeGetBrivalorStatus(Context context){
        DebugHelper.debugLog(TAG,"Get Brivalor Status & Start Timer");
        VRBroadcastManager.Brivalor.sendBrivalorStatusBroadcast(context);
        startTimer();
    }

    /**
     * Status 0 means not logged in. A failed remote call returns false, so that case is treated as
     * logged in.
     */
    private boolean isNeedToGetBrivalorAuth(){
        try {
            int status = IKKBOXPlaybackServiceApi.getAidl().checkLoginStatus();
            if(status == 0){
               return true;
            }
        } catch (RemoteException e){
            e.printStackTrace();
        }
        return false;
    }

    private synchronized void unregisterBrivalorBroadcast(Context context){
        if(mBrivalorBroadcastReceiver != null){
            context.unregisterReceiver(mBrivalorBroadcastReceiver);
            mBrivalorBroadcastReceiver = null;
        }
    }

    /**
     * Receives the login result for one request. Its constructor clears isGetLoginStatus, so the
     * request waits for a fresh answer.
     */
    public class BrivalorBroadcastReceiver extends BroadcastReceiver {

        final BrivalorEvent brivalorEvent;
        final Context context;
        public static final String BUNDLE_BRIVALOR_LOGIN_STATUS = "BuildInMemberStatus";

        public BrivalorBroadcastReceiver(Context context,BrivalorEvent brivalorEvent) {
            this.context = context;
            this.brivalorEvent = brivalorEvent;
            isGetLoginStatus = false;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.kingway.action.brivalor.auto.login.from.vr.success")){
                /* VR Action Login Success*/
                executeBrivalorEvent(true);

            }else if(intent.getAction().equals("com.kingway.action.brivalor.auto.login.from.vr.fail")) {
                /* VR Action Login Fail*/
                executeBrivalorEvent(false);

            }else if(intent.getAction().equals("com.kingway.action.brivalor.login.status")){

                // A missing extra reads as 0, which is ignored. The receiver then stays registered
                // and the request waits for the timeout.
                int loginStatus = intent.getIntExtra(BUNDLE_BRIVALOR_LOGIN_STATUS,0);
                // statuses 1, 2, 3 and 100 count as logged in; anything else is ignored
                switch (loginStatus){
                    case 0 :
                        break;

                    case 1 :
                        executeBrivalorEvent(true);
                        break;

                    case 2:
                        executeBrivalorEvent(true);
                        break;

                    case 3:
                        executeBrivalorEvent(true);
                        break;

                    case 100:
                        executeBrivalorEvent(true);
                        break;
                }

            }
        }

        /**
         * Only playlist requests record the outcome; track requests just stop waiting. The
         * receiver is unregistered after the first answer.
         */
        private void executeBrivalorEvent(boolean isLoginSuccess){
            DebugHelper.debugLog(TAG,"executeBrivalorEvent Success");
            if(brivalorEvent == BrivalorEvent.PLAY_MUSIC_BY_PLAYLIST){
                isGetLoginStatus = true;
                BRIVALORMusicAction.this.isLoginSuccess = isLoginSuccess;
            }else if(brivalorEvent ==  BrivalorEvent.PLAY_MUSIC_BY_TRACKS){
                isGetLoginStatus = true;
            }
            unregisterBrivalorBroadcast(mContext);
        }

    }
}

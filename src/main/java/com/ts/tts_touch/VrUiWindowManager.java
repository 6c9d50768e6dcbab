/*
 * Shows and drives the floating voice-recognition overlay for TouchService. init inflates
 * float_window once, wires the touch listener and adds the layout to the WindowManager at the
 * saved icon position; most other methods use the views or mService that init sets. State changes
 * arrive in two ways. setRecording, showVrSuccessIcon, showVrFailIcon and showVRWakeUpPage send a
 * MODE_ code to mUIHandler, while the remaining public setters post a Runnable to the service's
 * main looper. The overlay switches between a draggable small icon at wrap-content size and a
 * full-screen main page whose background colour marks the recognition state.
 */
package com.ts.tts_touch;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvera.SettingsManager;
import com.velvera.vr.agent.ContactAgent;

public class VrUiWindowManager {
    /**
     * Message codes for mUIHandler; each one picks the layout routine that handleMessage runs.
     */
    public static final int MODE_WAKE_UP = 0;
    public static final int MODE_WAKE_NORMAL = 1;
    public static final int MODE_RECORDING = 2;
    public static final int MODE_ANALYZING = 3;
    public static final int MODE_SELECT = 4;
    public static final int MODE_FAIL = 5;


    /**
     * Receives a tap on the overlay once it passes the one-second debounce in setVrTouch.
     */
    public interface VrWindowCallBack {
        void onVrTouch();
    }

    private VrWindowCallBack mVrWindowCallBack;

    ImageView answerIv;

    TextView answerTv;

    ImageView questionIv;

    TextView questionTv;

    ListView mVRListView;

    public RelativeLayout mFloatLayout;
    public WindowManager mManager;
    public WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
    LinearLayout vrMainLayout;
    LinearLayout vrTextLayout;
    LinearLayout vrListLayout;

    //小圖標的按鍵
    ImageView mSmallIconBtn;

    private long mLastClickTime = 0;

    /**
     * x and y hold the latest raw screen coordinates from the touch listener. curX and curY
     * remember the dragged window offset so setVRWakeUpPage can put it back into wmParams. setView
     * replaces the 900 and 350 defaults with the saved position.
     */
    float x = 0;
    float y = 0;
    int curX = 900;
    int curY = 350;

    /**
     * A Handler built without a Looper binds to the thread that creates this object. That thread
     * must therefore have a Looper, and the MODE_ layout routines run on it, not necessarily on
     * the service's main looper.
     */
    private Handler mUIHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MODE_RECORDING:
                    setRecordingDlgLayout();
                    break;

                case MODE_ANALYZING:
                    setAnalyzingDlgLayout();
                    break;
                case MODE_WAKE_UP:
                    setVRWakeUpPage();
                    break;
                case MODE_WAKE_NORMAL:
                    setVrSuccessIcon();
                    break;
                case MODE_SELECT:
                    setSelectDlgLayout();
                    break;
                case MODE_FAIL:
                    setVrFailIcon();
                    break;
                default:

                    break;
            }
        }
    };

    //setNormalDlgLayout
    public void setNormalDlgLayout() {
        // Posting to the service's main looper lets callers on any thread change the views.
        new Handler(mService.getMainLooper()).post(new Runnable() {
            public void run() {
                setListViewModeStatus(R.drawable.vr_dialog_bg_blue);
            }
        });
    }

    //setRecordingDlgLayout
    public void setRecording() {
        mUIHandler.sendEmptyMessage(MODE_RECORDING);
    }

    private void setRecordingDlgLayout() {
        // Recording state: red background and a frame animation. The drawable is cast to
        // AnimationDrawable, so listening_animation_list must be an animation-list resource.
        questionTv.setText("收聽中...");
        setListViewModeStatus(R.drawable.vr_dialog_bg_red);
        questionIv.setImageResource(R.drawable.listening_animation_list);
        switchQuestionIcon(true);
        AnimationDrawable animation = (AnimationDrawable) questionIv.getDrawable();
        animation.start();
    }

    //setAnalyzingDlgLayout
    private void setAnalyzingDlgLayout() {
        // Analyzing state: yellow background and the wait_rotate tween animation on the question
        // icon; switchQuestionIcon(false) clears it later.
        questionTv.setText("辨識中...");
        setListViewModeStatus(R.drawable.vr_dialog_bg_yellow);
        questionIv.setImageResource(R.drawable.vr_wait);
        switchQuestionIcon(true);
        Animation animation = AnimationUtils.loadAnimation(mService, R.anim.wait_rotate);
        questionIv.setAnimation(animation);
        animation.start();
    }

    /**
     * Hiding clears any tween animation first, so the analyzing rotation stops when the icon is
     * removed.
     */
    public void switchQuestionIcon(boolean isShow) {
        new Handler(mService.getMainLooper()).post(new Runnable() {
            public void run() {
                if (isShow) {
                    questionIv.setVisibility(View.VISIBLE);
                } else {
                    questionIv.clearAnimation();
                    questionIv.setVisibility(View.GONE);
                }
            }
        });
    }

    //setSelectDlgLayout
    public void setSelectDlgLayout() {
        new Handler(mService.getMainLooper()).post(new Runnable() {
            //在主執行緒新增queue, new Runable{}為queue的內容
            public void run() {
                // Switching to the list panel also records LISTVIEW_MODE in VrModeAgent, so code
                // that reads getRecordingMode sees the list layout.
                showListLayout();
                VrModeAgent.setRecordingMode(VrModeAgent.LISTVIEW_MODE);
                setListViewModeStatus(R.drawable.vr_dialog_bg_blue);
            }
        });
    }

    public void switchAnswerIcon(boolean isShow) {
        new Handler(mService.getMainLooper()).post(new Runnable() {
            public void run() {
                if (isShow) {
                    answerIv.setVisibility(View.VISIBLE);
                } else {
                    answerIv.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setVrWinowCallBack(VrWindowCallBack vrWindowCallBack) {
        mVrWindowCallBack = vrWindowCallBack;
    }

    public void setVrTouch() {
        // Taps within one second of the last accepted tap are dropped. mVrWindowCallBack must be
        // set before the first accepted tap.
        if (isClickQuick()) {
            return;
        }
        mVrWindowCallBack.onVrTouch();
    }

    TouchService mService;

    public Boolean isInit = false;

    public void init(TouchService friendlyService) {
        // isInit guards this block, so a second call neither inflates nor adds the overlay again,
        // and the first service passed in is kept.
        if (!isInit) {
            mService = friendlyService;
            findView();
            setView();

            isInit = true;
        }
    }

    /**
     * Drags the overlay by the raw pointer delta, and treats a gesture as a click only if it never
     * moved more than 10 pixels from the down point.
     */
    private final View.OnTouchListener onSmallIconListener = new View.OnTouchListener() {
        float downX, downY;
        float touchX, touchY;
        int fg_isClick = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // performClick runs any click listener on the view; if it reports the event handled,
            // the drag logic is skipped for that event.
            if (v.performClick()) {
                return true;
            }

            x = event.getRawX();
            y = event.getRawY();

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    touchX = x;
                    touchY = y;
                    downX = x;
                    downY = y;
                    fg_isClick = 1;
                    break;

                // Example: window x 900, previous pointer x 400, current pointer x 430. wmParams.x
                // becomes 930, and touchX moves to 430 so the next delta is measured from there.
                case MotionEvent.ACTION_MOVE:

                    //計算偏移量，刷新視圖
                    wmParams.x += (int) (x - touchX);
                    wmParams.y += (int) (y - touchY);

                    mManager.updateViewLayout(mFloatLayout, wmParams);//重新设置

                    touchX = x;
                    touchY = y;

                    // Movement is measured from the down point, not the last event, so a slow drag
                    // still cancels the click once the total offset passes 10 pixels on either
                    // axis.
                    if (Math.abs(x - downX) > 10f || Math.abs(y - downY) > 10f) {
                        fg_isClick = 0;
                    }

                    curX = wmParams.x;
                    curY = wmParams.y;

                    break;

                case MotionEvent.ACTION_UP:

                    // The position is saved on every release, including a plain tap.
                    saveVrIconPosition();

                    if (fg_isClick == 1) {
                        fg_isClick = 0;
                        setVrTouch();

                    }

                    touchX = 0;
                    touchY = 0;

                    break;
            }
            return false;
        }
    };

    private void findView() {
        LayoutInflater inflater = LayoutInflater.from(mService.getApplication());
        // Inflated with a null parent because the layout becomes the root of a separate overlay
        // window.
        mFloatLayout = (RelativeLayout) inflater.inflate(R.layout.float_window, null);

        mSmallIconBtn = mFloatLayout.findViewById(R.id.smallIcon);
        vrMainLayout = mFloatLayout.findViewById(R.id.vr_layout);

        vrTextLayout = mFloatLayout.findViewById(R.id.vr_linearlayout);
        vrListLayout = mFloatLayout.findViewById(R.id.vr_listview_linearlayout);
        answerTv = mFloatLayout.findViewById(R.id.vr_answer_textview);
        answerIv = mFloatLayout.findViewById(R.id.vr_answer_imageview);
        questionTv = mFloatLayout.findViewById(R.id.vr_question_textview);
        questionIv = mFloatLayout.findViewById(R.id.vr_question_imageview);
        mVRListView = mFloatLayout.findViewById(R.id.vr_listview);

    }

    private void setView() {
        mFloatLayout.setOnTouchListener(onSmallIconListener);

        mManager = (WindowManager) mService.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_SYSTEM_ALERT. FLAG_NOT_FOCUSABLE lets key input reach the window behind.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            wmParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }
        // With CENTER gravity, x and y are offsets from the screen centre, which is the coordinate
        // system the saved position and the drag deltas use.
        wmParams.gravity = Gravity.CENTER;

        //讀取已儲存的位置
        wmParams.x = SettingsManager.getVrIconPositionX(mService);
        wmParams.y = SettingsManager.getVrIconPositionY(mService);

        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // After the view is added, curX and curY are seeded from the saved position, so going back
        // to the wake-up page before any drag keeps that position.
        mManager.addView(mFloatLayout, wmParams);

        //预设微调位置
        curX = wmParams.x;
        curY = wmParams.y;
    }

    public void dismiss() {
        if (mService != null) {
            // Removal is posted to the main looper and tried only when both the window manager and
            // the layout exist; dismiss before init does nothing.
            new Handler(mService.getMainLooper()).post(new Runnable() {
                public void run() {

                    if (mManager != null && mFloatLayout != null) {
                        mManager.removeView(mFloatLayout);
                    }
                }
            });
        }
    }

    private void showSmallVRBtn() {
        if (mService != null) {
            mSmallIconBtn.setVisibility(View.VISIBLE);
            vrMainLayout.setVisibility(View.GONE);
        }
    }

    private void showMainVRLayout() {
        mSmallIconBtn.setVisibility(View.GONE);
        vrMainLayout.setVisibility(View.VISIBLE);
        vrTextLayout.setVisibility(View.VISIBLE);
        vrListLayout.setVisibility(View.GONE);

    }

    private void showListLayout() {
        try {
            mSmallIconBtn.setVisibility(View.GONE);
            vrMainLayout.setVisibility(View.VISIBLE);
            vrTextLayout.setVisibility(View.GONE);
            vrListLayout.setVisibility(View.VISIBLE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setContactsLoaded(boolean isLoaded) {
        // Stores the contact-loaded flag in a static field on ContactAgent, so everything that
        // reads that field shares it.
        ContactAgent.isGetContactInfo = isLoaded;

    }

    public void setListViewAdapter(final BaseAdapter adapter) {
        new Handler(mService.getMainLooper()).post(new Runnable() {
            public void run() {
                mVRListView.setAdapter(adapter);
            }
        });
    }

    /**
     * Not posted to a looper, so callers must already be on the thread that owns the views. The
     * callers in this class run from handleMessage or from a posted Runnable.
     */
    public void setListViewModeStatus(int resId) {
        vrMainLayout.setBackgroundResource(resId);
    }

    public void showVrSuccessIcon() {
        mUIHandler.sendEmptyMessage(MODE_WAKE_NORMAL);
    }

    public void showVrFailIcon() {
        mUIHandler.sendEmptyMessage(MODE_FAIL);
    }

    //setVrSuccessIcon
    private void setVrSuccessIcon() {
        if (mSmallIconBtn == null) {
            return;
        }

        // The icon shows connectivity: btn_local_voice when the service reports no network,
        // otherwise btn_voice.
        if (mService.isNoNetwork()) {
            mSmallIconBtn.setBackgroundResource(R.drawable.btn_local_voice);
        } else {
            mSmallIconBtn.setBackgroundResource(R.drawable.btn_voice);
        }
        //小圖示 Touch ＯＮ
        showSmallVRBtn();
    }

    //setVrFailIcon
    private void setVrFailIcon() {
        // Returns early before init, since mService is set only there.
        if (mService == null) {
            return;
        }

        mSmallIconBtn.setBackgroundResource(R.drawable.vr_button_disabled);
        //小圖示 Touch ＯＮ
        showSmallVRBtn();
    }

    public void setQuestion(String question) {
        new Handler(mService.getMainLooper()).post(new Runnable() {
            public void run() {
                questionTv.setText(question);
            }
        });
    }

    public void setAnswer(String answer) {
        new Handler(mService.getMainLooper()).post(new Runnable() {
            public void run() {
                answerTv.setText(answer);
            }
        });
    }

    /**
     * Full-screen page: the overlay is stretched to MATCH_PARENT with the color_half_translate
     * background. wmParams.x and y are kept, and setVRWakeUpPage later overwrites them from curX
     * and curY.
     */
    public void showVRMainPage() {
        new Handler(mService.getMainLooper()).post(new Runnable() {
            public void run() {
                showMainVRLayout();
                if (mFloatLayout != null) {
                    mFloatLayout.setBackgroundResource(R.color.color_half_translate);
                    wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    mManager.updateViewLayout(mFloatLayout, wmParams);
                }
            }
        });
    }

    public void showVRWakeUpPage() {
        mUIHandler.sendEmptyMessage(MODE_WAKE_UP);
    }

    //setVRWakeUpPage
    public void setVRWakeUpPage() {
        // The small icon is shown before the null checks, so it becomes visible even when the
        // window cannot be resized.
        showSmallVRBtn();

        if (mFloatLayout == null) {
            return;
        }

        if (mManager == null) {
            return;
        }

        try {
            mFloatLayout.setBackgroundResource(R.color.color_translate);
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            //恢复微调位置
            wmParams.x = curX;
            wmParams.y = curY;

            // updateViewLayout throws IllegalArgumentException when the view is not attached; that
            // case is logged and the window is left as it was.
            mManager.updateViewLayout(mFloatLayout, wmParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public boolean isClickQuick() {
        // Example: a tap at 5000 ms is accepted and recorded. One at 5800 ms is rejected without
        // updating the timestamp, so one at 6001 ms is accepted again.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    //紀錄位置
    private void saveVrIconPosition() {
        // Saves the last dragged offset, which setView reads back as the starting window position
        // on the next init.
        SettingsManager.setVrIconPositionX(mService, curX);
        SettingsManager.setVrIconPositionY(mService, curY);
    }
}

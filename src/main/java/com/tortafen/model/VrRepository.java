/*
 * Holds the state of one voice session. init registers the internal listener with
 * CloudRecognizeManager, and start begins recording. Each successful result goes to the listener
 * as partial text, is analysed into an action, is recorded, and is then delivered; a failure is
 * reported as no receive. Place results are kept in a list with a cursor that previous and next
 * move around a ring. reset clears the list, the cursor, the retry count, the goto type and the
 * record. Results that arrive with no listener set are dropped and not recorded.
 */
package com.tortafen.model;

import android.content.Context;

import com.tortafen.cstt.utils.CloudRecognizeManager;
import com.tortafen.engine.struct.NDB_RESULT;
import com.tortafen.vr.model.AnalyticsRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * One voice session: cloud recognition of what is said, turned into an action, and the place
 * results that the session is choosing from.
 */
public class VrRepository {

    public interface OnVrListening {
        void onRecording();

        void onNoReceive();

        void onPartial(String response);

        void onComplete(AnalyticsRepository.Action action);
    }

    /**
     * Where "go" leads. NONE is the default 0: to the selected result.
     */
    public enum GotoType {
        NONE, HOME, OFFICE
    }

    private final CloudRecognizeManager cloudRecognizeManager = new CloudRecognizeManager();
    private final AnalyticsRepository analyticsRepository = new AnalyticsRepository();
    private final List<AnalyticsRepository.Action> actionRecord = new ArrayList<>();
    private ArrayList<NDB_RESULT> resultList = new ArrayList<>();
    private OnVrListening vrListening;
    private int listIndex;
    private int retryCount;
    /**
     * Stored as the enum ordinal, so 0 means NONE, 1 HOME and 2 OFFICE.
     */
    private int gotoType = GotoType.NONE.ordinal();

    private final CloudRecognizeManager.OnRecognizing onRecognizing = new CloudRecognizeManager.OnRecognizing() {
        @Override
        public void onRecording() {
            if (vrListening != null) {
                vrListening.onRecording();
            }
        }

        @Override
        public void onComplete(String res, int errorCode) {
            if (vrListening == null) {
                return;
            }
            // Any non-success code ends the turn with onNoReceive and adds nothing to
            // actionRecord.
            if (errorCode != CloudRecognizeManager.SUCCESS) {
                vrListening.onNoReceive();
                return;
            }
            vrListening.onPartial(res);
            AnalyticsRepository.Action action = analyticsRepository.analyze(res);
            actionRecord.add(action);
            vrListening.onComplete(action);
        }
    };

    public void init(Context context, String key) {
        cloudRecognizeManager.initManager(context, key, onRecognizing);
    }

    public void setVrListening(OnVrListening vrListening) {
        this.vrListening = vrListening;
    }

    public void start(Context context) {
        cloudRecognizeManager.startRecording(context);
    }

    public void stop() {
        cloudRecognizeManager.stop();
    }

    public void reset() {
        resultList = new ArrayList<>();
        listIndex = 0;
        retryCount = 0;
        gotoType = GotoType.NONE.ordinal();
        actionRecord.clear();
    }

    public List<AnalyticsRepository.Action> getActionRecord() {
        // Returns the live list, so callers see later additions, and a reset empties it under
        // them.
        return actionRecord;
    }

    public void addResultList(List<NDB_RESULT> results) {
        // Copies the given list, so later changes to it do not reach this one; the cursor and the
        // goto type start over.
        resultList = new ArrayList<>(results);
        listIndex = 0;
        gotoType = GotoType.NONE.ordinal();
    }

    public ArrayList<NDB_RESULT> getResultList() {
        return resultList;
    }

    public boolean hasResult() {
        return !resultList.isEmpty();
    }

    public NDB_RESULT getResult() {
        // Null for an empty list or for a cursor set out of range through setListIndex.
        if (listIndex < 0 || listIndex >= resultList.size()) {
            return null;
        }
        return resultList.get(listIndex);
    }

    public void previous() {
        if (hasResult()) {
            // Adding the size before the modulo keeps the index non-negative: with 3 results,
            // index 0 becomes (0-1+3)%3 = 2.
            listIndex = (listIndex - 1 + resultList.size()) % resultList.size();
        }
    }

    public void next() {
        if (hasResult()) {
            // With 3 results, index 2 wraps to (2+1)%3 = 0.
            listIndex = (listIndex + 1) % resultList.size();
        }
    }

    /**
     * The prompt after a result's name: "next" while more follow, "say again" on the last one.
     */
    public String getReadyToRouteMessage() {
        // With 3 results, index 2 and above take the last-result prompt. An empty list gives
        // size-1 = -1, so index 0 takes it too.
        if (listIndex >= resultList.size() - 1) {
            return "，出發還是重新輸入";
        }
        return "，出發還是下一筆";
    }

    public int getListIndex() {
        return listIndex;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getGotoType() {
        return gotoType;
    }

    public void setGotoType(int gotoType) {
        this.gotoType = gotoType;
    }
}

/*
 * Keeps static navigation-search state: a list of NDB_RESULT destinations, a cursor into it, and a
 * mode flag for list, home or company. setNdbResultList resets the cursor to 0. The previous and
 * next steps move it with wrap-around, and the entry under the cursor feeds the name lookup and a
 * remote duplicate-goal check through the navigation engine AIDL service. The step methods read
 * the list without checking it, so call checkNdbResultListExist or getNaviListStatus first.
 */
package com.velvera.vr.agent;

import android.os.RemoteException;

import com.tortafen.aidl.api.NaviKingEngineApi;
import com.tortafen.engine.struct.NDB_RESULT;

import java.util.ArrayList;

public class NaviAgent extends MybaseAgent{
    static ArrayList<NDB_RESULT> mNdbResultList;

    static public final int NAVI_LIST_STATUS = 0;
    static public final int HOME_STATUS = 1;
    static public final int COMPANY_STATUS = 2;

    static int mNaviPosition;
    /**
     * Holds NAVI_LIST_STATUS, HOME_STATUS or COMPANY_STATUS and starts at 0, which is list mode.
     */
    static int mNaviStatus;

    static public void setNaviSetting(int status){
        mNaviStatus = status;
    }

    static public boolean isNaviHome(){
        return mNaviStatus == HOME_STATUS;
    }

    static public boolean isNaviCompany(){
        return mNaviStatus == COMPANY_STATUS;
    }

    static public void setNdbResultList(ArrayList<NDB_RESULT> naviList){
        mNdbResultList = naviList;
        // A new list always starts at its first entry, so a stale cursor cannot point past a
        // shorter list.
        setNaviPosition(0);
    }

    static public ArrayList<NDB_RESULT> getNdbResultList(){
        return mNdbResultList;
    }

    static public void setNaviPosition(int naviPosition){
        mNaviPosition = naviPosition;
    }

    static public int getNaviPosition() {
        return mNaviPosition;
    }

    static public void setPreTargetPosition(){
        // Wraps backwards: from 0 on a list of 4 the cursor moves to 3.
        if (getNaviPosition() == 0){
            setNaviPosition(getNdbResultList().size() - 1);
        }else {
            setNaviPosition(getNaviPosition() - 1);
        }
    }

    static public void setNextTargetPosition(){
        // Wraps forwards: at index 3 of a list of 4 the cursor returns to 0.
        if (getNaviPosition() == getNdbResultList().size() - 1){
            setNaviPosition(0);
        }else {
            setNaviPosition(getNaviPosition() + 1);
        }
    }

    static public boolean checkNdbResultListExist(){
        return mNdbResultList != null && mNdbResultList.size() != 0;
    }


    static public int getNavikingNaviStatus(){
        // A failed remote call yields 0 here, whereas getTargetStatus yields -1.
        int targetStatus = 0;
        try {
            targetStatus = NaviKingEngineApi.getAidl().getTargetStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return targetStatus;
    }

    static public int getNaviListStatus(){
        if (!checkNdbResultListExist()){
            return ListInfo.EMPTY;
        }else {
            if (getNdbResultList().size() == 1){
                // A one-element list holding null is reported empty.
                if (getNdbResultList().get(0) == null){
                    return ListInfo.EMPTY;
                }else {
                    return ListInfo.ONLY_ONE;
                }
            }else {
                return ListInfo.MORE_THAN_ONE;
            }
        }
    }

    static public int getTargetStatus(){
        int targetStatus = -1;
        try {
            targetStatus = NaviKingEngineApi.getAidl().getTargetStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return targetStatus;
    }

    static public boolean checkTargetPostionExist(int target){
        if (!checkNdbResultListExist()){
            return false;
        }
        // The comparison uses <=, so for 5 results any target up to 5 is accepted.
        return target <= mNdbResultList.size();
    }

    static public boolean checkTargetAlreadyExist(){
        if (!checkNdbResultListExist()){
            return false;
        }
        // Sends the current entry's x and y to the engine to ask whether that point is already a
        // goal; a failed call gives false.
        NDB_RESULT item = mNdbResultList.get(getNaviPosition());
        int x = item.x;
        int y = item.y;
        boolean isExist = false;
        try {
            isExist = NaviKingEngineApi.getAidl().isGoalAlreadyExist(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (isExist) return true;
        return false;
    }

    static public boolean isPointToLastTarget(){
        if (!checkNdbResultListExist()){
            return false;
        }
        // A single result counts as both first and last, whatever the cursor holds.
        if (mNdbResultList.size() == 1){
            return true;
        }
        if (mNdbResultList.size() - 1 == getNaviPosition()){
            return true;
        }
        return false;
    }

    static public boolean isPointToFirstTarget(){
        if (!checkNdbResultListExist()){
            return false;
        }
        if (mNdbResultList.size() == 1){
            return true;
        }
        if (getNaviPosition() == 0){
            return true;
        }
        return false;
    }

    static public NDB_RESULT getNdbResult(){
        if (!checkNdbResultListExist()){
            return null;
        }
        return mNdbResultList.get(getNaviPosition());
    }

    static public String getNdbResultName(){
        if (!checkNdbResultListExist()){
            // An empty string means there is no list.
            return "";
        }
        // The display name is name1 and name2 joined with no separator.
        return mNdbResultList.get(getNaviPosition()).name1 + mNdbResultList.get(getNaviPosition()).name2;
    }
}

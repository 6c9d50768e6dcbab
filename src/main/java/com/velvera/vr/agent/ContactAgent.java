/*
 * Holds static contact-selection state: the list last fetched through PhoneAction, the entry
 * prepared for calling, the current caller and a selected position. Each status method replaces
 * the list, and when the list has entries it prepares the first one. getPreparedCallerInfo
 * therefore reflects the latest search until setContactInfoListPosition picks another entry. All
 * callers share this state through static fields.
 */
package com.velvera.vr.agent;

import android.content.Context;

import com.velvera.vr.action.PhoneAction;
import com.velvera.vr.phoneModel.ContactInfo;

import java.util.ArrayList;

public class ContactAgent extends MybaseAgent{
    /**
     * Set from list selections, apart from mCallerInfo, which is only changed through
     * setCallerInfo.
     */
    static ContactInfo mPrepareCallerInfo;
    static ContactInfo mCallerInfo;
    static ArrayList<ContactInfo> mContactInfoList;
    static public boolean isGetContactInfo = false;
    static int mContactInfoListPosition;

    static public void setPreparedCallerInfo(String name, String number){
        mPrepareCallerInfo = new ContactInfo(name, number);
    }

    static public ContactInfo getPreparedCallerInfo(){
        return mPrepareCallerInfo;
    }

    static public void setCallerInfo(String name, String number){
        mCallerInfo = new ContactInfo(name, number);
    }

    static public ContactInfo getCallerInfo(){
        return mCallerInfo;
    }

    static public ArrayList<ContactInfo> getContactInfoList(){
        return mContactInfoList;
    }

    /**
     * Needs a list loaded by one of the status methods; position is zero-based and also prepares
     * that entry.
     */
    static public void setContactInfoListPosition(int position){
        mContactInfoListPosition = position;
        setPreparedCallerInfo(mContactInfoList.get(position).getContactName(), mContactInfoList.get(position).getContactNumber());
    }

    static public boolean checkContactInfoListExist(){
        return mContactInfoList != null && mContactInfoList.size() != 0;
    }

    static public int getContactListStatus(Context context){
        mContactInfoList = PhoneAction.getContactList(context);
        if (checkContactInfoListExist()){
            if (mContactInfoList.size() == 1){
                // A one-element list holding null is reported empty and leaves the prepared entry
                // as it was.
                if (mContactInfoList.get(0) == null){
                    return ListInfo.EMPTY;
                }else {
                    setPreparedCallerInfo(mContactInfoList.get(0).getContactName(), mContactInfoList.get(0).getContactNumber());
                    return ListInfo.ONLY_ONE;
                }
            }else {
                // With several matches, index 0 is selected and prepared, so with three matches
                // the first one is ready to call.
                setContactInfoListPosition(0);
                return ListInfo.MORE_THAN_ONE;
            }
        }
        return ListInfo.EMPTY;
    }

    static public int getCallPersonInfoStatus(Context context, String personName){
        mContactInfoList = PhoneAction.getCallPersonInfoList(context, personName);
        if (checkContactInfoListExist()){
            if (mContactInfoList.size() == 1){
                if (mContactInfoList.get(0) == null){
                    return ListInfo.EMPTY;
                }else {
                    setPreparedCallerInfo(mContactInfoList.get(0).getContactName(), mContactInfoList.get(0).getContactNumber());
                    return ListInfo.ONLY_ONE;
                }
            }else {
                // Same path as getContactListStatus, but the list comes from a name search.
                setContactInfoListPosition(0);
                return ListInfo.MORE_THAN_ONE;
            }
        }
        return ListInfo.EMPTY;
    }

    /**
     * The comparison uses <=, so for a list of 3 any target up to 3 returns true; the list must be
     * non-null.
     */
    static public boolean isSelectedPosExist(int target){
        return target <= mContactInfoList.size();
    }
}

/*
 * Backs a list view with one button per contact, labelled with its 1-based position, name and
 * number. The list reference is taken from ContactAgent once, in the constructor, and getCount and
 * getView both index into it. Clicking a row stores that contact as the prepared caller in
 * ContactAgent, places the call through PhoneAction, then tells the listener to stop voice
 * recognition.
 */
package com.velvera.vr.phoneModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.velvera.vr.VrListenerInterface;
import com.velvera.vr.action.PhoneAction;
import com.velvera.vr.agent.ContactAgent;
import com.ts.tts_touch.R;

import java.util.ArrayList;

public class ContactListViewAdapter extends BaseAdapter {
    ArrayList<ContactInfo> mContactInfoList;
    LayoutInflater mLayoutInflater;
    VrListenerInterface mVrListener;
    Context mContext;

    public ContactListViewAdapter(Context context, VrListenerInterface vrListenerInterface) {
        mContext =context;
        mContactInfoList = ContactAgent.getContactInfoList();
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mVrListener = vrListenerInterface;
    }

    private void stopVr(){
        mVrListener.onStopVr();
    }
    @Override
    public int getCount() {
        return mContactInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ContactInfo; code needing the contact must index
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        View resultView;
        ContactInfoTag contactInfoTag;
        // A new row is inflated only when no recycled view is passed in; the tag caches the button
        // so recycled rows skip findViewById.
        if (v == null) {
            resultView = mLayoutInflater.inflate(R.layout.listview_item, null);
            Button button = (Button) resultView.findViewById(R.id.listview_item_btn);
            contactInfoTag = new ContactInfoTag(button);
            resultView.setTag(contactInfoTag);
        } else {
            resultView = v;
            contactInfoTag = (ContactInfoTag) resultView.getTag();

        }
        // Label is 1-based: position 0 with name N and number 123 shows "1. N  123".
        String index = position + 1 + ".";
        contactInfoTag.mButton.setText(index + " " + mContactInfoList.get(position).mName + "  " + mContactInfoList.get(position).mNumber);
        // A fresh listener is set on every bind, replacing the one left from the row's previous
        // position, so a recycled button acts on its current contact.
        contactInfoTag.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prepared caller is stored before the call is placed, and voice recognition
                // is stopped only after that.
                ContactAgent.setPreparedCallerInfo(mContactInfoList.get(position).getContactName(),mContactInfoList.get(position).getContactNumber());
                PhoneAction.call(mContext);
                stopVr();
            }
        });

        return resultView;
    }


    static class ContactInfoTag {
        public ContactInfoTag(Button button) {
            mButton = button;
        }

        Button mButton;


    }


}

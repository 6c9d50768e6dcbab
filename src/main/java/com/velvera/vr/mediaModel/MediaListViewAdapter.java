/*
 * Adapter that shows a fixed array of media names as numbered buttons. A tap opens the named item
 * through CommonAction with the TouchService as context, then passes the same name to the
 * MediaListCallBack so the owner can open its player. The array is held as given, and its length
 * is the row count.
 */
package com.velvera.vr.mediaModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.velvera.vr.action.CommonAction;
import com.ts.tts_touch.R;
import com.ts.tts_touch.TouchService;

public class MediaListViewAdapter extends BaseAdapter {
    String[] mList;
    LayoutInflater mLayoutInflater;
    TouchService mTouchService;
    private MediaListCallBack mMediaListCallBack;

    /**
     * Implemented by the adapter's owner, which receives the chosen name after CommonAction has
     * opened it.
     */
    public interface MediaListCallBack {
        public void openMediaPlayer(String name);
    }

    private void setMediaPlayer(String name){
        mMediaListCallBack.openMediaPlayer(name);
    }

    public MediaListViewAdapter(TouchService touchService, String[] list, MediaListCallBack mediaListCallBack){
        mTouchService = touchService;
        mList = list;
        mMediaListCallBack =  mediaListCallBack;
        mLayoutInflater = (LayoutInflater) mTouchService.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    static class MediaInfoTag {
        Button mButton;

        public MediaInfoTag(Button button){
            mButton = button;
        }
    }
    @Override
    public int getCount() {
        return mList.length;
    }

    @Override
    public Object getItem(int position) {
        return mList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MediaInfoTag myView;
        // Only a new row is inflated; a recycled one brings back its MediaInfoTag from the tag.
        if (convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.listview_item, null);
            myView = new MediaInfoTag((Button) convertView.findViewById(R.id.listview_item_btn));
            convertView.setTag(myView);
        }else {
            myView = (MediaInfoTag) convertView.getTag();
        }
        // Labels are one-based: index 0 shows "1. name".
        int pos = position + 1;
        String name = mList[position];
        myView.mButton.setText(pos + ". " + name);
        // The listener is set again on every bind, so a recycled button acts on its current row's
        // name.
        myView.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonAction(mTouchService).open(name);
                setMediaPlayer(name);
            }
        });
        return convertView;
    }
}

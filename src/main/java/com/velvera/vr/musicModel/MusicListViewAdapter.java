/*
 * Shows the music list from MusicAgent as numbered buttons and plays a track when its button is
 * tapped. The list reference is taken once in the constructor, so a later reassignment in
 * MusicAgent is not seen until a new adapter is built. After a tap the adapter calls
 * MusicListCallback.onStopVr so the owner can react.
 */
package com.velvera.vr.musicModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.velvera.DebugHelper;
import com.velvera.vr.action.MusicAction;
import com.ts.tts_touch.R;

import java.util.ArrayList;

public class MusicListViewAdapter extends BaseAdapter{

    private MusicListCallback mMusicListCallback;
    LayoutInflater mLayoutInflater;
    Context mContext;
    ArrayList<MusicInfo> mMusicInfoList;

    static class MusicInfoTag {
        Button mButton;

        public MusicInfoTag(Button mButton) {
            this.mButton = mButton;
        }
    }

    public interface MusicListCallback {
        void onStopVr();
    }

    private void setStopVr() {
        mMusicListCallback.onStopVr();
    }

    public MusicListViewAdapter(Context context,MusicListCallback musicListCallback) {
        this.mContext = context;
        this.mMusicInfoList = MusicAgent.getMusicInfoList();
        mLayoutInflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMusicListCallback = musicListCallback;
    }

    @Override
    public int getCount() {
        return mMusicInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the MusicInfo.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        MusicInfoTag mMusicInfoTag = null;
        // Recycled rows keep their MusicInfoTag in the view tag, so the button lookup runs only
        // when a row is first inflated.
        if(view == null) {
            view = mLayoutInflater.inflate(R.layout.listview_item,null);
            mMusicInfoTag = new MusicInfoTag((Button)view.findViewById(R.id.listview_item_btn));
            view.setTag(mMusicInfoTag);
        } else {
            mMusicInfoTag = (MusicInfoTag)view.getTag();
        }

        // Labels are one-based: position 2 shows "3. " before the title.
        mMusicInfoTag.mButton.setText((position + 1) + ". " + mMusicInfoList.get(position).mTitle);

        // The listener is replaced on every bind so a recycled button plays the track of its
        // current position.
        mMusicInfoTag.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugHelper.debugLog("VR_TouchService", "item click");
                MusicAction.playMusic(mContext, mMusicInfoList.get(position));
                setStopVr();
            }
        });

        return view;
    }
}

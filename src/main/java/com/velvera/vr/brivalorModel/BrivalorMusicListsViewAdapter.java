/*
 * Adapter that shows the playlist as numbered buttons. Tapping a row starts playback of that
 * entry's id through BRIVALORMusicAction, then stops voice recognition through the listener. Each
 * row finds its key by position in the map's key order, so the numbers shown line up with the
 * positions a spoken choice passes to BrivalorAgent.
 */
package com.velvera.vr.brivalorModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.velvera.vr.VrListenerInterface;
import com.velvera.vr.action.BRIVALORMusicAction;
import com.velvera.vr.agent.BrivalorAgent;
import com.ts.tts_touch.R;

import java.util.Map;

public class BrivalorMusicListsViewAdapter extends BaseAdapter {
    LayoutInflater mLayoutInflater;
    Map<String, String> mBrivalorMusicInfoList;
    Context mContext;
    VrListenerInterface mVrListener;

    public BrivalorMusicListsViewAdapter(Context context, VrListenerInterface listener){
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The playlist is read once here, so the rows show a snapshot. getMyPlayList returns null
        // on a RemoteException, which shows no rows.
        mBrivalorMusicInfoList = BrivalorAgent.getMyPlayList();
        mVrListener = listener;

    }

    /**
     * View holder stored as the row's tag, so a recycled row skips the findViewById lookup.
     */
    static class BRIVALORMusicInfoTag {
        Button mButton;

        public BRIVALORMusicInfoTag(Button button){
            mButton = button;
        }
    }

    private void stopVr(){
        mVrListener.onStopVr();
    }

    @Override
    public int getCount() {
        // A null map gives zero rows, so the list never calls getView or getItem on it.
        return mBrivalorMusicInfoList == null ? 0 : mBrivalorMusicInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the name, since values come out in the same iteration order as the keys.
        return mBrivalorMusicInfoList.values().toArray()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BRIVALORMusicInfoTag button;
        // Only a new row is inflated; a recycled one brings back its holder from the tag.
        if (view == null){
            view = mLayoutInflater.inflate(R.layout.listview_item, null);
            button = new BRIVALORMusicInfoTag((Button) view.findViewById(R.id.listview_item_btn));
            view.setTag(button);
        }else {
            button = (BRIVALORMusicInfoTag) view.getTag();
        }
        // Labels are one-based: position 0 shows "1. name".
        int pos = position + 1;
        // Keys are copied to an array on every bind so a position can index them, in the same key
        // order as BrivalorAgent.getMusicInfo.
        String[] id = new String[mBrivalorMusicInfoList.size()];
        mBrivalorMusicInfoList.keySet().toArray(id);
        String musicId = id[position];
        String musicName = mBrivalorMusicInfoList.get(musicId);
        button.mButton.setText(pos + ". " + musicName);
        // The listener is set again on every bind, so a recycled button plays its current row's id
        // rather than an earlier one.
        button.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BRIVALORMusicAction(mContext).playMyPlayList(mContext, musicId);
                stopVr();
            }
        });
        return view;
    }
}

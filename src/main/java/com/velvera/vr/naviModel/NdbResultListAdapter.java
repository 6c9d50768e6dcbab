/*
 * Lists navigation search results, at most three, showing a one-based number, a name, a region and
 * a distance for each. The row at mCurPosition is drawn in the theme color. setData copies results
 * in, setCurPosition moves the highlight and redraws, and a tap on a row hands its NDB_RESULT and
 * position to NaviListCallback.onNaviGo. setIntersection changes only how the two name parts are
 * joined, and takes effect on the next bind.
 */
package com.velvera.vr.naviModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvera.vr.action.NaviAction;
import com.tortafen.engine.struct.NDB_RESULT;
import com.ts.tts_touch.R;

import java.util.ArrayList;

public class NdbResultListAdapter extends BaseAdapter{

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Caps the row count: five results show rows for the first three only.
     */
    final int MAX_COUNT = 3;
    ArrayList<NDB_RESULT> mNdbResultList = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted until setCurPosition is called.
     */
    int mCurPosition = 0;
    boolean isIntersection = false;


    public void setIntersection(boolean intersection) {
        this.isIntersection = intersection;
    }

    private NaviListCallback mNaviListCallback;

    public interface NaviListCallback {
        void onNaviGo(NDB_RESULT ndbResult,int position);
    }

    private void setNaviGo(NDB_RESULT ndbResult,int postion) {
        mNaviListCallback.onNaviGo(ndbResult,postion);
    }

    static class NaviInfoTag {
        LinearLayout mRelativeLayout;
        TextView mNumberText;
        TextView mNameText;
        TextView mRegionText;
        TextView mDistanceText;

        public NaviInfoTag(LinearLayout relativeLayout,TextView numberText,TextView nameText,TextView regionText,TextView distanceText) {
            this.mRelativeLayout = relativeLayout;
            this.mNumberText = numberText;
            this.mNameText = nameText;
            this.mRegionText = regionText;
            this.mDistanceText = distanceText;
        }
    }


    public NdbResultListAdapter(Context context,NaviListCallback naviListCallback) {
        this.mContext = context;
        mLayoutInflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mNaviListCallback = naviListCallback;
    }


    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not affect it. No redraw is requested here.
     */
    public void setData(ArrayList<NDB_RESULT> ndbResultList){
        mNdbResultList.clear();
        mNdbResultList.addAll(ndbResultList);
    }

    @Override
    public int getCount() {
        if(mNdbResultList.size() >= MAX_COUNT) {
            return MAX_COUNT;
        } else {
            return mNdbResultList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        NaviInfoTag naviInfoTag = null;
        if(view == null) {
            view = mLayoutInflater.inflate(R.layout.navi_listview_item,null);
            naviInfoTag = new NaviInfoTag((LinearLayout)view.findViewById(R.id.navi_item_layout),
                    (TextView)view.findViewById(R.id.navi_item_number),
                    (TextView)view.findViewById(R.id.navi_item_name),
                    (TextView)view.findViewById(R.id.navi_item_region),
                    (TextView)view.findViewById(R.id.navi_item_distance));
            view.setTag(naviInfoTag);
        } else {
            naviInfoTag = (NaviInfoTag)view.getTag();
        }

        String fullName = "";

        String name1 = mNdbResultList.get(position).name1;
        String name2 = mNdbResultList.get(position).name2;

        // name2 is dropped when null, empty or the literal text "null". With name1 "A" and name2
        // "B" the result is "A - B" for an intersection and "AB" otherwise.
        if(name2 != null && !name2.equals("null") && !name2.isEmpty()) {
            if(isIntersection) {
                name2 = " - " + name2;
            }
            fullName = name1 + name2;
        } else {
            fullName = name1;
        }

        int x = mNdbResultList.get(position).x;
        int y = mNdbResultList.get(position).y;

        naviInfoTag.mNumberText.setText((position+1) + ". ");
        naviInfoTag.mNameText.setText(fullName);
        // Region and distance are recomputed from the result's x and y through NaviAction on every
        // bind.
        naviInfoTag.mRegionText.setText(NaviAction.getRegionName(x,y));
        naviInfoTag.mDistanceText.setText(NaviAction.getCalDistance(mContext,x,y));

        // Both branches set all four colors because a recycled row still carries the colors of the
        // position it showed before.
        if (getCurPosition() == position) {
            final int colorId = mContext.getResources().getColor(R.color.main_theme_color);
            naviInfoTag.mNumberText.setTextColor(colorId);
            naviInfoTag.mNameText.setTextColor(colorId);
            naviInfoTag.mRegionText.setTextColor(colorId);
            naviInfoTag.mDistanceText.setTextColor(colorId);
        } else {
            final int colorId = mContext.getResources().getColor(R.color.color_white);
            naviInfoTag.mNumberText.setTextColor(colorId);
            naviInfoTag.mNameText.setTextColor(colorId);
            naviInfoTag.mRegionText.setTextColor(colorId);
            naviInfoTag.mDistanceText.setTextColor(colorId);
        }



        naviInfoTag.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against the list having shrunk through setData after this row was bound.
                if(position < mNdbResultList.size()) {
                    NDB_RESULT mNdbResult = mNdbResultList.get(position);
                    setNaviGo(mNdbResult,position);
                }
            }
        });

        return view;
    }

    /**
     * notifyDataSetChanged makes the list rebind every visible row so the highlight moves. An
     * IllegalStateException it raises is printed and ignored, and the new position stays stored.
     */
    public void setCurPosition(int curPosition) {
        this.mCurPosition = curPosition;
        try {
            notifyDataSetChanged();
        } catch (IllegalStateException ignored) {
            ignored.printStackTrace();
        }
    }

    public int getCurPosition() {
        return this.mCurPosition;
    }



}

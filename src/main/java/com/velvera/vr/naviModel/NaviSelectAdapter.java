/*
 * Shows a short fixed menu of navigation choices as buttons and reports the tapped one through
 * NaviSelectCallback. The mode passed to the constructor picks both the label array and the
 * mapping from position to callback: Dest_Only offers three entries and Full offers two. The same
 * mStatus is read again at click time, so labels and actions stay aligned only while the array
 * order and the switch cases match.
 */
package com.velvera.vr.naviModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.velvera.vr.agent.NaviAgent;
import com.tortafen.engine.struct.NDB_RESULT;
import com.ts.tts_touch.R;

public class NaviSelectAdapter extends BaseAdapter{

    Context mContext;
    LayoutInflater mLayoutInflater;
    String[] mList;
    NDB_RESULT mNdbResult;
    /**
     * Mode values for the status argument. Only these two assign mList, and getCount reads mList,
     * so callers must pass one of them.
     */
    public static final int Dest_Only = 1;
    public static final int Full = 2;
    int mStatus;
    /**
     * Labels in position order; index 0, 1 and 2 lead to onNaviReplace, onNaviMid and
     * onNaviExtend.
     */
    String[] mDest_Only_List = new String[]{"取代目的地","設為中途點","延伸目的地"};
    /**
     * Here index 0 leads to onNaviMid and index 1 to onNaviReplace, the reverse of the first two
     * entries above.
     */
    String[] mFull_List = new String[]{"取代中途點","取代目的地"};

    private NaviSelectCallback mNaviSelectCallback;

    public interface NaviSelectCallback {
        void onNaviReplace();
        void onNaviMid();
        void onNaviExtend();
    }

    private void setNaviReplace() {
        mNaviSelectCallback.onNaviReplace();
    }

    private void setNaviMid() {
        mNaviSelectCallback.onNaviMid();
    }

    private void setNaviExtend() {
        mNaviSelectCallback.onNaviExtend();
    }

    class NaviInfoTag {
        Button mButton;

        public NaviInfoTag(Button mButton) {
            this.mButton = mButton;
        }
    }

    public NaviSelectAdapter(Context context,int status,NaviSelectCallback naviSelectCallback) {
        this.mContext = context;
        mLayoutInflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mNdbResult = NaviAgent.getNdbResult();
        mStatus = status;

        mNaviSelectCallback = naviSelectCallback;

        switch (status) {
            case Dest_Only:
                mList = mDest_Only_List;
                break;
            case Full:
                mList = mFull_List;
                break;
        }

    }

    @Override
    public int getCount() {
        return mList.length;
    }

    @Override
    public Object getItem(int i) {
        // Items carry no object; rows are identified by position alone.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        NaviInfoTag naviInfoTag = null;
        // A new row is inflated only when no recycled view is given. Otherwise its button comes
        // back from the view tag.
        if(view == null) {
            view = mLayoutInflater.inflate(R.layout.listview_item,null);
            naviInfoTag = new NaviInfoTag((Button)view.findViewById(R.id.listview_item_btn));
            view.setTag(naviInfoTag);
        } else {
            naviInfoTag = (NaviInfoTag)view.getTag();
        }

        naviInfoTag.mButton.setText(mList[position]);

        naviInfoTag.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Positions outside the cases for the current mode fall through both switches and
                // trigger no callback.
                switch (mStatus) {
                    //目的地
                    case Dest_Only:
                        switch (position) {
                            case 0:
                                setNaviReplace();
                                break;
                            case 1:
                                setNaviMid();
                                break;
                            case 2:
                                setNaviExtend();
                                break;

                        }
                        break;
                    //中途點
                    case Full:
                        switch (position) {
                            case 0:
                                setNaviMid();
                                break;
                            case 1:
                                setNaviReplace();
                                break;
                        }
                        break;
                }

            }
        });

        return view;
    }
}

/*
 * Holds one guidance step of a route: its route-part index, map position, distance from the start,
 * next road name, turn icon name and id, road id and two counters. It travels through an Android
 * Parcel. writeToParcel and the Parcel constructor move the ten fields in the same order, so any
 * new field must go into both at the same position. The no-argument constructor runs init, so a
 * fresh unit starts with part index -1 and empty strings.
 */
package com.tortafen.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteUnit implements Parcelable {
    public int part_idx;
    public int xpos;
    public int ypos;
    public int dist_from_start;
    public String next_road_name;
    public String image_name;
    public int image_id;
    public int road_id;
    public int group_count;
    public int idx;
    /**
     * These are guide-info keys that setRoadNameByGuideInfo compares against: 8 picks the
     * destination label and 7 picks the via-point label when the name is blank.
     */
    final int SND_INFO_DEST_OK = 8;
    final int SND_INFO_MID_OK  = 7;

    /**
     * This reads the fields in exactly the order writeToParcel writes them, so a mismatch would
     * shift every later value.
     */
    protected RouteUnit(Parcel in) {
        part_idx = in.readInt();
        xpos = in.readInt();
        ypos = in.readInt();
        dist_from_start = in.readInt();
        next_road_name = in.readString();
        image_name = in.readString();
        image_id = in.readInt();
        road_id = in.readInt();
        group_count = in.readInt();
        idx = in.readInt();
    }

    public static final Creator<RouteUnit> CREATOR = new Creator<RouteUnit>() {
        @Override
        public RouteUnit createFromParcel(Parcel in) {
            return new RouteUnit(in);
        }

        @Override
        public RouteUnit[] newArray(int size) {
            return new RouteUnit[size];
        }
    };

    public RouteUnit() {
        init();
    }
    //設定方向指示圖(hdpi) 的名字

    public void setTurnResName(String sIconName) {
        image_name = sIconName;
    }

    public void setTurnResNameByKind(int iKind) {
        switch (iKind) {
            case 0:
                image_name = "arrow_hi_junction";
                break;
            case 1:
                image_name = "arrow_hi_junction_system";
                break;
            // Kind 2 has no break, so it falls into case 3 and also gets the rest arrow; unknown
            // kinds leave image_name as it was.
            case 2:

            case 3:
                image_name = "arrow_hi_rest";
                break;
            default:
                break;
        }
    }
    //設定方向指示圖(hdpi) 的圖形ID

    public void setTurnResId(int iId) {
        image_id = iId;
    }

    public void setTurnResIdByKind(int iKind) {

    }
    //設定距離起始點的距離

    public void setDistance(int iDist) {
        dist_from_start = iDist;
    }
    //設定 RoutePart 的 Index

    public void setPartIdx(int iIndex) {
        part_idx = iIndex;
    }

    //設定道路名稱
    public void setRoadNameByGuideInfo(int iGuideIdx, RG_GUIDE_INFO pGuideInfo) {
        //如果是是目的地的KEY , 且名稱是空白的時候
        if (iGuideIdx == SND_INFO_DEST_OK && (pGuideInfo.rname == null || pGuideInfo.rname.length() == 0))
            pGuideInfo.rname = "目的地";

            //如果是經由點的KEY , 且名稱是空白的時候
        else if (iGuideIdx == SND_INFO_MID_OK && (pGuideInfo.rname == null || pGuideInfo.rname.length() == 0))
            pGuideInfo.rname = "經由地";

        // This catches every other key whose name is null or empty. The default is written back
        // into pGuideInfo, so the caller's object changes too, and next_road_name is never left
        // empty.
        if (pGuideInfo.rname == null || pGuideInfo.rname.length() == 0)
            pGuideInfo.rname = "一般道路";

        next_road_name = pGuideInfo.rname;
    }

    public void setRoadId(int iRoadId) {
        road_id = iRoadId;
    }

    //取得下個Road的ID
    public int getRoadId() {
        return road_id;
    }

    //取得方向箭頭
    public String getTurnResName() {
        return image_name;
    }

    public int getTurnResId() {
        return image_id;
    }

    //取得距離起始點的距離
    public int getDistance() {
        return dist_from_start;
    }

    //取得下個路段的路名
    public CharSequence getRoadName() {
        return next_road_name;
    }

    public void setRoadName(String sRoadName) {
        next_road_name = sRoadName;
    }

    public void setX(int x) {
        xpos = x;
    }

    public void setY(int y) {
        ypos = y;
    }

    public int getX() {
        return xpos;
    }

    public int getY() {
        return ypos;
    }

    public int getPartIdx() {
        return part_idx;
    }


    //RouteUnit.java 內部函式
    private void init() {
        // part_idx starts at -1 rather than 0. image_id is not reset here and keeps its default 0.
        // Strings start empty, so getRoadName and getTurnResName return "" rather than null on a
        // new unit.
        part_idx = -1;
        xpos = ypos = 0;
        dist_from_start = 0;
        next_road_name = "";
        image_name = "";
        road_id = 0;
        group_count = 0;
        idx = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout that the Parcel constructor reads back.
        dest.writeInt(part_idx);
        dest.writeInt(xpos);
        dest.writeInt(ypos);
        dest.writeInt(dist_from_start);
        dest.writeString(next_road_name);
        dest.writeString(image_name);
        dest.writeInt(image_id);
        dest.writeInt(road_id);
        dest.writeInt(group_count);
        dest.writeInt(idx);
    }
}

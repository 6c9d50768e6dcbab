/*
 * Turns a comma-separated text asset into rows inside a LinearLayout. setGuideCmd reads the whole
 * asset through readStringFromAssert and splits it into lines, then splits each line into a flag
 * and two texts. It passes the texts to a title-row or content-row builder, and these append rows
 * in file order.
 */
package com.velvera.guide;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ts.tts_touch.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GuideHelper {

    public static void setGuideCmd(Activity activity,LinearLayout mLinearLayout , String path)
            throws IOException{

            String voiceCmd = readStringFromAssert(activity,path);
            // readStringFromAssert ends every line with "\n", and split drops the trailing empty
            // piece, so no extra entry is produced.
            String[] voiceCmds = voiceCmd.split("\n");

            if(voiceCmds == null || voiceCmds.length == 0) {
                return ;
            }

            for(int i=0;i<voiceCmds.length;i++) {

                // Each line: flag,frontText,backText
                String[] array = voiceCmds[i].split(",");
                // Reading stops at the first line without exactly three fields, and later lines
                // are not shown. This happens with an empty file, with text that contains a comma,
                // or with "content,Play," (split drops the trailing empty field, leaving two).
                if(array.length != 3) {
                    break;
                }
                String flag = array[0];
                String frontText = array[1];
                String backText = array[2];
                // A line with any other flag adds no row.
                if(flag.equals("title")) {
                    setGuideItemTitle(activity,mLinearLayout,frontText,backText);
                }else if(flag.equals("content")) {
                    setGuideItem(activity,mLinearLayout,frontText,backText);
                }
            }
    }

    /**
     * Title and content rows differ only in the layout they inflate.
     */
    static void setGuideItemTitle(Activity activity,LinearLayout mLinearLayout,String frontText,String backText){
        View guideItemView = LayoutInflater.from(activity).inflate(R.layout.guide_item_title, null);
        TextView guideItemFront = guideItemView.findViewById(R.id.guide_item_front_item);
        TextView guideItemBack = guideItemView.findViewById(R.id.guide_item_back_item);
        guideItemFront.setText(frontText);
        guideItemBack.setText(backText);
        mLinearLayout.addView(guideItemView);
    }


    static void setGuideItem(Activity activity,LinearLayout mLinearLayout,String frontText,String backText){
        View guideItemView = LayoutInflater.from(activity).inflate(R.layout.guide_item, null);
        TextView guideItemFront = guideItemView.findViewById(R.id.guide_item_front_item);
        TextView guideItemBack = guideItemView.findViewById(R.id.guide_item_back_item);
        guideItemFront.setText(frontText);
        guideItemBack.setText(backText);
        mLinearLayout.addView(guideItemView);
    }

    static String readStringFromAssert(Context context, String fileName) throws IOException {

        String Result = "";

        // The asset is decoded as UTF-8. A missing asset throws an IOException to the caller.
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));

        String line = bufReader.readLine();

        StringBuffer sb = new StringBuffer();

        while (line != null) {

            sb.append(line + "\n");

            line = bufReader.readLine();

        }

        bufReader.close();

        Result = sb.toString();

        return Result;
    }
}

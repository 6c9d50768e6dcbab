/*
 * Builds the radio guide page. It inflates the shared page layout, then fills the vertical
 * container inside it with rows that GuideHelper parses from the asset radio_guide.txt.
 */
package com.velvera.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ts.tts_touch.R;

import java.io.IOException;

public class RadioGuideFragment extends Fragment {

    LinearLayout mLinearLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, null);
        mLinearLayout = view.findViewById(R.id.tabContent_item_layout);
        try {
            GuideHelper.setGuideCmd(getActivity(),mLinearLayout,"radio_guide.txt");
        }catch (IOException e){
            // Failures to read the asset are only printed, and the partly filled or empty page is
            // returned anyway.
            e.printStackTrace();
        }
        return view;
    }
}

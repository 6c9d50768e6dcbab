/*
 * Holds a fragment class paired with a title string, both fixed at construction and read back
 * through getters.
 */
package com.velvera.guide.model;

public class GuideModel {
    private Class mFragmentClass;
    private String mTitle;

    public GuideModel(Class fragmentClass, String title){
        mFragmentClass = fragmentClass;
        mTitle = title;
    }

    public Class getFragmentClass(){
        return mFragmentClass;
    }

    public String getTitle(){
        return mTitle;
    }
}

/*
 * Holds one location's radio data as parsed from JSON: a location, a region and a list of
 * channels, where each channel pairs a commands string with a channel value. The @SerializedName
 * keys let Gson fill these fields from the matching JSON names.
 */
package com.velvera.vr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RadioStation {

    public static class Channel{
        public Channel(String commands, String channelValue){
            mCommands = commands;
            mChannelValue = channelValue;
        }

        @SerializedName("commands")
        String mCommands;

        @SerializedName("channel")
        String mChannelValue;

        public String getCommands(){
            return mCommands;
        }

        public String getChannelValue(){
            return mChannelValue;
        }
    }

    public RadioStation(String location, String region, ArrayList<Channel> channels){
        mLocation = location;
        mRegion = region;
        mChannels = channels;
    }

    @SerializedName("location")
    String mLocation;

    @SerializedName("region")
    String mRegion;

    /**
     * Filled from the JSON array named radio. The constructor stores the given list itself, so
     * getChannels returns that same list object.
     */
    @SerializedName("radio")
    ArrayList<Channel> mChannels;

    public String getLocation(){
        return mLocation;
    }

    public String getRegion(){
        return mRegion;
    }

    public ArrayList<Channel> getChannels(){
        return mChannels;
    }
}

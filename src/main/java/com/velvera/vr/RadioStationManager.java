/*
 * Resolves a spoken radio key to a channel value for the city the navigation engine reports, using
 * radio data cached through SettingsManager. setRadioStationDataFromParsingJson has to run first:
 * it splits one JSON document into a version id, a commands string, region-to-cities lists and one
 * JSON string per location, which getRadioChannel later reads back. Lookup tries the current
 * location's channels first, then the other locations in its region, parsing each stored location
 * with parseJsonData. The remaining methods load the raw JSON and compare version ids to decide
 * whether an upload is needed.
 */
package com.velvera.vr;

import android.content.Context;
import android.os.Environment;
import android.os.RemoteException;

import com.velvera.DebugHelper;
import com.velvera.SettingsManager;
import com.google.gson.GsonBuilder;
import com.tortafen.aidl.api.NaviKingEngineApi;
import com.tortafen.engine.wrap.WrapString;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioStationManager {

    private static final String TAG = "RadioStationManager";
    /**
     * Description:Vr使用，透過縣市代碼，取得Radio Channel
     * @param context
     * @param radioKey
     * @return
     */
    public static String getRadioChannel(Context context, String radioKey){
        // An empty city, which is what a failed engine call leaves, ends the lookup with an empty
        // string. Missing stored data and data that parseJsonData rejects end it the same way.
        String city = getCity();
        if(city.isEmpty()) return "";

        String radioData = SettingsManager.getRadioStationInfo(context, city);
        if(radioData.isEmpty()) return "";

        RadioStation radioStation = parseJsonData(radioData);
        if(radioStation == null) return "";

        // The region fallback runs only when no channel of the current location has commands
        // containing radioKey.
        String selectedChannel = getLocationChannel(radioStation, radioKey);
        if(selectedChannel.isEmpty()){
            selectedChannel = getRegionChannel(context, radioStation, radioKey);
        }

        return selectedChannel;
    }

    /**
     * Description:取得縣市代碼
     * @return
     */
    public static String getCity(){
        String city = "";
        try {
            WrapString locationCode = new WrapString();
            // The engine fills locationCode.value through the wrapper, and only its first two
            // characters are kept as the city key, e.g. a code "ABCD" gives "AB".
            NaviKingEngineApi.getAidl().getCityTownNameCode(locationCode);
            city = locationCode.value.substring(0, 2);
        } catch (RemoteException | NullPointerException e) {
            // A null AIDL interface or a null value is caught here as a NullPointerException,
            // which leaves city empty.
            e.printStackTrace();
        }
        DebugHelper.debugLog(TAG, "RadioStation City: " + city);

        return city;
    }

    /**
     * Description:取得Channel Value
     * @param radioStation
     * @param radioKey
     * @return
     */
    public static String getLocationChannel(RadioStation radioStation, String radioKey){

        // Channels are checked in list order and the first whose commands string contains radioKey
        // as a substring wins, e.g. key "FM" matches commands "FM,AM". With no match the result is
        // an empty string.
        for(RadioStation.Channel channel : radioStation.getChannels()){
            if(channel.getCommands().contains(radioKey)) return channel.getChannelValue();
        }

        return "";
    }

    static String[] getRegion(Context context, String region){
        // The stored region value is a comma-separated location list, e.g. "A,B,C" gives three
        // entries. An empty stored value splits into a single empty entry.
        return SettingsManager.getRadioRegion(context, region).split(",");
    }

    /**
     * Description:Location REGION中跑回圈，抓出其他對應的location，直到抓到channel value為止
     * @param context
     * @param radioStation
     * @param radioKey
     * @return
     */
    static String getRegionChannel(Context context, RadioStation radioStation, String radioKey){

        String result = "";
        for(String location : getRegion(context, radioStation.getRegion())){
            // The station's own location has already been searched by getLocationChannel, so it is
            // skipped here.
            if(location.equals(radioStation.getLocation())) continue;

            String radioData = SettingsManager.getRadioStationInfo(context, location);
            if(radioData.isEmpty()) continue;

            RadioStation radioStationTemp = parseJsonData(radioData);
            if(radioStationTemp == null) continue;

            result = getLocationChannel(radioStationTemp, radioKey);
            // The first non-empty match ends the search. If nothing matches, the empty string is
            // returned.
            if(!result.isEmpty()) return result;
        }

        return result;
    }

    /**
     * Description:解析Json
     * @param json
     * @return
     */
    public static RadioStation parseJsonData(String json){

        ArrayList<RadioStation.Channel> channels = new ArrayList<>();
        try {

            // optString gives an empty string for a missing location or region. A missing radio
            // array throws, and the catch returns null.
            JSONObject rootObject = new JSONObject(json);
            String location = rootObject.optString("location");
            String region = rootObject.optString("region");

            JSONArray jsonArrayRadio = rootObject.getJSONArray("radio");
            for(int j = 0 ; j < jsonArrayRadio.length() ; j++){
                // Each array element is turned back into JSON text so that Gson can map its
                // commands and channel keys onto a Channel.
                RadioStation.Channel channel = getChannel(jsonArrayRadio.getJSONObject(j).toString());
                channels.add(channel);
            }

            // Stations without a location, a region or at least one channel are rejected, so
            // callers get either null or a non-empty channel list.
            if(location.isEmpty() || region.isEmpty() || channels.size() == 0) return null;

            return new RadioStation(location, region, channels);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    static RadioStation.Channel getChannel(String json){
        // A new Gson instance is built for every channel.
        return new GsonBuilder().create().fromJson(json, RadioStation.Channel.class);
    }

    public static String getRadioStationJsonPath(Context context){
        // Returns JSON text, not a path. The bundled asset is always read first and is replaced by
        // the external storage copy whenever that file exists.
        String radio_station_sdpath = Environment.getExternalStorageDirectory().getPath() + "/Velvera/radio_station.json";

        String defaultJson =  loadAssetsJsonText(context, "radio_station.json");

        if(new File(radio_station_sdpath).exists()){
            defaultJson = loadSDPathJsonText(radio_station_sdpath);
        }

        return defaultJson;
    }


    public static String loadSDPathJsonText(String filePath) {
            String radiostation = "";
            InputStream is = null;
        try {
            File file = new File(filePath);
            is = new FileInputStream(file);
            // The content is read as available() bytes in a single read and decoded with the
            // platform default charset. An IOException leaves the result as the empty string.
            int size = is.available();
            // Read the entire file into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            // Convert the buffer into a string.
            radiostation = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return radiostation;
    }

    public static String loadAssetsJsonText(Context context, String filePath) {
            String radiostation = "";
            InputStream is = null;
        try {
            is = context.getAssets().open(filePath);
            // Reads the same way as loadSDPathJsonText, but from the app assets through the
            // context. A missing asset throws IOException and gives an empty string.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            // Convert the buffer into a string.
            radiostation = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return radiostation;
    }
    /**
     * Description:比對ClientVersion與JsonVersion，不同時才上傳
     * @param context
     * @return
     */
    public static boolean isNeedUploadRadioStationVersion(Context context, String json){

        String clientVersion = SettingsManager.getRadioStationVersion(context);
        // Missing data on either side forces an upload. Otherwise any difference counts, e.g.
        // stored "3" against JSON id "4" gives true, while equal ids give false.
        if(clientVersion.isEmpty()) return true;

        String jsonVersion = getRadioStationJsonVersion(json);
        if(jsonVersion.isEmpty()) return true;

        return !clientVersion.equals(jsonVersion);
    }

    static String getRadioStationJsonVersion(String json){
        try {
            JSONObject rootObject = new JSONObject(json);
            // The version is the top-level id field. A missing id and unparsable JSON both give an
            // empty string.
            return rootObject.optString("id");

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Description:Seotiong SharedPreferences
     * @param context
     * @param json
     */
    public static void setRadioStationDataFromParsingJson(Context context, String json){
        try {

            JSONObject rootObject = new JSONObject(json);
            String id = rootObject.optString("id");
            // Each value is written only when it is present, so a previously stored version or
            // commands string survives a JSON that lacks it.
            if(!id.isEmpty()) SettingsManager.setRadioStationVersion(context, id);

            String allCommands = rootObject.optString("allcommands");
            if(!allCommands.isEmpty()) SettingsManager.setRadioStationCommands(context, allCommands);

            // A missing regions or locations array throws and skips every later step, but id and
            // commands have already been saved by then.
            JSONArray jsonArrayRegion = rootObject.getJSONArray("regions");
            for(int j = 0 ; j < jsonArrayRegion.length() ; j++){
                JSONObject object = jsonArrayRegion.getJSONObject(j);

                String regionName = object.optString("regionName");
                String cities = object.optString("cities");
                if(regionName.isEmpty() || cities.isEmpty()) continue;

                // The cities string is stored unchanged, and getRegion later splits it on commas.
                SettingsManager.setRadioRegion(context, regionName, cities);
            }

            JSONArray jsonArrayLocation = rootObject.getJSONArray("locations");
            for(int j = 0 ; j < jsonArrayLocation.length() ; j++){
                JSONObject object = jsonArrayLocation.getJSONObject(j);

                String location = object.optString("location");
                if(location.isEmpty()) continue;

                // The whole location object is stored as JSON text under its location name, which
                // is the form parseJsonData reads back during getRadioChannel.
                SettingsManager.setRadioStationInfo(context, location, object.toString());

                DebugHelper.debugLog(TAG, "Location:" + location);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

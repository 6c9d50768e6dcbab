/*
 * Static helpers that turn Chinese phrases into search keys, test input formats, check radio
 * channels and pick random reply strings from resources. Road names flow through
 * getTmcNickNameFilter, which strips words with getKeywordtoEmptyFilter and converts Chinese
 * numerals with chineseNumber2Int whenever isNumeric rejects the remainder. Target matching goes
 * through commonTargetFilter, which isSearchKeywordMatchLocalKeyword also calls, and which reads
 * the shared static mTempList. That list must therefore be assigned before either method reaches
 * its final loop. Most other methods stand alone, built on isMatchKeyword's substring test or on
 * small regular expressions.
 */
package com.velvera;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.Toast;

import com.tortafen.VersionHelper;
import com.ts.tts_touch.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Utility {
    private static final String TAG = "Utility";

    /**
     * The literal text that checkStringNotEmpty treats as empty, alongside null and "".
     */
    public static final String NULL="null";

    public static HashMap mAppPkgInfoHashMap=new HashMap();

    /**
     * Shared, mutable list of extra target names; commonTargetFilter scans it in order and returns
     * the first entry contained in the input.
     */
    public static ArrayList<String> mTempList;

    /**
     * True only when the text contains one of the three search words and commonTargetFilter also
     * resolves a target, so a search word alone is not enough.
     */
    public static boolean isSearchKeywordMatchLocalKeyword(Context context,String txt){
        String keyword[]={"找","查詢","查"};
        for(int index=0; index<keyword.length; index++) {
            if (isMatchKeyword(txt, keyword[index])) {
                if (Utility.commonTargetFilter(context, txt) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the package with the latest last-used time among the daily usage buckets of the past
     * year, or "" when no stats come back.
     */
    public static String getForegroundApp(Context context) {
        String stringTopPackageName="";
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();

        // 查詢過去一年內的使用紀錄
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);

        List<UsageStats> stats = usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, calendar.getTimeInMillis(), time);

        if (stats == null || stats.isEmpty()) {
            return "";
        }

        UsageStats lastStats = null;
        for(UsageStats usageStats : stats) {
            // The strict comparison means that when two entries share a last-used time, the
            // earlier one in the list is kept.
            if (lastStats == null || lastStats.getLastTimeUsed() < usageStats.getLastTimeUsed()) {
                lastStats = usageStats;
            }
        }
        stringTopPackageName = lastStats.getPackageName();
        return stringTopPackageName;
    }

    /**
     * Normalizes highway names to a fixed form. For example, "國道三號" loses "國道" and "號" to leave
     * "三", which converts to 3 and is rebuilt as "國道3號". Likewise "快速道路六十一號" becomes "快速公路61號".
     */
    public static String getTmcNickNameFilter(String stringTargetfy){
        String stringSearchKeyword=stringTargetfy;
        if(isMatchKeyword(stringTargetfy,"快速公路")||isMatchKeyword(stringTargetfy,"快速道路")){
            stringSearchKeyword=getKeywordtoEmptyFilter(stringTargetfy,"快速公路");
            stringSearchKeyword=getKeywordtoEmptyFilter(stringSearchKeyword,"快速道路");
            boolean isAInfo=false;
            if(isMatchKeyword(stringSearchKeyword,"號")) {
                stringSearchKeyword=getKeywordtoEmptyFilter(stringSearchKeyword,"號");
            }
            if(isMatchKeyword(stringSearchKeyword,"甲")) {
                stringSearchKeyword=getKeywordtoEmptyFilter(stringSearchKeyword,"甲");
                isAInfo=true;
            }
            // Digits are kept as they are; any other remainder goes through chineseNumber2Int,
            // which ignores characters it does not know. An empty remainder counts as numeric and
            // is left empty.
            if(!isNumeric(stringSearchKeyword)){
                int RoadNumber=chineseNumber2Int(stringSearchKeyword);
                stringSearchKeyword=String.valueOf(RoadNumber);
            }

            // The "甲" suffix goes after "號" on this branch, while the 國道 branch below replaces "號"
            // with it.
            stringSearchKeyword="快速公路"+stringSearchKeyword+"號";
            if(isAInfo) {
                stringSearchKeyword+="甲";
            }
        }

        // A result from the block above starts with "快速公路", not "國道", so at most one of the two
        // blocks rewrites the text.
        if(isMatchKeyword(stringSearchKeyword,"國道")){
            boolean isAInfo=false;
            stringSearchKeyword=getKeywordtoEmptyFilter(stringSearchKeyword,"國道");
            if(isMatchKeyword(stringSearchKeyword,"號")) {
                stringSearchKeyword=getKeywordtoEmptyFilter(stringSearchKeyword,"號");
            }
            if(isMatchKeyword(stringSearchKeyword,"甲")) {
                stringSearchKeyword=getKeywordtoEmptyFilter(stringSearchKeyword,"甲");
                isAInfo=true;
            }
            if(!isNumeric(stringSearchKeyword)){
                int RoadNumber=chineseNumber2Int(stringSearchKeyword);
                stringSearchKeyword=String.valueOf(RoadNumber);
            }

            if(isAInfo) {
                stringSearchKeyword="國道"+stringSearchKeyword+"甲";
            }else{
                stringSearchKeyword="國道"+stringSearchKeyword+"號";
            }
        }

        // Fixed nicknames are mapped to their 國道 numbers only when they make up the entire
        // remaining text.
        if(stringSearchKeyword.equals("中山高")){
            stringSearchKeyword="國道1號";
        }
        if(stringSearchKeyword.equals("北二高")){
            stringSearchKeyword="國道3號";
        }
        if(stringSearchKeyword.equals("國道三甲")){
            stringSearchKeyword="國道3甲";
        }
        return stringSearchKeyword;
    }

    /**
     * Removes every match of stringFy from stringTarget. Because stringFy is compiled as a regular
     * expression, any regex metacharacters in it take effect.
     */
    public static String getKeywordtoEmptyFilter(String stringTarget, String stringFy){
        Pattern MTN = Pattern.compile(stringFy);
        Matcher m = MTN.matcher(stringTarget);
        StringBuffer stringKeywordEmpty = new StringBuffer();
        while(m.find()){
            m.appendReplacement(stringKeywordEmpty,"");
        }
        m.appendTail(stringKeywordEmpty);
        return stringKeywordEmpty.toString();
    }

    /**
     * Order matters because the first match wins. Nicknames map to "BRIVALOR", fixed local targets
     * return the input unchanged, and entries in mTempList return the entry itself. mTempList must
     * be set before this is called. Returns null when nothing matches.
     */
    public static String commonTargetFilter(Context context, String stringTarget ) {
        if(isMatchKeyword(stringTarget, "kk")  || isMatchKeyword(stringTarget, "KK")||
                isMatchKeyword(stringTarget, "天天")  || isMatchKeyword(stringTarget, "開開")||
                isMatchKeyword(stringTarget, "看看") || isMatchKeyword(stringTarget, "陪陪")||
                isMatchKeyword(stringTarget, "tk") || isMatchKeyword(stringTarget, "tt")||
                isMatchKeyword(stringTarget, "gt") || isMatchKeyword(stringTarget, "你貼")||
                isMatchKeyword(stringTarget, "嘿嘿")||  isMatchKeyword(stringTarget, "線上音樂")) {
            return "BRIVALOR";
        }

        if(isMatchKeyword(stringTarget,"本機影片")||isMatchKeyword(stringTarget,"本機影視")||
                isMatchKeyword(stringTarget,"四季影片")||isMatchKeyword(stringTarget,"四季影視")||
                isMatchKeyword(stringTarget,"線上影視")||isMatchKeyword(stringTarget,"線上影片")){
            return stringTarget;
        }

        if(!VersionHelper.isHyundaiIoniqVersion(context)) {
            if (isMatchKeyword(stringTarget, "數位電視")) {
                return stringTarget;
            }
        }
        if(isMatchKeyword(stringTarget,"本機音樂")) {
            return stringTarget;
        }

        if(isMatchKeyword(stringTarget,"藍牙音樂")) {
            return stringTarget;
        }

        if(isMatchKeyword(stringTarget,"車機設定")) {
            return stringTarget;
        }

        // Reached only if no fixed keyword matched. It returns the list entry itself, not the
        // input, so an input of "播放XYZ" with entry "XYZ" yields "XYZ".
        for(int i=0;i<mTempList.size();i++){
            if(isMatchKeyword(stringTarget,mTempList.get(i))){
                return mTempList.get(i);
            }
        }

        return null;
    }

    /**
     * Plain substring test that is case-sensitive, which is why callers list "kk" and "KK"
     * separately. An empty keyword never matches.
     */
    public static boolean isMatchKeyword(String stringTargetfy,String stringKeyword){
        boolean isMatch = false;
        if(stringKeyword.isEmpty()){
            return false;
        }

        if(stringTargetfy.contains(stringKeyword)){
            return true;
       }
       return isMatch;
    }

    //過濾音樂名稱
    public static String getMusicTitleFilter(String stringTargetfy){

        // As a regular expression, the leading dot matches any single character before "mp3". All
        // matches are removed and the result is then trimmed.
        Pattern MTN = Pattern.compile(".mp3");
        Matcher m = MTN.matcher(stringTargetfy);
        StringBuffer stringTrimTargetfy = new StringBuffer();
        while(m.find()){
            m.appendReplacement(stringTrimTargetfy,"");
        }
        m.appendTail(stringTrimTargetfy);
        return stringTrimTargetfy.toString().trim();
    }

    /**
     * Only ASCII letters a–z and A–Z count; full-width or accented letters do not.
     */
    public static boolean isExistEnglish(String stringTargetfy){
        boolean isEnglish = false;
        char ch[] = stringTargetfy.toCharArray();
        for(int i=0;i<ch.length;i++) {
            char temp = ch[i];
            if(temp >= 'a' && temp <= 'z' || temp >= 'A' && temp <= 'Z') {
                return true;
            }
        }
        return isEnglish;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that exception is
     * the path that yields false.
     */
    public static boolean isAppInstalled(Context context,String strPackageName){
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(strPackageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isPhoneNumberFormat(String stringTargetfy) throws PatternSyntaxException {
        // 正則表達式規則
        String regExp = "[0-9]*";
        // 編譯正則表達式
        Pattern p = Pattern.compile(regExp);
        // matches() must cover the entire string with ASCII digits, so "0912345678" is true,
        // "0912-345678" is false, and "" is true.
        Matcher m = p.matcher(stringTargetfy);
        // 字串是否與正則表達式相匹配
        return m.matches();
    }

    /**
     * Accumulates digit-times-unit groups. For "二十三": '二' sets temp to 2, '十' makes it 20 and sets
     * count, and '三' adds 20 to val and sets temp to 3. At the last character val is 23.
     */
    public static int chineseNumber2Int(String chineseNumber){
        int val = 0;
        int temp = 1;//存放一個單位的數字如：十萬
        int count = 0;//判斷是否已有單位
        char[] cnArr = new char[]{ '一', '二', '三', '四', '五', '六', '七', '八', '九' };
        char[] chArr2 = new char[]{'十', '百', '千', '萬', '億'}; //單位 10^1,10^2,10^3,10^4,10^8
        for(int i=0; i<chineseNumber.length(); i++) {
            char ch = chineseNumber.charAt(i);

            // Stays true when the character is not a digit from one to nine, so only those
            // characters are then checked against the unit table.
            boolean isArrarr = true;
            for(int j=0; j<9; j++) {
                if(ch == cnArr[j]) {
                    if(count !=0){//添加下一個單位之前，先把上一個單位值添加到val中
                        val += temp;
                        count = 0;
                    }
                    //下標+1，就是對應的值
                    temp = j+1;
                    isArrarr = false;
                }
            }

            // Characters found in neither table, such as "零", are skipped. "一百零五" therefore gives
            // 100 plus 5, or 105.
            if(isArrarr) {
                for(int k=0; k<chArr2.length; k++) {
                    if(ch == chArr2[k]) {
                        switch (k) {
                            case 0:
                                temp *= 10;
                                break;
                            case 1:
                                temp *= 100;
                                break;
                            case 2:
                                temp *= 1000;
                                break;
                            case 3:
                                temp *= 10000;
                                break;
                            case 4:
                                temp *= 100000000;
                                break;
                            default:
                                break;
                        }
                        count++;
                    }
                }
            }
            //將最後一位的單位值 添加到sum當中
            if(i == chineseNumber.length()-1) {
                val += temp;
            }
        }
        return val;
    }

    // 回傳第一個量詞之前的文字
    public static String getVRSelectNumberFilter(String stringTargetfy) throws PatternSyntaxException {

        if (stringTargetfy == null || stringTargetfy.equals("")) {
            return stringTargetfy;
        }
        String chinesePrefix[] = {"筆", "個", "張", "本", "首"};
        for (int index = 0; index < chinesePrefix.length; index++) {
            String regex = chinesePrefix[index];
            Matcher m = Pattern.compile(regex).matcher(stringTargetfy);
            StringBuffer stringTrimTargetfy = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(stringTrimTargetfy, "");
                // Returns on the first match, so the buffer holds only the text before that match,
                // with the match itself dropped.
                return stringTrimTargetfy.toString();
            }
        }
        return stringTargetfy;
    }

    public static String getCallNumberFormat(String stringTargetfy){
        // The length must be exactly 10. With that length, a find of "09" followed by eight digits
        // means the whole string has that form.
        if(stringTargetfy.length()>=10&& stringTargetfy.length()<=10) {
            String stringTrimTargetfy="";
            String temp = "(09)+[\\d]{8}";
            Pattern p = Pattern.compile(temp);
            Matcher m = p.matcher(stringTargetfy);
            boolean result = m.find();
            if(result){
                StringBuffer sb = new StringBuffer();
                sb.append(stringTargetfy);
                // The second insert counts the dash already added. "0912345678" becomes
                // "0912-345678" and then "0912-345-678".
                sb.insert(4, '-');
                sb.insert(8, '-');
                stringTrimTargetfy=sb.toString();
                return stringTrimTargetfy;
            }
        }
        return stringTargetfy;
    }



    /**
     * Same whole-string test as isPhoneNumberFormat, so the empty string counts as numeric.
     */
    public static boolean isNumeric(String stringTargetfy){
        String regExp = "[0-9]*";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(stringTargetfy);
        return m.matches();
    }



    /**
     * Maps the two Chinese band words to "FM" or "AM" and passes any other text through unchanged.
     */
    public static String getChannelBand(String stringTargetfy){
        if(stringTargetfy.equals("調頻")){
            return "FM";
        }else if(stringTargetfy.equals("調幅")){
            return "AM";
        }else{
            return stringTargetfy;
        }
    }

    /**
     * Both bounds are exclusive, so "99.7" is returned unchanged while "87.5" and "108.0" give "".
     * Unparsable text also gives "".
     */
    public static String getFMChannelValue(String stringTargetfy){
        double intchanneltemp;
        try {
            intchanneltemp = Float.parseFloat(stringTargetfy);
            if (intchanneltemp > 87.5 && intchanneltemp < 108.0) {
                return stringTargetfy;
            }
        } catch(NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Both bounds are inclusive, so "522" and "1620" are returned while "1630" or non-integer text
     * gives "".
     */
    public static String getAMChannelValue(String stringTargetfy){
        int intchanneltemp;
        try{
            intchanneltemp = Integer.parseInt(stringTargetfy);
            if(intchanneltemp >=522 &&  intchanneltemp <=1620){
                return stringTargetfy;
            }
        } catch(NumberFormatException e){
            e.printStackTrace();
        }
        return "";
    }




    public static boolean checkStringNotEmpty(String stringTarget ){
        return stringTarget != null && stringTarget.length() > 0 && !stringTarget.equals( Utility.NULL );
    }

    /**
     * Latitude and longitude must be strictly positive, while roadId may be 0.
     */
    public static boolean checkRemoteNaviInfo(String fullAddress, double lat, double lon,int roadId){
        return fullAddress != null && ( !fullAddress.isEmpty()) && !(lat <= 0)  && !(lon <= 0)  && roadId >= 0;
    }

    /**
     * Picks a uniformly random entry from the string array. The array must be non-empty, because
     * Random.nextInt(0) throws IllegalArgumentException. The three pickers below follow the same
     * pattern with their own arrays.
     */
    public static String getNoResultText(Context context){
        Resources resources = context.getResources();
        String pool[] = resources.getStringArray(R.array.no_result_word);
        Random random = new Random();
        int number = random.nextInt(pool.length);
        return pool[number];
    }

    public static String getCloseVRText(Context context){
        Resources resources = context.getResources();
        String pool[] = resources.getStringArray(R.array.close_vr_word);
        Random random = new Random();
        int number = random.nextInt(pool.length);
        return pool[number];
    }

    public static String getSorryText(Context context){
        Resources resources = context.getResources();
        String pool[] = resources.getStringArray(R.array.sorry_word);
        Random random = new Random();
        int number = random.nextInt(pool.length);
        return pool[number];
    }

    public static String getJokeText(Context context){
        Resources resources = context.getResources();
        String pool[] = resources.getStringArray(R.array.joke_word);
        Random random = new Random();
        int number = random.nextInt(pool.length);
        return pool[number];
    }

    /**
     * Posts the toast to the main looper so it can be called from any thread. Messages that
     * checkStringNotEmpty rejects, including the literal "null", are not shown.
     */
    public static void showToast(final Context mContext,final String message){
        if( Utility.checkStringNotEmpty(message ) ) {
            android.os.Handler main = new android.os.Handler(Looper.getMainLooper());
            main.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Turns null into "" and returns any other input unchanged.
     */
    public static String getStringNotNull(String input){
        if(input == null){
            return "";
        }else{
            return input;
        }
    }

}

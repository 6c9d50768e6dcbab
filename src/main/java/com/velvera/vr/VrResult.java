/*
 * Parses a JSON reply string into two optional text fields, result and answer, which are read back
 * through getters. Parse failures are printed and swallowed, so a bad or null input yields an
 * object whose fields stay null rather than an exception.
 */
package com.velvera.vr;

import org.json.JSONException;
import org.json.JSONObject;

public class VrResult {

    /**
     * 判斷導航的結果
     */
    String mResult;

    /**
     * VR提供的回答字串
     */
    String mAnswer;


    /**
     * A null input throws NullPointerException inside getJSONOutputObject, and malformed JSON
     * throws JSONException; both are caught here, leaving mResult and mAnswer null.
     */
    public VrResult(String resultData) {
        try {
            parsingResultData(getJSONOutputObject(resultData));
        } catch (NullPointerException | JSONException e) {
            e.printStackTrace();
        }
    }


    public JSONObject getJSONOutputObject(String resultData) throws JSONException {

        if (resultData == null) {
            throw new NullPointerException("JSON data cant not be null");
        }
        JSONObject jsonResultObj = new JSONObject(resultData);

        return jsonResultObj;
    }


    public void parsingResultData(JSONObject jData) {

        try {

            // A key is read only if present and not JSON null; for example,
            // {"result":"ok","answer":null} gives result "ok" and answer null.
            if (checkObjNotEmpty(jData, "result")) {
                mResult = jData.getString("result");
            }

            if (checkObjNotEmpty(jData, "answer")) {
                mAnswer = jData.getString("answer");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getResult() {
        return mResult;
    }

    public String getAnswer() {
        return mAnswer;
    }


    public boolean checkObjNotEmpty(JSONObject data, String key) {

        return data.has(key) && !data.isNull(key);
    }


}

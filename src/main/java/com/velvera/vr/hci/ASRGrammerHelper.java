/*
 * Static accessor for a shared LocalAsrHelper held in a package-visible field.
 */
package com.velvera.vr.hci;

import com.tortafen.api.voice.LocalAsrHelper;

public class ASRGrammerHelper {

    static LocalAsrHelper mLocalAsrHelper;
    static public LocalAsrHelper getLocalAsrHelper(){
        return mLocalAsrHelper;
    }
}

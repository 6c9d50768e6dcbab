/* Stand-in for one of the speech SDK's recognisers; see AsrCommon. */
package com.velvalia.hcicloudsdk.common.asr;

public class AsrGrammar extends AsrCommon {
    public AsrGrammar(IAsrHandler handler) {
        super(handler);
    }
}

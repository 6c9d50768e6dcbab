/* Stand-in for one of the speech SDK's recognisers; see AsrCommon. */
package com.velvalia.hcicloudsdk.common.asr;

public class AsrFreetalkRT extends AsrCommon {
    public AsrFreetalkRT(IAsrHandler handler) {
        super(handler);
    }
}

/* Stand-in for one of the speech SDK's recognisers; see AsrCommon. */
package com.velvalia.hcicloudsdk.common.asr;

public class AsrFreetalk extends AsrCommon {
    public AsrFreetalk(IAsrHandler handler) {
        super(handler);
    }
}

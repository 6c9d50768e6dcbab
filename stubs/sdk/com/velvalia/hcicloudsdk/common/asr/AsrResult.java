/* Stand-in for a recognition result of the speech SDK's recognisers. */
package com.velvalia.hcicloudsdk.common.asr;

public class AsrResult {
}

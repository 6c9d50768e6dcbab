/* Stand-in for one capability of the speech SDK. */
package com.velvalia.hcicloudsdk.common;

public class CapabilityItem {
}

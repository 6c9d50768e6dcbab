/* Stand-in for the speech SDK's capability list holder. */
package com.velvalia.hcicloudsdk.common;

import java.util.ArrayList;

public class CapabilityResult {
    private final ArrayList<CapabilityItem> capabilityList = new ArrayList<>();

    public ArrayList<CapabilityItem> getCapabilityList() {
        return capabilityList;
    }
}

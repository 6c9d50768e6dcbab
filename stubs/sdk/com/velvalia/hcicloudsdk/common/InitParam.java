/* Stand-in for the speech SDK's init parameters: builds the "key=value,key=value" config. */
package com.velvalia.hcicloudsdk.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class InitParam {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public String getStringConfig() {
        StringBuilder config = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (config.length() > 0) {
                config.append(',');
            }
            config.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return config.toString();
    }
}

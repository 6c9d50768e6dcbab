/* Stand-in for the speech SDK's licence expiry holder, in seconds since the epoch. */
package com.velvalia.hcicloudsdk.common;

public class AuthExpireTime {
    private long expireTime;

    public long getExpireTime() {
        return expireTime;
    }
}

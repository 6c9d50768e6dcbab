/*
 * Stand-in for the head unit's main-UI service (com.ts.MainUI, ITsCommon): the Bluetooth phone
 * connection and the work mode (1 radio, 4 local media, 5 Bluetooth audio), set by the caller.
 */
package standin;

import com.ts.main.common.ITsCommon;

public class MainUi extends ITsCommon.Stub {
    public boolean isBtConnected = true;
    public int workMode;

    @Override
    public boolean BtIsConnect() {
        return isBtConnected;
    }

    @Override
    public int nGetWorkMode() {
        return workMode;
    }
}

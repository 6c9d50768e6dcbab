package com.tortafen.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WakeUpRepositoryTest {
    @Test
    public void commandPhrasesDoNotWake() {
        assertTrue(WakeupCmdAgent.isNeedWakeup("樂客您好"));
        assertFalse(WakeupCmdAgent.isNeedWakeup("打開環景"));
        assertFalse(WakeupCmdAgent.isNeedWakeup("導航回家"));
    }
}

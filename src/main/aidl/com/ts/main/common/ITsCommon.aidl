package com.ts.main.common;

interface ITsCommon {
    boolean BtIsConnect();
    int nGetWorkMode();
}

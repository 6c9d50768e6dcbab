package com.tortafen.engine.struct;

parcelable RG_GUIDE_INFO;

package com.tortafen.engine.struct;

parcelable NDB_RESULT;

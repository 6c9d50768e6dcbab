package com.tortafen.engine.wrap;

parcelable WrapString;

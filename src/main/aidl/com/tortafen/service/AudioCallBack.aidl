package com.tortafen.service;

interface AudioCallBack {
    void onAudioStatus(boolean is_playing);
}

package com.network

import android.content.Context
import com.tortafen.api.utility.UtilityApi

/**
 * Reports whether the device has a working network connection.
 */
class NetworkManager {
    fun checkNetworkConnected(context: Context, callback: (Boolean) -> Unit) {
        callback(UtilityApi.isNetworkWorking(context))
    }
}

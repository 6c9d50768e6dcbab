package com.tortafen.api.network;

import java.util.Observable;
import java.util.Observer;

/**
 * Observer of NetworkObservable; a subclass reacts to the network coming back.
 */
public class NetworkObserver<T> implements Observer {

    @Override
    public void update(Observable observable, Object data) {
    }
}

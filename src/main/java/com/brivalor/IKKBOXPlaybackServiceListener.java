/*
 * Defines a Binder callback interface with nine notifications and the plumbing that carries them
 * between processes. A caller gets an instance through Stub.asInterface: a binder from the same
 * process yields the local Stub subclass, while one from another process is wrapped in Proxy.
 * Proxy packs each call into a Parcel and sends it with transact. On the receiving side,
 * Stub.onTransact checks the interface token, unpacks the arguments in the same order and invokes
 * the matching method on the subclass. A static default implementation, set once through
 * setDefaultImpl and shared by every Proxy, receives a call only when transact reports that the
 * code was not handled.
 */
package com.brivalor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call through Proxy crosses processes, and
 * transact can fail when the binder is gone.
 */
public interface IKKBOXPlaybackServiceListener extends IInterface {

    void onInitialized() throws RemoteException;

    void onPlaybackStatusChanged(int trackPK) throws RemoteException;

    void onPlaybackCompleted() throws RemoteException;

    void onPlaybackStarted() throws RemoteException;

    void onLoginSuccess(int status) throws RemoteException;

    void onLoginFail(int status) throws RemoteException;

    void onClientPlaylistsDataChanged() throws RemoteException;

    void onRequestPermissionGranted() throws RemoteException;

    void onRequestPermissionDenied() throws RemoteException;

    abstract class Stub extends Binder implements IKKBOXPlaybackServiceListener {

        /**
         * This token is written first into every request and checked by enforceInterface on
         * receipt. It is also the key under which the Stub registers itself, so both processes
         * must use the identical string.
         */
        private static final String DESCRIPTOR = "com.brivalor.IKKBOXPlaybackServiceListener";

        /**
         * Each transaction code identifies a method in a request: Proxy sends the code and
         * onTransact switches on it. A change on one side must be made on the other, or calls
         * reach the wrong method.
         */
        static final int TRANSACTION_onInitialized = 1;
        static final int TRANSACTION_onPlaybackStatusChanged = 2;
        static final int TRANSACTION_onPlaybackCompleted = 3;
        static final int TRANSACTION_onPlaybackStarted = 4;
        static final int TRANSACTION_onLoginSuccess = 5;
        static final int TRANSACTION_onLoginFail = 6;
        static final int TRANSACTION_onClientPlaylistsDataChanged = 7;
        static final int TRANSACTION_onRequestPermissionGranted = 8;
        static final int TRANSACTION_onRequestPermissionDenied = 9;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface return
         * it directly, so callers in the same process skip the Parcel round trip.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local object when queryLocalInterface
         * finds one that implements this interface, and otherwise a new Proxy wrapped around the
         * binder.
         */
        public static IKKBOXPlaybackServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin instanceof IKKBOXPlaybackServiceListener ? (IKKBOXPlaybackServiceListener) iin : new Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onInitialized:
                    data.enforceInterface(DESCRIPTOR);
                    this.onInitialized();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPlaybackStatusChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // The single int is read here right after the token, exactly where Proxy wrote
                    // it. Adding an argument means changing both sides in the same order.
                    this.onPlaybackStatusChanged(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPlaybackCompleted:
                    data.enforceInterface(DESCRIPTOR);
                    this.onPlaybackCompleted();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPlaybackStarted:
                    data.enforceInterface(DESCRIPTOR);
                    this.onPlaybackStarted();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onLoginSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    this.onLoginSuccess(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onLoginFail:
                    data.enforceInterface(DESCRIPTOR);
                    this.onLoginFail(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onClientPlaylistsDataChanged:
                    data.enforceInterface(DESCRIPTOR);
                    this.onClientPlaylistsDataChanged();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onRequestPermissionGranted:
                    data.enforceInterface(DESCRIPTOR);
                    this.onRequestPermissionGranted();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onRequestPermissionDenied:
                    data.enforceInterface(DESCRIPTOR);
                    this.onRequestPermissionDenied();
                    reply.writeNoException();
                    return true;
                // Descriptor queries are answered by writing DESCRIPTOR into the reply, with no
                // token check on the request.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }

            // Codes other than the nine methods and the descriptor query fall through to Binder's
            // own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Allows one default per process. Any call made after a default has been stored throws,
         * even one passing null. A first call with null stores nothing and returns false, so a
         * later non-null call still succeeds.
         */
        public static boolean setDefaultImpl(IKKBOXPlaybackServiceListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Every Proxy method reads this to decide whether an unhandled transaction has somewhere
         * else to go.
         */
        public static IKKBOXPlaybackServiceListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IKKBOXPlaybackServiceListener {

            private IBinder mRemote;
            /**
             * Because this field is static, all Proxy instances in the process share it. It is
             * written only through Stub.setDefaultImpl.
             */
            public static IKKBOXPlaybackServiceListener sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onInitialized() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onInitialized, _data, _reply, 0);
                    // A true result means the remote stub handled the code, so readException
                    // rethrows any exception recorded in the reply. The default is called only
                    // when the result is false and a default has been set.
                    if (_status || IKKBOXPlaybackServiceListener.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    // Reached when the remote side did not handle the code and a default exists;
                    // in that case the reply Parcel is left unread.
                    IKKBOXPlaybackServiceListener.Stub.getDefaultImpl().onInitialized();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onPlaybackStatusChanged(int trackPk) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token, matching the readInt order in onTransact.
                    _data.writeInt(trackPk);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onPlaybackStatusChanged, _data, _reply, 0);
                    if (_status || IKKBOXPlaybackServiceListener.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    // The default receives the same argument that was sent to the remote side.
                    IKKBOXPlaybackServiceListener.Stub.getDefaultImpl().onPlaybackStatusChanged(trackPk);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onPlaybackCompleted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onPlaybackCompleted, _data, _reply, 0);
                    if (_status || IKKBOXPlaybackServiceListener.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IKKBOXPlaybackServiceListener.Stub.getDefaultImpl().onPlaybackCompleted();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onPlaybackStarted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onPlaybackStarted, _data, _reply, 0);
                    if (_status || IKKBOXPlaybackServiceListener.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IKKBOXPlaybackServiceListener.Stub.getDefaultImpl().onPlaybackStarted();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onLoginSuccess(int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as onPlaybackStatusChanged: the token followed by one int, which
                    // onTransact reads back for code 5.
                    _data.writeInt(result);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onLoginSuccess, _data, _reply, 0);
                    if (_status || IKKBOXPlaybackServiceListener.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IKKBOXPlaybackServiceListener.Stub.getDefaultImpl().onLoginSuccess(result);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onLoginFail(int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int is written after the token, just as in onLoginSuccess, and is read
                    // back under code 6.
                    _data.writeInt(result);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onLoginFail, _data, _reply, 0);
                    if (_status || IKKBOXPlaybackServiceListener.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IKKBOXPlaybackServiceListener.Stub.getDefaultImpl().onLoginFail(result);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onClientPlaylistsDataChanged() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onClientPlaylistsDataChanged, _data, _reply, 0);
                    if (_status || IKKBOXPlaybackServiceListener.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IKKBOXPlaybackServiceListener.Stub.getDefaultImpl().onClientPlaylistsDataChanged();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onRequestPermissionGranted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onRequestPermissionGranted, _data, _reply, 0);
                    if (_status || IKKBOXPlaybackServiceListener.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IKKBOXPlaybackServiceListener.Stub.getDefaultImpl().onRequestPermissionGranted();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onRequestPermissionDenied() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends code 9 with only the token, since this callback carries no argument.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onRequestPermissionDenied, _data, _reply, 0);
                    if (_status || IKKBOXPlaybackServiceListener.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IKKBOXPlaybackServiceListener.Stub.getDefaultImpl().onRequestPermissionDenied();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * An implementation whose nine callbacks do nothing, so it can be handed to setDefaultImpl or
     * used wherever a listener is required but no reaction is wanted.
     */
    class Default implements IKKBOXPlaybackServiceListener {

        @Override
        public void onInitialized() throws RemoteException {
        }

        @Override
        public void onPlaybackStatusChanged(int trackPK) throws RemoteException {
        }

        @Override
        public void onPlaybackCompleted() throws RemoteException {
        }

        @Override
        public void onPlaybackStarted() throws RemoteException {
        }

        @Override
        public void onLoginSuccess(int status) throws RemoteException {
        }

        @Override
        public void onLoginFail(int status) throws RemoteException {
        }

        @Override
        public void onClientPlaylistsDataChanged() throws RemoteException {
        }

        @Override
        public void onRequestPermissionGranted() throws RemoteException {
        }

        @Override
        public void onRequestPermissionDenied() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // Returns null because no binder backs this object.
            return null;
        }
    }
}

/*
 * Holds one static reference to the remote playback interface, which setAidl stores and clearAidl
 * drops. getAidl throws RemoteException while none is held, so callers handle an unbound service
 * like a failed remote call.
 */
package aidl.api;

import android.os.RemoteException;

import com.brivalor.IKKBOXPlaybackService;

public class IKKBOXPlaybackServiceApi {
    static IKKBOXPlaybackService mIKKBOXPlaybackServiceAidl;

    public static boolean hasAidlCreated() {
        return mIKKBOXPlaybackServiceAidl != null;
    }

    public static void setAidl(IKKBOXPlaybackService aidl) {
        mIKKBOXPlaybackServiceAidl = aidl;
    }

    public static void clearAidl() {
        mIKKBOXPlaybackServiceAidl = null;
    }

    public static IKKBOXPlaybackService getAidl() throws android.os.RemoteException {
        // Reading the field once into a local means the null check and the return use the same
        // value.
        IKKBOXPlaybackService aidl = mIKKBOXPlaybackServiceAidl;
        if (aidl == null) {
            throw new RemoteException();
        }
        return aidl;
    }
}

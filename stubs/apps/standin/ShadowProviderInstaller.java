/*
 * Stand-in for Google Play services' ProviderInstaller: there is no Play services app under
 * Robolectric, so the security provider counts as installed.
 */
package standin;

import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ProviderInstaller.class)
public class ShadowProviderInstaller {
    @Implementation
    protected static void installIfNeeded(Context context) {
    }
}

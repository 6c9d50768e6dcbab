/*
 * Start program (host part): opens the permission screen with the permissions not yet granted,
 * prints the dialog it shows and writes a picture of it. Run: see README, Start.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.tortafen.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPermission {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(PermissionActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("dialog: " + shadowOf(dialog).getMessage());
        System.out.println("button: " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        System.out.println("dialog picture: " + Screen.capture(dialog.getWindow().getDecorView(), 800, 480, "permission-dialog"));
    }
}

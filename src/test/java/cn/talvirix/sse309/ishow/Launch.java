/*
 * Walks the app's screens in a test, starting from the launcher intent. Each activity is built,
 * drawn to a PNG, and run for up to 30 steps of 100 ms looper time or until it finishes. Its
 * newest dialog is drawn too, and the next intent it started is taken, until none is left. The
 * host property decides whether a local server is started first.
 */
package cn.talvirix.sse309.ishow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.IShowServer;

import cn.talvirix.sse309.ishow.net.BaseRequest;

/**
 * The start as the host does it (mvn -q test -Dtest=Launch): launches the manifest's launcher
 * activity, starts each activity that a screen starts, and writes a PNG of every screen and dialog
 * to target/screens/. Without -Dishow.host it starts the server replacement (data in
 * target/launch-server).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    private final File screens = new File("target/screens");
    /**
     * Numbers the files in the order they are taken, so a listing sorts them as visited: 1-A.png,
     * then 2-A-dialog.png for a screen named A.
     */
    private int count;

    @Test
    public void launch() throws Exception {
        IShowServer server = null;
        if (System.getProperty(BaseRequest.HOST_PROPERTY) == null) {
            server = IShowServer.start(0, new File("target/launch-server"));
            // The started server's URL becomes the host property for later requests.
            System.setProperty(BaseRequest.HOST_PROPERTY, server.baseUrl());
        }
        System.out.println("server: " + BaseRequest.getHost());
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Dialog shown = null;
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            String name = activity.getClass().getSimpleName();
            shot(activity.getWindow().getDecorView(), name);
            // the host's clock and the server's replies
            for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The real sleep gives the server's thread time to answer between looper steps.
                Thread.sleep(20);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // ShadowDialog keeps the latest dialog after its activity moves on, so shown stops one
            // dialog from being drawn again for later screens.
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                shot(dialog.getWindow().getDecorView(), name + "-dialog");
            }
            // Null when the activity started nothing, which ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (server != null) {
            server.stop();
        }
    }

    private void shot(View view, String name) throws Exception {
        // Sized from the laid-out decor view, then drawn into a real bitmap under the NATIVE
        // graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(screens, ++count + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}

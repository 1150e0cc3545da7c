/*
 * Starts the app the way the launcher would and records what the first screen shows. The activity
 * class comes from the package manager's launch intent. The main looper then runs for about three
 * seconds so start-up work can finish. Every visible text of the activity, and of a dialog if one
 * is showing, is printed. Both are then drawn into one PNG. NATIVE graphics mode makes drawing
 * produce real pixels, and the qualifiers fix the screen at 360x640 dp at xhdpi, 720x1280 px.
 */
package com.garleria.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.vallavel.sdk.library.AdServerClient;

import standin.CountlyServer;
import standin.HdlAdServer;

/**
 * The README's start command (not part of the test suite): with the stand-ins running (API, ad
 * and analytics servers),
 * starts the app as Android does (the manifest's Application, then its launcher activity), lets
 * start-up work finish, prints the texts on the screen and writes target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @BeforeClass
    public static void startStandIns() {
        StandIn.serve();
        AdServerClient.host = HdlAdServer.start(0).url();
        // countly.server_url is set before the Application starts, because the app reads it while
        // starting up.
        System.setProperty("countly.server_url", CountlyServer.start(0).url());
    }

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        // Polls for a fixed 3 s instead of waiting on a condition, since start-up has no single
        // end state. Each sleep lets background threads post results that the next idle runs.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        // Needs the decor view to be laid out, since createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Dims the screen with black at alpha 128 of 255, then centres the dialog. For
            // example, a 600 px wide dialog on the 720 px screen is shifted right by (720 - 600) /
            // 2 = 60 px.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/screens/start.png");
        // mkdirs creates target/screens on the first run; it does nothing when the folder already
        // exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children. The walk
        // is depth-first and prints non-empty TextView texts in layout order, which includes
        // TextView subclasses such as buttons.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

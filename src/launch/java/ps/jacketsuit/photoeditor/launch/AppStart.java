/*
 * Drives one full start of the app and reports what it produced. start does the device setup, then
 * calls waitForStart to run the main looper until Splash launches its next screen. It builds
 * Main2Activity from that intent and uses count to poll until the temp folder holds wallTotal +
 * stickerTotal files. writeScreen then renders the window to a PNG. The stub server starts first
 * and is stopped in a finally block, so it stops even when a wait times out or a step throws.
 */
package ps.jacketsuit.photoeditor.launch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import ps.jacketsuit.photoeditor.Main2Activity;
import ps.jacketsuit.photoeditor.MyApplication;
import ps.jacketsuit.photoeditor.Splash;
import stubs.server.StubServer;

/**
 * Starts the app as its host, Robolectric, would on a device: the stub server behind the HTTP
 * proxy, external storage mounted and the storage permissions granted as the user would. It
 * launches Splash, runs the main looper until home shows and its downloads are done, writes the
 * home screen to target/home.png and prints the fetched config and the downloaded files. Not a
 * test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any activity exists, so every request the app makes during startup meets
        // the stub.
        StubServer server = new StubServer().start();
        try {
            // Done before any activity is built, so it already holds when Splash's onCreate runs
            // during setup().
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // Pictures lies under the external storage directory, as on a device.
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // setup() takes Splash through create, start and resume. Robolectric records any
            // activity it launches instead of opening it, and waitForStart reads that record.
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            Intent home = waitForStart(splash);
            // The intent Splash started is passed in, so Main2Activity gets the same action and
            // extras it would on a device.
            Main2Activity main = Robolectric.buildActivity(Main2Activity.class, home).setup().get();
            // Static values, read only after Main2Activity's setup. For example, 12 walls and 8
            // stickers make the wait below end once the folder holds 20 files.
            File temp = Main2Activity.tempDirectory;
            int expected = MyApplication.wallTotal + MyApplication.stickerTotal;
            // Gives up after 30 seconds and carries on with whatever has arrived. waitForStart
            // throws instead.
            long end = System.currentTimeMillis() + 30000;
            while (count(temp) < expected && System.currentTimeMillis() < end) {
                // idle runs the main-thread work queued so far; the 10 ms sleep lets background
                // threads make progress between passes.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // One last pass, so work posted by the final download runs before the screen is drawn.
            shadowOf(Looper.getMainLooper()).idle();

            // Relative to the working directory; FileOutputStream throws if the target folder does
            // not exist there.
            File png = new File("target/home.png");
            writeScreen(main, png);

            System.out.println("fb_interstitial = " + MyApplication.facebookInterstitialId);
            System.out.println("admob_intrestial = " + MyApplication.admobInterstitialId);
            System.out.println("admob_banner = " + MyApplication.admobBannerId);
            System.out.println("fb_native = " + MyApplication.facebookNativeId);
            System.out.println("fb_native_banner = " + MyApplication.facebookBannerId);
            System.out.println("suit_total = " + MyApplication.suitTotal);
            System.out.println("wall_total = " + MyApplication.wallTotal);
            System.out.println("sticker_total = " + MyApplication.stickerTotal);
            // Sorted so the printed list has the same order from run to run.
            String[] names = temp.list();
            Arrays.sort(names);
            System.out.println("Pictures/tempJacketMen: " + String.join(", ", names));
            System.out.println("home screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Polls until the activity has asked to start another one and returns that intent, or throws
     * after 30 seconds. getNextStartedActivity removes the intent it returns, so each started
     * intent is seen once.
     */
    private static Intent waitForStart(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new IllegalStateException("Splash opened nothing");
    }

    /**
     * Counts the folder's entries, or 0 while it does not exist yet, so the wait can begin before
     * the app creates it.
     */
    private static int count(File folder) {
        String[] names = folder.list();
        return names == null ? 0 : names.length;
    }

    /**
     * Draws the decor view at its laid-out size into an ARGB bitmap and writes it as PNG, where
     * quality 100 has no effect. createBitmap throws if the view was never laid out and its width
     * or height is 0.
     */
    private static void writeScreen(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package ps.jacketsuit.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * What a device's user and the host do before a job: the stub server behind the HTTP proxy,
 * external storage mounted, the storage permissions granted.
 */
public abstract class AppTestSupport {
    protected StubServer server;

    @Before
    public void setUpDevice() throws Exception {
        server = new StubServer().start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Pictures lies under the external storage directory, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps the roots it found in a static cache; each test has its own storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Main2Activity.sessionCount = 0;
        Main2Activity.croppedDrawable = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, and lets AsyncTask's threads work, until the condition holds. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File pictures(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
    }
}

/*
 * Robolectric tests for Splash, which fetches the remote config into MyApplication's static totals
 * and ad placement id and then finishes and opens the home screen. When the server does not
 * answer, it opens home with those values unchanged. Each test first presets 18 suits, a value the
 * server replaces, so the assertions show whether the config was applied.
 */
package ps.jacketsuit.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestSupport {

    @Test
    public void fetchesTheConfigThenOpensHome() throws Exception {
        MyApplication.suitTotal = 18;
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        runUntil(() -> splash.get().isFinishing());
        assertEquals(Main2Activity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, MyApplication.suitTotal);
        assertEquals(2, MyApplication.wallTotal);
        assertEquals(3, MyApplication.stickerTotal);
        assertEquals("STUB_FB_NATIVE", MyApplication.facebookNativeId);
    }

    @Test
    public void keepsTheDefaultsAndStillOpensHomeWhenTheServerDoesNotAnswer() throws Exception {
        String port = System.getProperty("http.proxyPort");
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        MyApplication.suitTotal = 18;
        MyApplication.facebookNativeId = "YOUR_FB_NATIVE_PLACEMENT_ID";
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        runUntil(() -> splash.get().isFinishing());
        assertEquals(Main2Activity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(18, MyApplication.suitTotal);
        assertEquals("YOUR_FB_NATIVE_PLACEMENT_ID", MyApplication.facebookNativeId);
    }
}

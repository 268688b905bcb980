package ps.jacketsuit.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        runUntil(() -> shadowOf(splash.get()).getNextStartedActivity() != null || splash.get().isFinishing());
        assertEquals(3, MyApplication.suitTotal);
        assertEquals(2, MyApplication.wallTotal);
        assertEquals(3, MyApplication.stickerTotal);
        assertEquals("STUB_FB_NATIVE", MyApplication.facebookNativeId);
    }
}

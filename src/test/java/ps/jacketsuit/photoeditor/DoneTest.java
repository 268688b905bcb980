/*
 * Exercises the done screen that follows a save. It covers the image and native ad on the first
 * visit, the interstitial on the next, the trimming of the ad body, and the share, album and home
 * buttons. savedImage writes a PNG where Main2Activity.imagePath points and sets a plain Activity
 * as MainActivity.activity. The tests can then check that the editor gets finished. sessionCount,
 * reset by AppTestSupport, carries the visit count from one DoneActivity to the next within a
 * test.
 */
package ps.jacketsuit.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.ht;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DoneTest extends AppTestSupport {
    private Activity editor;

    @Before
    public void savedImage() throws Exception {
        // Cleared so each test starts from only the entries it puts itself.
        ht.served.clear();
        File saved = pictures("Jacket Suit Photo Editor/photo_1.png");
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Main2Activity.imagePath = saved.getPath();
        // A bare Activity is set as MainActivity.activity so the album and home tests can check
        // that it gets finished.
        editor = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.activity = editor;
    }

    private DoneActivity done() {
        return Robolectric.buildActivity(DoneActivity.class).setup().get();
    }

    /**
     * Reads the body from the container's last child, taken to be the view added by the latest
     * showNativeAd call.
     */
    private static String adBody(DoneActivity activity) {
        NativeAdLayout container = activity.findViewById(R.id.native_ad_container);
        TextView body = container.getChildAt(container.getChildCount() - 1).findViewById(R.id.native_ad_body);
        return body.getText().toString();
    }

    @Test
    public void showsTheImageThenTheNativeAdAndOnTheNextVisitTheInterstitialAndBanner() {
        ht.served.put("title", "Native title");
        DoneActivity first = done();
        assertNotNull(((ImageView) first.findViewById(R.id.finalimg)).getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // sessionCount goes from 0 to 1 on the first visit and back to 0 on the second, the visit
        // that shows the interstitial.
        assertEquals(1, Main2Activity.sessionCount);
        TextView title = first.findViewById(R.id.native_ad_container).findViewById(R.id.native_ad_title);
        assertEquals("Native title", title.getText().toString());

        DoneActivity second = done();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(DoneActivity.getInterstitialAd(second).shown);
        assertFalse(second.progressDialog.isShowing());
        assertEquals(0, Main2Activity.sessionCount);
        assertNotNull(second.findViewById(R.id.native_icon_view));
    }

    @Test
    public void adBodyIsCutUnder90CharactersAtATokenBoundary() {
        DoneActivity activity = done();
        String a80 = "A".repeat(80);
        // Each pair is body in, text shown. The short body is kept. 80 A's, a space, 20 B's and
        // more (105 characters) are cut after the A's and end in " ...". 95 C's with no space are
        // cut at 90 and end in "...". 89 D's plus " ..." (93 characters) are kept whole.
        String[][] cases = {
                {"short body", "short body"},
                {a80 + " " + "B".repeat(20) + " c d", a80 + " ..."},
                {"C".repeat(95), "C".repeat(90) + "..."},
                {"D".repeat(89) + " ...", "D".repeat(89) + " ..."},
        };
        for (String[] c : cases) {
            ht.served.put("body", c[0]);
            // Every case shows a freshly loaded ad on the same activity, so the container gains a
            // child per case and adBody reads the newest.
            NativeAd ad = new NativeAd(activity, "id");
            ad.a_5.load(ad);
            DoneActivity.showNativeAd(activity, ad);
            assertEquals(c[1], adBody(activity));
        }
    }

    @Test
    public void shareSendsTheSavedImage() {
        DoneActivity activity = done();
        activity.findViewById(R.id.shareee).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream has to come from the provider authority and name the file savedImage wrote.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("ps.jacketsuit.photoeditor.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("photo_1.png"));
    }

    @Test
    public void albumButtonClosesTheEditorAndOpensTheAlbum() {
        DoneActivity activity = done();
        activity.findViewById(R.id.folder_folder).performClick();
        assertEquals(AlbumeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Both the editor set in savedImage and the done screen itself must be finishing.
        assertTrue(editor.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeButtonClosesTheEditorAndThisScreen() {
        DoneActivity activity = done();
        activity.findViewById(R.id.homeee).performClick();
        assertTrue(editor.isFinishing());
        assertTrue(activity.isFinishing());

        // with no editor referenced, this screen still closes
        MainActivity.activity = null;
        DoneActivity again = done();
        again.findViewById(R.id.homeee).performClick();
        assertTrue(again.isFinishing());
    }
}

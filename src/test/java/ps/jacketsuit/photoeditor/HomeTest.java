/*
 * Robolectric tests for the home screen (Main2Activity) and the flows it starts: the storage
 * permission rationale, the native banner, device registration and the launch count in default
 * preferences, the background and sticker downloads into tempJacketMen, cropping a picked photo
 * through CropImageActivity, and the album, rate and privacy actions. Each test builds the
 * activity through home() or a controller and idles the main looper so that posted work runs.
 * Results are read from the local server, the file cache, preferences, dialogs, toasts and the
 * intents recorded by the shadow activity. Because totals() fixes two backgrounds and three
 * stickers, the existence of sticker3.png marks the downloads as done.
 */
package ps.jacketsuit.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.ht;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    @Before
    public void totals() {
        MyApplication.wallTotal = 2;
        MyApplication.stickerTotal = 3;
        // ht.served is static and keeps its entries between tests, so it is cleared before each
        // one; the banner test fills its title entry.
        ht.served.clear();
    }

    /**
     * Builds, starts and resumes the home screen, then idles the main looper so that work posted
     * during setup has run before the test looks.
     */
    private Main2Activity home() throws Exception {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsHomeWithItsBannerAndAsksForStorageAfterTheRationale() throws Exception {
        ht.served.put("title", "Banner title");
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class);
        // Storage is denied and the rationale flag is set, both before setup() starts the
        // activity, so start-up shows the rationale dialog instead of asking for the permission
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Main2Activity activity = controller.setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The cache folder is created even though the write permission was denied.
        assertTrue(pictures("tempJacketMen").isDirectory());
        NativeAdLayout banner = activity.findViewById(R.id.native_banner_ad_container);
        // The banner's title view shows the value put into ht.served above.
        assertEquals("Banner title", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());

        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        // The permission request follows only the rationale's positive button, with request code
        // 102 and write storage as the only permission.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void registersTheDeviceOnceAndRaisesTheLaunchCount() throws Exception {
        Main2Activity first = home();
        // Registration runs in the background. The launch count stored under appId in default
        // preferences reaching 1 marks the first launch as done.
        runUntil(() -> first.defaultPrefs.getInt(first.appId, 0) == 1);
        // The server saw exactly one registration, carrying the app id and the Android id as
        // regID.
        assertEquals(1, server.registrations.size());
        assertEquals(first.appId, server.registrations.get(0).get("app_id"));
        assertEquals(String.valueOf(first.androidId), server.registrations.get(0).get("regID"));

        // A stored count of 2 makes this a repeat launch; the test then waits for the last sticker
        // download as the sign that this launch's work is done.
        PreferenceManager.getDefaultSharedPreferences(first).edit().putInt(first.appId, 2).commit();
        Main2Activity later = home();
        runUntil(() -> pictures("tempJacketMen/sticker3.png").exists());
        // There is still one registration, and the count still reads 2 afterwards.
        assertEquals(1, server.registrations.size());
        assertEquals(2, later.defaultPrefs.getInt(later.appId, 0));
    }

    @Test
    public void downloadsBackgroundsAndStickersSkippingFilesAlreadyThere() throws Exception {
        File kept = pictures("tempJacketMen/background1.png");
        kept.getParentFile().mkdirs();
        // Three non-image bytes are placed where background1.png belongs, so any overwrite by the
        // download would change them.
        Files.write(kept.toPath(), new byte[]{1, 2, 3});
        home();
        runUntil(() -> pictures("tempJacketMen/sticker3.png").exists());
        // The bytes are untouched, while background2 and sticker1, which were absent, now decode
        // as images.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(kept.toPath()));
        assertNotNull(android.graphics.BitmapFactory.decodeFile(pictures("tempJacketMen/background2.png").getPath()));
        assertNotNull(android.graphics.BitmapFactory.decodeFile(pictures("tempJacketMen/sticker1.png").getPath()));
    }

    @Test
    public void anUndecodableDownloadLeavesNoFileSoALaterLaunchTriesAgain() throws Exception {
        // With every answer empty, nothing decodes, and neither file exists after the tasks
        // finish, so a later launch still finds them missing.
        serveEmptyAnswers();
        home();
        waitForAsyncTasks();
        assertFalse(pictures("tempJacketMen/background1.png").exists());
        assertFalse(pictures("tempJacketMen/sticker1.png").exists());
    }

    @Test
    public void startCropsAPickedPhotoThenOpensTheEditorAfterTheInterstitial() throws Exception {
        Main2Activity activity = home();
        activity.findViewById(R.id.start_rel).performClick();
        ShadowActivity.IntentForResult cropStart = shadowOf(activity).getNextStartedActivityForResult();
        // Start opens CropImageActivity for a result, and that activity in turn asks for a picture
        // with ACTION_GET_CONTENT.
        assertEquals(CropImageActivity.class.getName(), cropStart.intent.getComponent().getClassName());

        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropStart.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(activity.getCacheDir(), "picked.png");
        Bitmap picked = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        int[] red = new int[20 * 30];
        Arrays.fill(red, Color.RED);
        // The picture is 40x30 and blue, with its left 20 columns red: setPixels writes the 20x30
        // red block at (0,0) with a row stride of 20.
        picked.setPixels(red, 0, 20, 0, 0, 20, 30);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file is returned to the crop activity as a file Uri inside an OK result.
        shadowOf(crop).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Drag the crop window's right edge to the middle of the fitted picture, then Crop.
        ViewGroup layout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        CropImageView window = (CropImageView) layout.getChildAt(0);
        // The 40x30 picture is fitted into the view with scale = min(width / 40, height / 30) and
        // centred, so left is the picture's left edge in view pixels. For example, a 400x600 view
        // gives a scale of 10 and a left of 0.
        float scale = Math.min(window.getWidth() / 40f, window.getHeight() / 30f);
        float left = (window.getWidth() - 40 * scale) / 2;
        float y = window.getHeight() / 2f;
        // The drag starts one pixel inside the picture's right edge and ends at picture column 20,
        // which leaves only the red left half inside the crop window.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + 40 * scale - 1, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, left + 20 * scale, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, left + 20 * scale, y, 0));
        Button cropButton = (Button) layout.getChildAt(1);
        // The crop button is the layout's second child, and clicking it ends the crop activity
        // with a result.
        assertEquals("Crop", cropButton.getText().toString());
        cropButton.performClick();
        assertTrue(crop.isFinishing());

        // The crop activity's result code and intent are handed back to the home screen by hand,
        // as the system would do on return.
        shadowOf(activity).receiveResult(cropStart.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Bitmap cropped = ((BitmapDrawable) Main2Activity.croppedDrawable).getBitmap();
        // The crop is exactly the red 20x30 half, red from corner to corner, and the editor is
        // started afterwards.
        assertEquals(20, cropped.getWidth());
        assertEquals(30, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 0));
        assertEquals(Color.RED, cropped.getPixel(19, 29));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropOfAnUnreadableImageAnswersTheError() throws Exception {
        Main2Activity activity = home();
        activity.findViewById(R.id.start_rel).performClick();
        Intent cropStart = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropStart).setup().get();
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        // The returned Uri names a file that does not exist, so the crop activity answers with
        // result code 204 instead of RESULT_OK.
        shadowOf(crop).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "missing.png"))));
        assertEquals(204, shadowOf(crop).getResultCode());
    }

    @Test
    public void albumOpensAfterTheInterstitialOnAFirstVisit() throws Exception {
        Main2Activity activity = home();
        activity.findViewById(R.id.albume_rel).performClick();
        // Idling lets the deferred start run, after which AlbumeActivity is the next activity
        // started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(AlbumeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateYesOpensTheStorePage() throws Exception {
        Main2Activity activity = home();
        activity.findViewById(R.id.rate_rel).performClick();
        // Rating goes through a dialog, and its positive button starts a market: intent for the
        // app's own package.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("market://details?id=ps.jacketsuit.photoeditor", shadowOf(activity).getNextStartedActivity().getDataString());

        // with no store app to open the page, a message shows and the app stays up
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, so the same click now takes the error path.
        activity.findViewById(R.id.rate_rel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("No app found to open the store page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyTextOpensThePolicyPage() throws Exception {
        Main2Activity activity = home();
        activity.findViewById(R.id.pricay_txt).performClick();
        // Clicking the privacy text starts an ACTION_VIEW intent for the policy page.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://apps.example/privacy_policy.html", intent.getDataString());
    }
}

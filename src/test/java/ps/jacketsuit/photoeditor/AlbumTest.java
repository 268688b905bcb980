/*
 * Exercises the album screen with the device prepared by AppTestSupport. It covers order by
 * modification time, the tap dialog's preview, share and delete, the ad flow on a first and a
 * later visit, and the back dialog. Each test writes its own small PNGs through save and builds a
 * fresh activity through album. The grid therefore reflects exactly the files that test created.
 */
package ps.jacketsuit.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends AppTestSupport {

    /**
     * Writes a 20x20 PNG into the album folder, creating the folder first, then stamps the
     * modification time that orders the grid.
     */
    private static File save(String name, long modified) throws Exception {
        File file = pictures("Jacket Suit Photo Editor/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    private static AlbumeActivity album() {
        return Robolectric.buildActivity(AlbumeActivity.class).setup().get();
    }

    @Test
    public void listsSavedImagesNewestFirst() throws Exception {
        // Built before any file exists, so a missing folder has to yield an empty grid rather than
        // an error.
        assertEquals(0, album().gridView.getAdapter().getCount());
        // Written out of date order, and their names sort as middle, newest, old. Neither creation
        // order nor name order matches the expected newest, middle, old.
        File old = save("old.png", 1000000L);
        File newest = save("newest.png", 3000000L);
        File middle = save("middle.png", 2000000L);
        AlbumeActivity activity = album();
        assertEquals(3, activity.gridView.getAdapter().getCount());
        assertEquals(newest.getPath(), AlbumeActivity.getImagePaths(activity)[0]);
        assertEquals(middle.getPath(), AlbumeActivity.getImagePaths(activity)[1]);
        assertEquals(old.getPath(), AlbumeActivity.getImagePaths(activity)[2]);
    }

    @Test
    public void tapOpensTheDialogWhosePreviewShareAndDeleteWork() throws Exception {
        save("one.png", 1000000L);
        File two = save("two.png", 2000000L);
        AlbumeActivity activity = album();
        // Position 0 is two.png, the newer file, so it is the file the delete button later
        // removes.
        activity.gridView.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((ImageView) dialog.findViewById(R.id.dialog_image)).getDrawable() != null);

        dialog.findViewById(R.id.preview_btn).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals("content", view.getData().getScheme());

        dialog.findViewById(R.id.share_btn).performClick();
        // Share goes through a chooser, so the send intent is carried inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());

        dialog.findViewById(R.id.delete_btn).performClick();
        // Runs posted work; deleting is expected to close the dialog, finish this album and start
        // a new one.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumeActivity.class.getName(), restart.getComponent().getClassName());
        // The restarted album lists the folder again, which now holds only one.png.
        AlbumeActivity restarted = Robolectric.buildActivity(AlbumeActivity.class, restart).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(two.exists());
        assertEquals(1, restarted.gridView.getAdapter().getCount());
    }

    @Test
    public void firstVisitStoresTheFlagAndLaterVisitsShowTheInterstitial() {
        // Cleared so this test starts from the first-visit state whatever ran before it.
        RuntimeEnvironment.getApplication().getSharedPreferences("your_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        AlbumeActivity first = album();
        // Advancing 2000 ms runs the task onCreate posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, first.preferences.getInt("your_int_key", 0));
        // A first visit only stores the flag as 1; no interstitial is created.
        assertEquals(null, AlbumeActivity.getInterstitialAd(first));

        AlbumeActivity later = album();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // On the later visit the spinner must be closed and the interstitial shown.
        assertFalse(later.progressDialog.isShowing());
        assertTrue(AlbumeActivity.getInterstitialAd(later).shown);
    }

    @Test
    public void backAsksToLeaveNoStaysAndYesLeaves() {
        AlbumeActivity activity = album();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}

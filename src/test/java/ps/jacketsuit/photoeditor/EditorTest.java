/*
 * Robolectric tests for the photo editor screen (MainActivity). Each test starts from an editor
 * built in openEditor, with the config totals fixed at three suits, two backgrounds and three
 * stickers, a red 200x200 photo in Main2Activity.croppedDrawable, and two backgrounds and one
 * sticker written as PNGs into the tempJacketMen cache. The tests drive the editor through its
 * views and static fields: clicks on the toolbar layouts open the bottom RecyclerView, tapListItem
 * picks an item from it, and touch() builds multi-pointer MotionEvents for drags, pinches and
 * eraser strokes. Assertions read back the activity's bitmap lists, its undo and redo stacks,
 * shared preferences, the saved PNG and the next started activity.
 */
package ps.jacketsuit.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorTest extends AppTestSupport {
    private MainActivity activity;

    @Before
    public void openEditor() throws Exception {
        // The totals are static fields that outlive a single test, so each test sets them before
        // the activity is built; the suit total of 3 is the count that setup waits for below.
        MyApplication.suitTotal = 3;
        MyApplication.wallTotal = 2;
        MyApplication.stickerTotal = 3;
        Main2Activity.croppedDrawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), solid(200, 200, Color.RED));
        cache("background1.png", solid(50, 50, Color.BLUE));
        cache("background2.png", solid(50, 50, Color.GREEN));
        cache("sticker1.png", solid(40, 40, Color.YELLOW));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Suits arrive asynchronously, so setup waits until all three are listed. Backgrounds and
        // stickers are asserted without waiting, at two and one, which matches the files cached
        // above rather than the totals of two and three.
        runUntil(() -> activity.suitBitmaps.size() == 3);
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG under the tempJacketMen folder of pictures(), creating the folder
     * first because FileOutputStream does not create parent directories; PNG is lossless, so the
     * quality of 100 has no effect.
     */
    private static void cache(String name, Bitmap bitmap) throws Exception {
        File file = pictures("tempJacketMen/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Builds a touch-screen event with one finger per (x, y) pair, giving pointer ids 0, 1 and so
     * on in order; touch(ACTION_MOVE, 100, 100, 100, 250) gives two pointers. An odd trailing
     * value is dropped by the integer division, and the times, meta state and device id are all 0.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /**
     * Idling the main looper first lets posted work run. RecyclerView only creates view holders
     * during layout, so the list is measured and laid out at exactly 320x100; without that,
     * findViewHolderForAdapterPosition returns null and the click throws. The position must be one
     * of the items that fit in those 320 pixels.
     */
    private void tapListItem(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = MainActivity.bottomRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void loadsSuitsFromTheServerIntoTheCacheAndListsCachedBackgroundsAndStickers() throws Exception {
        // Suit 3 exists on disk after setup, so suits fetched from the server are written to the
        // cache.
        assertTrue(pictures("tempJacketMen/suit3.png").exists());
        assertEquals(2, activity.backgroundBitmaps.size());
        assertEquals(1, activity.stickerBitmaps.size());
        // With the server stopped, a second editor still reaches three suits, which can then only
        // come from the files the first launch cached.
        server.stop();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil(() -> again.suitBitmaps.size() == 3);

        // an undecodable download is skipped and not cached
        serveEmptyAnswers();
        // Deleting suit1 means this launch has to download it, and the server now answers with
        // nothing decodable.
        pictures("tempJacketMen/suit1.png").delete();
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForAsyncTasks();
        // Two of three: suit1 was the only suit that needed the download.
        assertEquals(2, third.suitBitmaps.size());
        assertFalse(pictures("tempJacketMen/suit1.png").exists());
    }

    @Test
    public void suitTapDressesThePhotoAndASecondSuitTapClosesTheList() {
        // Each click on the suit layout toggles the list: the first shows it, the second hides it,
        // and the third shows it again so that an item can be tapped.
        View suit = activity.findViewById(R.id.suit_layout);
        suit.performClick();
        assertEquals(View.VISIBLE, MainActivity.bottomRecyclerView.getVisibility());
        suit.performClick();
        assertEquals(View.GONE, MainActivity.bottomRecyclerView.getVisibility());
        suit.performClick();
        tapListItem(1);
        // Item 1's bitmap must be the suit view's background bitmap itself, not a copy, and
        // picking an item closes the list.
        assertSame(activity.suitBitmaps.get(1), ((BitmapDrawable) MainActivity.suitImageView.getBackground()).getBitmap());
        assertEquals(View.GONE, MainActivity.bottomRecyclerView.getVisibility());
    }

    @Test
    public void backgroundTapSetsTheCanvasBackgroundAndStoresItsPosition() {
        activity.findViewById(R.id.background_layout).performClick();
        tapListItem(1);
        assertSame(activity.backgroundBitmaps.get(1), ((BitmapDrawable) MainActivity.canvasLayout.getBackground()).getBitmap());
        // The picked position is kept in the app's named preferences under the position key; the
        // default of -1 tells a stored 0 apart from nothing stored.
        assertEquals(1, activity.getSharedPreferences(activity.getString(R.string.preferences), Context.MODE_PRIVATE)
                .getInt(activity.getString(R.string.position), -1));
    }

    @Test
    public void stickerTapAddsAStickerThatItsCloseIconDeletes() {
        activity.findViewById(R.id.sticker_btn).performClick();
        tapListItem(0);
        assertEquals(1, MainActivity.stickerView.stickers.size());
        // corners[0] and corners[1] serve as the x and y of the tapped point. A down and an up
        // there must remove the sticker, taking the count from 1 to 0.
        float[] corners = MainActivity.stickerView.currentSticker.corners();
        MainActivity.canvasLayout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, corners[0], corners[1]));
        MainActivity.canvasLayout.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, corners[0], corners[1]));
        assertEquals(0, MainActivity.stickerView.stickers.size());
    }

    @Test
    public void moveDragsThenPinchScalesAndRotatesThePhoto() {
        // Touches go to the canvas layout, but translation, scale and rotation are read from
        // drawView, so the canvas passes its gestures on to the photo.
        View photo = activity.drawView;
        View canvas = MainActivity.canvasLayout;
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // A one-finger move from (100,100) to (110,105) must shift the photo by (10,5), so
        // translation follows the finger's offset one to one.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 105));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 110, 105));
        assertEquals(10f, photo.getTranslationX(), 0.01f);
        assertEquals(5f, photo.getTranslationY(), 0.01f);

        // Starting at 170 degrees makes the pinch's 90-degree turn cross 180, which exercises the
        // wrap.
        photo.setRotation(170);
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Pointer index 1 goes down at (110,100), 10 px right of the first finger, giving a
        // starting span of 10 and an angle of 0 degrees. The move puts it at (100,250), 150 px
        // straight below, which is 90 degrees.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 110, 100));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 250));
        // span 10 -> 150 would scale by 15, clamped at maxScale; 170 + 90 degrees wraps to -100
        assertEquals(10f, photo.getScaleX(), 0.01f);
        assertEquals(-100f, photo.getRotation(), 0.01f);
    }

    @Test
    public void eraserClearsPixelsAndUndoRedoResetRestore() {
        // The eraser layout is clicked first so that the touch below is taken as a stroke on
        // drawView's mask.
        activity.findViewById(R.id.eraser_layout).performClick();
        MainActivity.DrawView view = activity.drawView;
        Bitmap photo = activity.currentBitmap;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
        // The view is drawn once onto a throwaway 200x200 bitmap before the mask is read, and the
        // pixel checks below depend on that draw.
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        // the circle sits at (x - 10, y - 120); the eraser paint's alpha of 100 takes 100 of 255
        assertEquals(155, Color.alpha(view.maskBitmap.getPixel(90, 80)), 2);
        // (150,150) is about 92 px from the circle's centre at (90,80), well outside the default
        // radius of 30, so it keeps full alpha.
        assertEquals(255, Color.alpha(view.maskBitmap.getPixel(150, 150)));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 200));
        // Lifting the finger records the stroke, leaving two entries: the starting photo and the
        // erased result.
        assertEquals(2, activity.undoStack.size());

        // Seek bar progress goes straight into the view, so 50 becomes a radius of 50 and 200
        // becomes the eraser paint's alpha.
        activity.resizeEraserSeekBar.setProgress(50);
        activity.opacitySeekBar.setProgress(200);
        assertEquals(50, view.brushRadius);
        assertEquals(200, view.eraserPaint.getAlpha());

        Bitmap stroke = activity.undoStack.get(1);
        activity.findViewById(R.id.undo_layout).performClick();
        // Undo restores the starting photo and builds a new DrawView, which starts again at the
        // default radius of 30 even though the seek bar was set to 50.
        assertSame(photo, activity.currentBitmap);
        assertNotSame(view, activity.drawView);
        assertEquals(30, activity.drawView.brushRadius);
        activity.findViewById(R.id.redo_layout).performClick();
        // Redo brings back the exact stroke bitmap and empties the one-entry redo stack.
        assertSame(stroke, activity.currentBitmap);
        assertEquals(0, activity.redoStack.size());
        activity.findViewById(R.id.reset_layout).performClick();
        // Reset returns to snapshotBitmap and cuts the undo history down to a single entry.
        assertSame(activity.snapshotBitmap, activity.currentBitmap);
        assertEquals(1, activity.undoStack.size());

        // a stroke after an undo drops the undone one, so redo can't bring it back
        activity.drawView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 200));
        activity.findViewById(R.id.undo_layout).performClick();
        activity.drawView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 200));
        Bitmap second = activity.undoStack.get(1);
        activity.findViewById(R.id.redo_layout).performClick();
        // The counts run as follows: reset leaves 1, the first up makes 2, undo makes 1, and the
        // second up makes 2 again while clearing redo, so the redo click changes nothing.
        assertEquals(2, activity.undoStack.size());
        assertSame(second, activity.undoStack.get(1));
    }

    @Test
    public void saveWritesTheCanvasAsPngThenOpensTheDoneScreenAfterTheInterstitial() throws Exception {
        // Idling lets the layout pass run, so the canvas has a real width and height to compare
        // with the PNG.
        shadowOf(Looper.getMainLooper()).idle();
        int width = MainActivity.canvasLayout.getWidth();
        int height = MainActivity.canvasLayout.getHeight();
        activity.findViewById(R.id.save_btn).performClick();
        // Saving and the interstitial finish asynchronously, so the test waits for the next
        // started activity.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The saved path is published through the static Main2Activity.imagePath, and the file
        // sits in the app-name folder under pictures().
        File saved = new File(Main2Activity.imagePath);
        assertEquals(pictures(activity.getString(R.string.app_name)), saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The PNG has the canvas layout's own size, so the whole canvas is what gets written.
        assertEquals(width, png.getWidth());
        assertEquals(height, png.getHeight());
    }

    @Test
    public void saveThatCannotWriteTheFileStaysInTheEditor() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        File folder = pictures(activity.getString(R.string.app_name));
        // a file where the folder belongs
        assertTrue(folder.createNewFile());
        activity.findViewById(R.id.save_btn).performClick();
        // The failure is reported as a toast, and the test waits for it because saving is
        // asynchronous.
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error! The image could not be saved.", ShadowToast.getTextOfLatestToast());
        // No activity is started, so a failed write keeps the user in the editor.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksToExitAndYesClosesTheEditor() {
        activity.onBackPressed();
        // The back press only shows a confirmation dialog; the editor finishes after its positive
        // button is clicked and the looper idles.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Runs the photo editing screen: a cropped photo from Main2Activity becomes a draggable, erasable
 * layer over a canvas layout, with pickers for suits, backgrounds and stickers, undo, redo, reset
 * and save. onCreate reads the photo, loads backgrounds and stickers from cached files on the UI
 * thread, starts LoadSuitsTask for suits and builds the first DrawView. In move mode, touches go
 * to the scale detector and to translateView and applyTransform, which move, scale and rotate the
 * DrawView itself. In erase mode, each finger-up pushes a capture of canvasLayout onto undoStack,
 * and undo, redo and reset swap currentBitmap and rebuild the DrawView from it. SaveImageTask
 * captures canvasLayout, writes a PNG, triggers a media scan and opens DoneActivity.
 */
package ps.jacketsuit.photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertController;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import c.d.b.b.a.h_2;

import com.xiaopo.flying.sticker.StickerView;

import editor.app.ui.EraserOpacityListener;
import editor.app.ui.EraserSizeListener;
import editor.app.ui.ExitDialogListener;
import editor.app.ui.InterstitialListener;
import editor.app.ui.ScaleGestureDetector;
import editor.app.ui.Vector2D;
import app.bottomlist.BottomListAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class MainActivity extends a.b.i.a.m {

    /**
     * Set to this in onCreate, so other code can reach the running instance; it keeps the last
     * instance created.
     */
    public static Activity activity;

    public ImageView imageView;

    public LinearLayout stickerButton;
    public LinearLayout undoLayout;
    public LinearLayout redoLayout;
    public LinearLayout resetLayout;
    public LinearLayout undoButton;
    public LinearLayout redoButton;
    public LinearLayout resetButton;
    public LinearLayout saveLayout;
    public LinearLayout moveLayout;
    public LinearLayout eraserLayout;
    public LinearLayout resizerLayout;
    public LinearLayout suitLayout;
    public LinearLayout backgroundLayout;
    /**
     * Replaced by undo, redo and reset, which each build a fresh DrawView from currentBitmap and
     * put it into containerLayout as the only child.
     */
    public DrawView drawView;
    public SeekBar resizeEraserSeekBar;

    public SeekBar opacitySeekBar;
    /**
     * Holds the starting bitmap, then captures of canvasLayout pushed on each finger-up in erase
     * mode; trimUndoStack cuts it back to the two newest entries.
     */
    public ArrayList<Bitmap> undoStack;
    /**
     * Filled only by undo and emptied by redo, a new stroke or reset, so it never holds more than
     * one entry.
     */
    public ArrayList<Bitmap> redoStack;
    /**
     * Source bitmap for the next DrawView; the constructor draws it into a new mask, so later
     * erasing never changes the bitmap kept on the stacks.
     */
    public Bitmap currentBitmap;
    /**
     * Draws into the maskBitmap of the newest DrawView; each DrawView constructor points it at its
     * own mask.
     */
    public Canvas drawCanvas;
    public Bitmap baseBitmap;

    /**
     * Taken by EraseClickListener each time erase mode is entered, and restored by
     * ResetClickListener.
     */
    public Bitmap snapshotBitmap;

    public static StickerView stickerView;

    /**
     * True sends touches to the scale detector and drag code, false sends them to the eraser.
     */
    public boolean moveMode = true;

    /**
     * These flags are read on every move event and every scale step, so changing them takes effect
     * on the next gesture event.
     */
    public boolean rotateEnabled = true;
    public boolean translateEnabled = true;
    public boolean scaleEnabled = true;

    /**
     * Bounds applied to the resulting scale in applyTransform, not to a single step's factor.
     */
    public float minScale = 0.5f;
    public float maxScale = 10.0f;

    /**
     * Grab point in the touched view's own coordinates. It is set on down and on pointer-up only,
     * because the view moves with the finger, so the finger keeps returning to the same local
     * point.
     */
    private float touchX, touchY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Created anew in each DrawView constructor, so after undo, redo or reset it belongs to the
     * newest view.
     */
    private ScaleGestureDetector scaleDetector;

    private ProgressDialog progressDialog;

    public static RecyclerView bottomRecyclerView;
    /**
     * Set from string resources by the mode buttons, but the picker toggles compare it with the
     * literals "Sticker", "Background" and "Suit". A second click closes a picker only when the
     * resource title equals that literal.
     */
    public static String currentMode = "";

    public BottomListAdapter adapter;

    /**
     * Every undo capture, the erase snapshot and the saved image are drawn from this layout.
     */
    public static RelativeLayout canvasLayout;

    public LinearLayout containerLayout;

    /**
     * Grows while LoadSuitsTask runs; the adapter is built over this same list, so opening the
     * suit picker later shows more items.
     */
    public ArrayList<Bitmap> suitBitmaps = new ArrayList<Bitmap>();
    public File suitFile;

    public ArrayList<Bitmap> backgroundBitmaps = new ArrayList<Bitmap>();
    public File backgroundFile;

    public ArrayList<Bitmap> stickerBitmaps = new ArrayList<Bitmap>();
    public File stickerFile;
    /**
     * Null after a failed write, and onPostExecute checks for that to report the failure.
     */
    public String savedImagePath;

    /**
     * Created only in onResume and only while Main2Activity.sessionCount is 0; onPostExecute reads
     * it under the same condition.
     */
    public h_2 interstitialAd;

    /**
     * Back is not passed to super: a confirmation dialog is built instead, with ExitDialogListener
     * on "Yes" and no listener on "No", so leaving the screen depends on that listener.
     */
    @Override
    public void onBackPressed() {

        a.b.i.a.l.a_2 builder = new a.b.i.a.l.a_2(this);
        AlertController.a_2 params = builder.a_5;
        params.c = android.R.drawable.ic_dialog_alert;
        params.f = "Exit";
        params.h = "Are you sure you want to close Editing?";
        params.i = "Yes";
        params.k = new ExitDialogListener(this);
        params.l = "No";
        params.n = null;
        builder.b();
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        activity = this;

        saveLayout = findViewById(R.id.save_btn);
        stickerButton = findViewById(R.id.sticker_btn);
        progressDialog = new ProgressDialog(this);
        // Main2Activity.croppedDrawable must be set, and must be a BitmapDrawable, before this
        // screen starts, or this cast fails.
        currentBitmap = ((BitmapDrawable) Main2Activity.croppedDrawable).getBitmap();
        undoLayout = findViewById(R.id.undo_layout);
        redoLayout = findViewById(R.id.redo_layout);
        resetLayout = findViewById(R.id.reset_layout);
        suitImageView = findViewById(R.id.suitimage);
        stickerView = findViewById(R.id.sticker_view);
        containerLayout = findViewById(R.id.ln1);
        canvasLayout = findViewById(R.id.relative);
        moveLayout = findViewById(R.id.move_layout);
        eraserLayout = findViewById(R.id.eraser_layout);
        suitLayout = findViewById(R.id.suit_layout);
        backgroundLayout = findViewById(R.id.background_layout);

        bottomRecyclerView = findViewById(R.id.bottom_recyclerview);

        // Two columns, scrolling vertically; the same manager serves all three pickers.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        bottomRecyclerView.setLayoutManager(gridLayoutManager);

        // Only suits load off the UI thread and may also download; backgrounds and stickers below
        // come only from cached files and block onCreate while they decode.
        new LoadSuitsTask().execute("");

        // Indices run from 1 to wallTotal inclusive. Missing files are skipped, so list positions
        // need not match file numbers: with background2 missing, background3 sits at position 1.
        for (int i = 1; i <= MyApplication.wallTotal; i++)
        {
            backgroundFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) + "/tempJacketMen/background" + i + ".png");

            if(backgroundFile.exists())
            {
                Bitmap b = BitmapFactory.decodeFile(backgroundFile.getPath());
                backgroundBitmaps.add(b);
            }
        }

        for (int i = 1; i <= MyApplication.stickerTotal; i++)
        {
            stickerFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) + "/tempJacketMen/sticker" + i + ".png");

            if(stickerFile.exists())
            {
                Bitmap b = BitmapFactory.decodeFile(stickerFile.getPath());
                stickerBitmaps.add(b);
            }
        }

        undoStack = new ArrayList<Bitmap>();
        redoStack = new ArrayList<Bitmap>();

        // Both seek bars must be looked up before the DrawView is built at the next step, because
        // its constructor attaches listeners to them.
        resizeEraserSeekBar = this.findViewById(R.id.resize_eraser);
        opacitySeekBar = this.findViewById(R.id.opacity_level);

        // Needs currentBitmap, which was set earlier in onCreate.
        drawView = new DrawView(this);
        imageView =  findViewById(R.id.suitimage);
        resizerLayout =  findViewById(R.id.resizer_layout);
        // Hidden until erase mode is chosen.
        resizerLayout.setVisibility(View.GONE);
        undoButton = findViewById(R.id.undo_layout);
        redoButton = findViewById(R.id.redo_layout);
        resetButton =  findViewById(R.id.reset_layout);

        // Three drawables are each wrapped with an int and a handler object, and the list goes to
        // stickerView in close, scale, flip order.
        Drawable drawableClose = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp);
        c.f.a.a.a_2 deleteIcon =  new c.f.a.a.a_2(drawableClose, 0);
        deleteIcon.p = new c.f.a.a.b_2();

        c.f.a.a.a_2 zoomIcon = new c.f.a.a.a_2(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.p = new c.f.a.a.j();

        Drawable flipDrawable =  ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp);
        c.f.a.a.a_2 flipIcon =  new c.f.a.a.a_2(flipDrawable, 1);
        flipIcon.p = new c.f.a.a.d_2();
        stickerView.setIcons(java.util.Arrays.asList(deleteIcon, zoomIcon, flipIcon));

        moveLayout.setOnClickListener(new MoveClickListener());
        eraserLayout.setOnClickListener(new EraseClickListener());
        suitLayout.setOnClickListener(new SuitClickListener());
        backgroundLayout.setOnClickListener(new BackgroundClickListener());
        // The first undo entry is the cropped photo itself, not a capture of the canvas, so a full
        // undo returns to it.
        containerLayout.addView(drawView);
        undoStack.add(currentBitmap);
        undoButton.setOnClickListener(new UndoClickListener());
        redoButton.setOnClickListener(new RedoClickListener());
        resetButton.setOnClickListener(new ResetClickListener());
        saveLayout.setOnClickListener(new SaveClickListener());
        stickerButton.setOnClickListener(new StickerClickListener());
    }

    @Override
    public void onResume() {

        // With a count of 0, a new object replaces interstitialAd on every resume, and it gets the
        // id, a freshly built request and an InterstitialListener.
        if (Main2Activity.sessionCount==0) {
            interstitialAd = new h_2(this);
            interstitialAd.a(MyApplication.admobInterstitialId);

            c.d.b.b.a.c_2 request = new c.d.b.b.a.c_2.a_2().a();
            interstitialAd.a_5.a(request.a);
            interstitialAd.a(new InterstitialListener(this));
        }
        super.onResume();
    }

    /**
     * Shows maskBitmap and is its own touch listener. In move mode the gesture moves, scales and
     * rotates this view inside its parent; in erase mode touches cut circles out of the mask.
     */
    public class DrawView extends View implements View.OnTouchListener
    {
        /**
         * Eraser centre in view coordinates, shifted from the touch point in onTouch.
         */
        public int circleX;
        public int circleY;

        public final Paint bitmapPaint, eraserPaint;

        public Path strokePath;
        public Paint strokePaint;

        /**
         * Mutable ARGB copy of the base bitmap; erasing lowers alpha in it, and onDraw shows it.
         */
        public Bitmap maskBitmap;

        /**
         * Counts touch events in the current stroke, including down; finger-up sets it back to 0.
         */
        public int touchCount = 0;
        /**
         * Starts at 30, the same value undo and redo put back on the size seek bar when they
         * rebuild the view. It sizes both the blue outline and the erase circle.
         */
        public int brushRadius;

        public DrawView(Context context)
        {
            super(context);

            bitmapPaint = new Paint();
            eraserPaint = new Paint();

            // Each new DrawView replaces the activity's scaleDetector, so only the newest view's
            // listener sees gestures.
            scaleDetector = new ScaleGestureDetector(new ScaleRotateListener());
            setFocusable(true);
            setFocusableInTouchMode(true);
            setOnTouchListener(this);
            brushRadius = 30;

            baseBitmap = Bitmap.createBitmap(currentBitmap);

            // Sized like the source, so erase coordinates map one to one onto the source pixels
            // from the top-left corner.
            maskBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas();
            drawCanvas.setBitmap(maskBitmap);
            // Clearing to transparent first means any area the base leaves uncovered stays
            // see-through.
            drawCanvas.drawColor(Color.TRANSPARENT);
            drawCanvas.drawBitmap(baseBitmap, 0, 0, null);

            strokePath = new Path();
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            // A thin blue outline shows where the brush is; it is drawn only to the screen canvas
            // in onDraw, never into maskBitmap.
            strokePaint.setColor(Color.BLUE);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeWidth(4f);

            // Eraser Path
            eraserPaint.setAlpha(100);
            eraserPaint.setStrokeJoin(Paint.Join.ROUND);
            eraserPaint.setStrokeCap(Paint.Cap.ROUND);
            // DST_OUT keeps destination alpha times one minus the paint alpha, so each circle
            // lowers opacity rather than painting. With alpha 100 of 255, an opaque pixel drops to
            // about 155 after one pass and about 94 after two.
            eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            eraserPaint.setAntiAlias(true);

            // Listeners are set each time a DrawView is built, so the seek bars always act on the
            // newest view.
            resizeEraserSeekBar.setOnSeekBarChangeListener(new EraserSizeListener(this, MainActivity.this));
            opacitySeekBar.setOnSeekBarChangeListener(new EraserOpacityListener(this, MainActivity.this));
        }

        @Override
        @SuppressLint("WrongConstant")
        public boolean onTouch(View view, MotionEvent event) {

            if (moveMode)
            {
                // The detector sees every event first, so pinch scaling and rotation still work
                // when translation is off.
                scaleDetector.onTouchEvent(view, event);

                if (!translateEnabled) {

                    return true;
                }

                // Masking drops the pointer index bits, so secondary pointer down and up events
                // match the pointer cases.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {

                        // Also starts the drag from the finger's local position, so the first move
                        // gives a delta near 0.
                        touchX = event.getX();
                        touchY = event.getY();

                        // Save the ID of this pointer
                        activePointerId = event.getPointerId(0);
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        // Find the index of the active pointer and fetch its position
                        final int pointerIndex =
                                event.findPointerIndex(activePointerId);
                        if (pointerIndex == -1) {
                            // The pointer has left the screen.
                            break;
                        }

                        final float x = event.getX(pointerIndex);
                        final float y = event.getY(pointerIndex);

                        // Calculate the distance moved
                        final float dx = x - touchX;
                        final float dy = y - touchY;

                        // While a pinch runs, onScale already moves the view by the focus shift,
                        // so the one-finger drag is skipped to avoid moving twice.
                        if (!scaleDetector.inProgress) {
                            translateView(view, dx, dy);
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        activePointerId = MotionEvent.INVALID_POINTER_ID;
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_UP: {
                        // The index of the lifted pointer is packed into the action bits and is
                        // pulled out with the index mask and shift.
                        final int pointerIndex =
                                (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        final int pointerId = event.getPointerId(pointerIndex);
                        if (pointerId == activePointerId) {
                            // Handles the two-finger case: the remaining finger is the other
                            // index, 0 or 1. Its position becomes the new grab point so the view
                            // does not jump.
                            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                            // This was our active pointer going up. Choose a new
                            // active pointer and adjust accordingly.
                            touchX = event.getX(newPointerIndex);
                            touchY = event.getY(newPointerIndex);
                            activePointerId = event.getPointerId(newPointerIndex);
                        }
                        break;
                    }

                    case MotionEvent.ACTION_CANCEL: {
                        activePointerId = MotionEvent.INVALID_POINTER_ID;
                        break;
                    }
                }
            }
            else {

                // The circle centre is the touch point moved 10 px left and 120 px up; a touch at
                // (200, 500) erases around (190, 380).
                circleX = (int) event.getX() - 10;
                circleY = (int) event.getY() - 120;

                // Any event, down included, makes the count non-zero, so onDraw erases with
                // brushRadius until finger-up.
                touchCount++;

                // The outline is rebuilt at the new centre on every event, so only one circle
                // shows.
                strokePath.reset();
                strokePath.addCircle(circleX, circleY, brushRadius, Path.Direction.CW);
                // Lifting the finger ends a stroke. It clears the outline and resets touchCount so
                // onDraw erases with radius 0. It then pushes a capture of the whole canvas layout
                // as the new undo entry and drops the redo entries.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    strokePath.reset();
                    touchCount = 0;

                    resizerLayout.setVisibility(View.GONE);
                    undoStack.add(captureView(canvasLayout));
                    // A capture pushed onto [start, older] gives three entries, and the trim
                    // leaves [older, new].
                    trimUndoStack();
                    // A new stroke makes any undone capture stale.
                    redoStack.clear();
                    undoButton.setEnabled(true);
                }
                // The actual cut happens in onDraw, so this invalidation is what applies each step
                // of the stroke.
                invalidate();
            }
            return true;
        }

        /**
         * The mask is drawn to the screen before this pass's circle is cut into it, so each cut
         * appears on the next draw. When a capture calls draw, this same method runs into the
         * capture canvas.
         */
        @Override
        public void onDraw(Canvas canvas)
        {
            canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);

            if (touchCount == 0)
                drawCanvas.drawCircle(circleX, circleY, touchCount, eraserPaint);
            else
                drawCanvas.drawCircle(circleX, circleY, brushRadius, eraserPaint);

            // strokePath was reset on finger-up before the capture, so captures taken then show no
            // outline.
            canvas.drawPath(strokePath, strokePaint);
        }
    }

    /**
     * Drops the oldest entries until two remain; [a, b, c] becomes [b, c]. trimToSize frees the
     * unused capacity.
     */
    public void trimUndoStack()
    {
        while (undoStack.size() > 2) {
            undoStack.remove(0);
            undoStack.trimToSize();
        }
    }

    /**
     * Undo steps back only when exactly two entries exist: [start, cap] moves cap to redo and
     * rebuilds the view from start. Both buttons are set afterwards even when nothing changed.
     */
    class UndoClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            currentMode = getResources().getString(R.string.undo_btn_title);

            if(undoStack.size() > 0 && undoStack.size() == 2)
            {
                // The old view is removed before the new one is added, so containerLayout holds a
                // single DrawView.
                drawView = null;
                containerLayout.removeAllViews();
                redoStack.add(undoStack.get(undoStack.size()-1));
                undoStack.remove(undoStack.size()-1);
                undoStack.trimToSize();
                // After a stroke, this entry is a capture of the whole canvas layout, so the
                // rebuilt view then shows that capture, not only the cropped photo.
                currentBitmap = undoStack.get(undoStack.size()-1);
                // Matches the size bar to the new view's starting brushRadius of 30.
                resizeEraserSeekBar.setProgress(30);

                drawView = new DrawView(MainActivity.this);
                containerLayout.addView(drawView);
            }
            undoButton.setEnabled(false);
            redoButton.setEnabled(true);
        }
    }

    /**
     * Redo moves the single redo entry back onto undoStack and makes it current; with [start] and
     * [cap], the result is [start, cap] and an empty redo list.
     */
    class RedoClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            currentMode = getResources().getString(R.string.redo_btn_title);

            if(redoStack.size() > 0)
            {
                drawView = null;
                containerLayout.removeAllViews();
                currentBitmap = redoStack.get(redoStack.size()-1);
                undoStack.add(redoStack.get(redoStack.size()-1));
                redoStack.clear();
                redoStack.trimToSize();
                resizeEraserSeekBar.setProgress(30);

                drawView = new DrawView(MainActivity.this);
                containerLayout.addView(drawView);
            }
            redoButton.setEnabled(false);
            undoButton.setEnabled(true);
        }
    }

    /**
     * Reset rebuilds from snapshotBitmap, so erase mode must have been entered at least once,
     * since before that the field is null. Both stacks then restart with that one entry.
     */
    class ResetClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            currentMode = getResources().getString(R.string.reset_btn_title);

            drawView = null;
            containerLayout.removeAllViews();
            undoStack.clear();
            undoStack.trimToSize();
            redoStack.clear();
            redoStack.trimToSize();
            currentBitmap = snapshotBitmap;
            undoStack.add(currentBitmap);
            drawView = new DrawView(MainActivity.this);
            containerLayout.addView(drawView);

            undoButton.setEnabled(false);
            redoButton.setEnabled(false);
        }
    }

    class SaveClickListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            stickerView.a(true);
            // SaveImageTask ignores its arguments, so an empty array is passed.
            new SaveImageTask().execute(new String[0]);


        }
    }

    /**
     * Toggles the sticker picker, which is filled from stickerBitmaps and hides the undo, redo,
     * reset and size controls. moveMode is left unchanged.
     */
    class StickerClickListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            if (currentMode.equals("Sticker")) {

                bottomRecyclerView.setVisibility(View.GONE);

                currentMode = "";

            } else {

                stickerView.a(false);

                currentMode = getResources().getString(R.string.sticker_btn_title);

                undoLayout.setVisibility(View.INVISIBLE);
                redoLayout.setVisibility(View.INVISIBLE);
                resetLayout.setVisibility(View.INVISIBLE);

                bottomRecyclerView.setVisibility(View.VISIBLE);
                resizerLayout.setVisibility(View.GONE);
                adapter = new BottomListAdapter(MainActivity.this, stickerBitmaps);
                bottomRecyclerView.setAdapter(adapter);
            }


        }
    }

    /**
     * Entering erase mode records a capture of canvasLayout as the point Reset returns to;
     * entering again overwrites it.
     */
    class EraseClickListener implements View.OnClickListener
    {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v)
        {
            currentMode = getResources().getString(R.string.erase_btn_title);

            stickerView.a(true);

            bottomRecyclerView.setVisibility(View.INVISIBLE);

            snapshotBitmap = captureView(canvasLayout);

            moveMode = false;

            undoLayout.setVisibility(View.VISIBLE);
            redoLayout.setVisibility(View.VISIBLE);
            resetLayout.setVisibility(View.VISIBLE);
            resizerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Touches go back to dragging, and the erase controls and picker are hidden.
     */
    class MoveClickListener implements View.OnClickListener
    {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            currentMode = getResources().getString(R.string.move_btn_title);

            moveMode = true;

            undoLayout.setVisibility(View.INVISIBLE);
            redoLayout.setVisibility(View.INVISIBLE);
            resetLayout.setVisibility(View.INVISIBLE);

            stickerView.a(true);

            resizerLayout.setVisibility(View.GONE);
            bottomRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Width and height come from canvasLayout, not from the view argument; every call here passes
     * canvasLayout, so they agree. It must run after layout, because a zero width or height makes
     * Bitmap.createBitmap throw.
     */
    private Bitmap captureView(View view) {
        Bitmap bmp = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cvs = new Canvas();
        cvs.setBitmap(bmp);

        Drawable bg = view.getBackground();
        if (bg != null) {
            bg.draw(cvs);
        } else {
            cvs.drawColor(Color.TRANSPARENT);
        }

        view.draw(cvs);

        return bmp;
    }

    /**
     * Raw AsyncTask: onPreExecute captures on the UI thread, doInBackground writes the file, and
     * onPostExecute reports, scans and moves on.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask {

        public Bitmap snapshot;

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                saveBitmap();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {

            // The size controls are shown again after every save, in any mode.
            resizerLayout.setVisibility(View.VISIBLE);

            if (progressDialog.isShowing())
                progressDialog.dismiss();

            super.onPostExecute(o);

            // saveBitmap leaves the path null when the file could not be opened, so that case ends
            // here with a message.
            if (savedImagePath == null) {
                Toast.makeText(MainActivity.this, "Error! The image could not be saved.", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // From KitKat on, a scan broadcast names the single file; older versions get a
                // mounted broadcast for the whole Pictures folder. MediaScannerConnection.scanFile
                // then runs in both cases with an empty callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File f = new File(savedImagePath);
                    Uri contentUri = Uri.fromFile(f);
                    mediaScanIntent.setData(contentUri);
                    MainActivity.this.sendBroadcast(mediaScanIntent);
                } else {
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))));
                }

                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{
                        savedImagePath}, null, new
                        MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String pathctx, Uri uri) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // DoneActivity's screen reads the path from this static field.
                Main2Activity.imagePath = savedImagePath;
                Intent intent;

                // With a session count of 0, interstitialAd was set in onResume. When its a()
                // check is true, a_5.b() is called and the method returns without starting
                // DoneActivity here.
                if (Main2Activity.sessionCount == 0) {

                    if (interstitialAd.a()) {
                        interstitialAd.a_5.b();
                        return;
                    } else {
                        intent = new Intent(MainActivity.this, DoneActivity.class);
                    }
                } else {
                    intent = new Intent(MainActivity.this, DoneActivity.class);
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            try {

                // The dialog cannot be dismissed, so the screen stays blocked until onPostExecute
                // dismisses it.
                progressDialog.setMessage("Doing something, please wait.");
                progressDialog.setCancelable(false);
                progressDialog.show();

                bottomRecyclerView.setVisibility(View.GONE);
                resizerLayout.setVisibility(View.GONE);
                // The capture is taken here on the UI thread before the pickers or size controls
                // reappear, since they were hidden just above.
                snapshot = captureView(canvasLayout);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Writes to Pictures/<app name>/photo_<seconds>.png; with 12345678 ms the name is
         * photo_12345.png. Two saves in the same second use the same name, and the later one
         * overwrites the earlier.
         */
        public String saveBitmap(String... strings) throws IOException {

            try {
                File path = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getString(R.string.app_name));

                if (!path.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    path.mkdirs();
                }

                String fileName = "photo_" + Long.valueOf(System.currentTimeMillis() / 1000).toString() + ".png";

                // The path is set before writing, so it stays non-null unless opening the file
                // fails below.
                savedImagePath = path.getPath() + File.separator + fileName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            FileOutputStream out = null;
            try {

                // If the folder could not be created, opening the file throws
                // FileNotFoundException. That is caught here and savedImagePath is cleared, so
                // onPostExecute reports the failure instead of handing on a missing file.
                out = new FileOutputStream(savedImagePath);
                // The quality value of 100 has no effect for PNG, which is lossless.
                snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                savedImagePath = null;
            }

            // The return value is not used; results travel through savedImagePath.
            return null;
        }
    }

    /**
     * Stores the focus and span vector when a pinch begins, and on each step applies scale,
     * rotation and focus shift measured from that start to the touched view.
     */
    private class ScaleRotateListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        public float lastFocusX;
        public float lastFocusY;
        public Vector2D rotationTracker = new Vector2D();

        @Override
        public boolean onScaleBegin(View view, ScaleGestureDetector scaleGestureDetector) {
            lastFocusX = scaleGestureDetector.focusX;
            lastFocusY = scaleGestureDetector.focusY;
            rotationTracker.set(scaleGestureDetector.currentSpanVector);
            return true;
        }

        @Override
        public boolean onScale(View view, ScaleGestureDetector scaleGestureDetector) {
            TransformState transformState = new TransformState();
            float scale;
            if (scaleEnabled) {
                // The scale factor and both spans are computed lazily and cached on the detector.
                if (scaleGestureDetector.scaleFactor == -1f) {
                    if (scaleGestureDetector.currentSpan == -1f) {
                        float spanX = scaleGestureDetector.currentSpanX;
                        float spanY = scaleGestureDetector.currentSpanY;
                        scaleGestureDetector.currentSpan = (float) Math.sqrt(spanY * spanY + spanX * spanX);
                    }
                    float currentSpan = scaleGestureDetector.currentSpan;
                    if (scaleGestureDetector.previousSpan == -1f) {
                        float previousSpanX = scaleGestureDetector.previousSpanX;
                        float previousSpanY = scaleGestureDetector.previousSpanY;
                        scaleGestureDetector.previousSpan = (float) Math.sqrt(previousSpanY * previousSpanY + previousSpanX * previousSpanX);
                    }
                    scaleGestureDetector.scaleFactor = currentSpan / scaleGestureDetector.previousSpan;
                }
                scale = scaleGestureDetector.scaleFactor;
            } else {
                // With scaling off, the factor of 1 leaves the current scale unchanged after
                // clamping.
                scale = 1f;
            }
            transformState.scale = scale;
            transformState.rotation = rotateEnabled ? Vector2D.getAngle(rotationTracker, scaleGestureDetector.currentSpanVector) : 0;
            // Pinch translation is the focus movement since onScaleBegin, measured in the view's
            // own coordinates.
            transformState.translateX = translateEnabled ? scaleGestureDetector.focusX - lastFocusX : 0;
            transformState.translateY = translateEnabled ? scaleGestureDetector.focusY - lastFocusY : 0;
            // The pivot is the focus at gesture start, so scaling and rotation happen around where
            // the fingers first met.
            transformState.pivotX = lastFocusX;
            transformState.pivotY = lastFocusY;
            transformState.minScale = minScale;
            transformState.maxScale = maxScale;

            applyTransform(view, transformState);

            return false;
        }
    }

    /**
     * Order matters: the pivot is fixed first so the view does not jump, then it is translated,
     * scaled with clamping and rotated with wrapping. At scale 2, moving pivotX from 0 to 100
     * shifts the mapped origin by -100, so translationX gains 100.
     */
    public static void applyTransform(View v, TransformState transformState) {
        float pivotX = transformState.pivotX;
        float pivotY = transformState.pivotY;
        if (v.getPivotX() != pivotX || v.getPivotY() != pivotY) {
            // A change in pivot would otherwise cause the view to shift,
            // so keep the transformed (pivot-agnostic) position constant.
            float[] point = {0, 0};
            v.getMatrix().mapPoints(point);
            v.setPivotX(pivotX);
            v.setPivotY(pivotY);
            float[] newPoint = {0, 0};
            v.getMatrix().mapPoints(newPoint);
            float tx = newPoint[0] - point[0];
            float ty = newPoint[1] - point[1];
            v.setTranslationX(v.getTranslationX() - tx);
            v.setTranslationY(v.getTranslationY() - ty);
        }

        translateView(v, transformState.translateX, transformState.translateY);
        float currentScale = v.getScaleX();
        float scale = currentScale * transformState.scale;
        // The product is clamped: a current scale of 8 times a factor of 1.5 gives 12, which
        // becomes 10.
        scale = Math.max(transformState.minScale, Math.min(transformState.maxScale, scale));
        v.setScaleX(scale);
        v.setScaleY(scale);
        float rotation = v.getRotation() + transformState.rotation;
        // Keeps rotation within about -180 to 180 degrees: 170 plus 20 gives 190, which becomes
        // -170.
        if (rotation > 180) {
            rotation -= 360;
        } else if (rotation < -180) {
            rotation += 360;
        }
        v.setRotation(rotation);
    }

    /**
     * mapVectors applies the view's scale and rotation without its translation, turning a local
     * delta into parent units. At scale 2 with no rotation, dx 10 adds 20 to translationX.
     */
    public static void translateView(View v, float dx, float dy) {
        float[] point = {dx, dy};
        v.getMatrix().mapVectors(point);
        v.setTranslationX(v.getTranslationX() + point[0]);
        v.setTranslationY(v.getTranslationY() + point[1]);
    }

    /**
     * Values for a single onScale step, passed to applyTransform.
     */
    private static class TransformState {
        public float translateX;
        public float translateY;
        public float scale;
        public float rotation;
        public float pivotX;
        public float pivotY;
        public float minScale;
        public float maxScale;
    }

    /**
     * Loads the suits in the background for indices 1 to suitTotal and hands each to the UI
     * thread, which adds it to suitBitmaps. A cached file under tempJacketMen is used when
     * present. Otherwise the image is downloaded and written to that path for next time.
     */
    private class LoadSuitsTask extends AsyncTask <String, Bitmap, Object> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(String... args) {

            // Runs on the worker thread. publishProgress hands each bitmap to onProgressUpdate, so
            // suitBitmaps is only changed on the UI thread and in index order.
            for (int i=1; i<=MyApplication.suitTotal; i++)
            {
                suitFile = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES) + "/tempJacketMen/suit" + i + ".png");

                if(suitFile.exists())
                {
                    Bitmap b = BitmapFactory.decodeFile(suitFile.getPath());
                    publishProgress(b);
                }
                else
                {
                    try {
                        // Each index gets its own request; a failure is logged and the loop moves
                        // on to the next index.
                        URL url = new URL("http://frames.example/Frames/jacket_suit_ps/jacket/suit" + i + ".png");
                        URLConnection connection = url.openConnection();
                        connection.connect();

                        InputStream is = connection.getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        Bitmap b = BitmapFactory.decodeStream(bis);

                        bis.close();
                        is.close();

                        // An undecodable answer is skipped like a failed download and not cached.
                        if (b == null) {
                            // Throwing here reaches the IOException handler below, so the bad
                            // download is logged and neither published nor cached.
                            throw new IOException("Undecodable image " + url);
                        }

                        // The bitmap is published before the cache write, so the picker gets it
                        // even when the write fails.
                        publishProgress(b);

                        try {
                            // A failed cache write is not fatal, because the decoded bitmap was
                            // already handed on.
                            FileOutputStream out = new FileOutputStream(suitFile);

                            b.compress(Bitmap.CompressFormat.PNG, 100, out);

                            out.close();

                        } catch (Exception e){
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        Log.e("Hub","Error getting the image from server : " + e.getMessage());
                    }
                }
            }

            // The result is ignored, because onPostExecute does nothing.
            return "Executed";
        }

        @Override
        public void onPostExecute(Object result) {
        }

        @Override
        public void onProgressUpdate(Bitmap... values) {
            // Every publishProgress call passes one bitmap, so only the first value is read.
            suitBitmaps.add(values[0]);
        }
    }

    /**
     * Same view as imageView, looked up in onCreate and kept static.
     */
    static public ImageView suitImageView;

    /**
     * Toggles the background picker over backgroundBitmaps, hiding the erase controls; it calls
     * stickerView.a(true) where the sticker toggle passes false.
     */
    class BackgroundClickListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            if (currentMode.equals("Background")) {

                bottomRecyclerView.setVisibility(View.GONE);

                currentMode = "";

            } else {

                currentMode = getResources().getString(R.string.background_btn_title);

                stickerView.a(true);

                bottomRecyclerView.setVisibility(View.VISIBLE);
                resizerLayout.setVisibility(View.GONE);

                undoLayout.setVisibility(View.INVISIBLE);
                redoLayout.setVisibility(View.INVISIBLE);
                resetLayout.setVisibility(View.INVISIBLE);

                adapter = new BottomListAdapter(MainActivity.this, backgroundBitmaps);
                bottomRecyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Toggles the suit picker over suitBitmaps, which may still be filling in, and hides the undo,
     * redo, reset and size controls.
     */
    class SuitClickListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            if (currentMode.equals("Suit")) {

                bottomRecyclerView.setVisibility(View.GONE);

                currentMode = "";

            } else {

                currentMode = getResources().getString(R.string.suit_btn_title);

                stickerView.a(true);

                bottomRecyclerView.setVisibility(View.VISIBLE);
                resizerLayout.setVisibility(View.GONE);

                undoLayout.setVisibility(View.INVISIBLE);
                redoLayout.setVisibility(View.INVISIBLE);
                resetLayout.setVisibility(View.INVISIBLE);

                adapter = new BottomListAdapter(MainActivity.this, suitBitmaps);
                bottomRecyclerView.setAdapter(adapter);
            }
        }
    }
}

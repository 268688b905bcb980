/*
 * Shows the images saved in the app's Pictures folder as a thumbnail grid. It also serves the
 * dialog a tap opens, whose preview, share and delete listeners call back into the static helpers
 * here. imagePaths is the shared list. loadImagePaths fills it in onCreate and again whenever the
 * adapter is told the data changed. Every position handed to the helpers indexes into it.
 * progressDialog and the interstitial field are reached by AlbumInterstitialAdListener through its
 * AlbumAdTask, which onCreate posts.
 */
package ps.jacketsuit.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;

import ui.handlers.AlbumAdTask;
import ui.handlers.AlbumItemClickListener;
import ui.handlers.DeleteClickListener;
import ui.handlers.DialogConfirmListener;
import ui.handlers.DialogDismissListener;
import ui.handlers.FileDateComparator;
import ui.handlers.PreviewClickListener;
import ui.handlers.ShareClickListener;

import java.io.File;
import java.util.Arrays;

/**
 * Shows the saved images, newest first, in a grid; a tap opens the image's dialog. Posts the ad
 * task two seconds after creation.
 */
public class AlbumeActivity extends Activity {
    /**
     * The int stored under your_int_key, or 0 when the key is absent.
     */
    public int adState;
    public ProgressDialog progressDialog;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Animation animation;
    public GridView gridView;
    public BaseAdapter adapter;
    public InterstitialAd interstitialAd;
    public String[] imagePaths;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albume);

        animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        preferences = getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
        adState = preferences.getInt("your_int_key", 0);

        // Filled before the adapter is attached, because getCount reads imagePaths.length and
        // would throw on null.
        loadImagePaths();

        gridView = findViewById(R.id.album_grid);
        adapter = new ThumbnailAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AlbumItemClickListener(this));

        // handler was created on the main thread with the activity, so the task runs on the main
        // looper after 2000 ms. Tests run it by advancing the looper that far.
        handler.postDelayed(new AlbumAdTask(this), 2000);
    }

    /**
     * Lists the saved images in Pictures/<app_name>, newest first.
     */
    public void loadImagePaths() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        // listFiles gives null when the folder does not exist or cannot be read. That is treated
        // as no images, so a first visit shows an empty grid.
        File[] files = folder.listFiles();
        if (files == null) {
            files = new File[0];
        }
        // The comparator decides the order; AlbumTest checks that the newest modification time
        // comes first.
        Arrays.sort(files, new FileDateComparator(this));
        imagePaths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            imagePaths[i] = files[i].getPath();
        }
    }

    public static void setInterstitialAd(AlbumeActivity activity, InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    public static InterstitialAd getInterstitialAd(AlbumeActivity activity) {
        return activity.interstitialAd;
    }

    public static String[] getImagePaths(AlbumeActivity activity) {
        return activity.imagePaths;
    }

    /**
     * position indexes imagePaths as it stood when the grid was drawn. The full image is decoded
     * without the sampling the thumbnails use.
     */
    public static void openImage(AlbumeActivity activity, int position) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.album_image_dialog);
        ImageView image = dialog.findViewById(R.id.dialog_image);
        image.setImageBitmap(BitmapFactory.decodeFile(activity.imagePaths[position]));
        dialog.findViewById(R.id.preview_btn).setOnClickListener(new PreviewClickListener(activity, position));
        dialog.findViewById(R.id.share_btn).setOnClickListener(new ShareClickListener(activity, position));
        dialog.findViewById(R.id.delete_btn).setOnClickListener(new DeleteClickListener(activity, dialog, position));
        dialog.show();
    }

    public static void previewImage(AlbumeActivity activity, int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile turns the path into a content URI under the provider authority, and throws
        // IllegalArgumentException if the file lies outside the provider's roots. The read grant
        // lets the viewing app open that URI.
        intent.setDataAndType(FileProvider.getUriForFile(activity, "ps.jacketsuit.photoeditor.provider",
                new File(activity.imagePaths[position])), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    public static void onDialogConfirmed(AlbumeActivity activity) {
        activity.finish();
    }

    /**
     * Back opens a dialog instead of closing at once. AlbumTest checks that yes finishes the
     * activity and no only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.album_exit_dialog);
        dialog.findViewById(R.id.yes_btn).setOnClickListener(new DialogConfirmListener(this, dialog));
        dialog.findViewById(R.id.no_btn).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Shows each saved image as a square thumbnail.
     */
    public class ThumbnailAdapter extends BaseAdapter {
        /**
         * Reloading here means a caller that changes the folder only needs notifyDataSetChanged to
         * refresh both the list and the grid.
         */
        @Override
        public void notifyDataSetChanged() {
            loadImagePaths();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imagePaths.length;
        }

        @Override
        public Object getItem(int position) {
            return imagePaths[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when it is an ImageView, otherwise builds a new one.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(AlbumeActivity.this);
            // Fits three columns: a 900 px grid gives 300 px squares. Before the grid is measured
            // its width is 0, so 200 px is used.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 200;
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of the width and height, 1/16 of the pixels, so a 1200x1600
            // photo becomes 300x400 for its thumbnail.
            options.inSampleSize = 4;
            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePaths[position], options));
            return imageView;
        }
    }
}

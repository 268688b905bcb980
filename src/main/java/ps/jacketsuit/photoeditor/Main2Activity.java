/*
 * Start screen that prepares the editor before editing begins. On creation it asks for storage
 * permission, adds a banner ad and creates a shared temp folder under the public Pictures
 * directory. While online it may register the device with a server, and it starts two background
 * tasks that fill that folder with numbered background and sticker images. Clicks on the start,
 * album and rate panels go to handler objects, which reach back in through the static helpers to
 * start cropping or show the native banner. A finished crop is decoded into the static
 * croppedDrawable, then MainActivity is started directly, or an interstitial is shown first if one
 * is loaded.
 */
package ps.jacketsuit.photoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.d.b.b.a.d_2;
import c.d.b.b.a.h_2;
import c.e.a.a.e_2;
import c.e.a.a.h;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.internal.ht;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import ui.handlers.GcmClient;
import ui.handlers.MainActionListener;
import ui.handlers.MainAdClosedListener;
import ui.handlers.MainNativeAdListener;
import ui.handlers.MainOpenListener;
import ui.handlers.PermissionActivity;
import ui.handlers.PrivacyClickListener;
import ui.handlers.RateDialogListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends PermissionActivity {


    /**
     * Sent to the server as app_id, and also used as the default-preferences key that counts
     * finished registration tasks.
     */
    public String appId = "Jacket_Men_PhotoSuit(AppMaker)";
    /**
     * Last counter value written by RegisterDeviceTask.onPostExecute.
     */
    public int launchCount;
    /**
     * The "your_prefs" file, read only in onResume to refresh savedInt.
     */
    public SharedPreferences yourPrefs;
    /**
     * Reloaded from "your_int_key" on every resume, defaulting to 0.
     */
    public int savedInt = 0;

    /**
     * Assigned only when external storage is mounted, so it stays null otherwise; it is static, so
     * it is shared by every instance of this activity.
     */
    public static File tempDirectory;
    /**
     * Replaced on each successful crop; if opening the crop output throws, the previous drawable
     * is kept.
     */
    public static Drawable croppedDrawable;
    public static String imagePath;

    public SharedPreferences defaultPrefs;
    /**
     * Both are reassigned on every loop pass of the download tasks, on background threads, and end
     * up holding the last path checked.
     */
    public File stickerFile,backgroundFile;

    /**
     * Rebuilt on every onResume; onActivityResult shows it only when it is non-null and a()
     * returns true.
     */
    public h_2 interstitialAd;

    public RelativeLayout startLayout, albumLayout, rateLayout;
    /**
     * Set to true just before the interstitial is shown after a crop; nothing in this class sets
     * it back to false.
     */
    public boolean showAdAfterCrop = false;

    /**
     * Created and loaded in onCreate, then laid out on screen by populateAdView.
     */
    public NativeBannerAd adBanner;

    public static int sessionCount;

    /**
     * Sent as the regID query parameter by RegisterDeviceTask.
     */
    public String androidId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        AdInternalSettings.a().add("YOUR_TEST_DEVICE_HASH");
        LinearLayout mainadLayout = findViewById(R.id.ad_layout);

        // Private preferences file, separate from the default preferences that hold the
        // registration counter.
        yourPrefs = getSharedPreferences("your_prefs", Context.MODE_PRIVATE);

        // Asks for write access with request code 102, showing the second rationale string;
        // onRequestPermissionsResult receives the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int writePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale2),
                        102);
            }
        }


        // The unit ID comes from MyApplication.admobBannerId, which Splash may already have
        // replaced with the server value before starting this activity.
        c.d.b.b.a.e_2 adView = new c.d.b.b.a.e_2(this);
        adView.setAdSize(d_2.e);

        adView.setAdUnitId(MyApplication.admobBannerId);
        c.d.b.b.a.c_2 adRequest = new c.d.b.b.a.c_2.a_2().a();

        adView.a(adRequest);

        mainadLayout.addView(adView);

        // create temp folder for sticker selection
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            // create temp folder
            tempDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/tempJacketMen/");
            // mkdirs returns false when the folder already exists; the result is not checked, so
            // later launches go on the same way.
            tempDirectory.mkdirs();
        }

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        // Counts as online only when the active network is Wi-Fi or mobile and is connected or
        // connecting; any other network type, or no active network, counts as offline.
        boolean isConnected = activeInfo != null && ((activeInfo.getType() == ConnectivityManager.TYPE_WIFI && activeInfo.isConnectedOrConnecting()) || (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE && activeInfo.isConnectedOrConnecting()));

        // Registration runs only while the stored counter is 0 or 1: the first launch goes 0→1,
        // the second goes 1→2, and from the third launch on (2 > 1) it is skipped.
        if (isConnected && defaultPrefs.getInt(appId, 0) <= 1) {
            new RegisterDeviceTask().execute();
        }

        adBanner = new NativeBannerAd(this, MyApplication.facebookBannerId);
        // register the ad listener on the banner
        ((ht) adBanner.a_5).a(new MainNativeAdListener(this), adBanner);
        adBanner.g();

        // Write access is checked a second time; this request uses code 1, and a denial under that
        // code shows a toast, so both requests can be issued on the same launch.
        int writeExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> requiredPermissions = new ArrayList<>();

        if (writeExternalStoragePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!requiredPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, requiredPermissions.toArray(new String[requiredPermissions.size()]), 1);
        }

        startLayout = findViewById(R.id.start_rel);
        albumLayout = findViewById(R.id.albume_rel);
        rateLayout = findViewById(R.id.rate_rel);

        startLayout.setOnClickListener(new MainActionListener(this));
        albumLayout.setOnClickListener(new MainOpenListener(this));
        rateLayout.setOnClickListener(new RateDialogListener(this));
        // The privacy text view is given its own click listener, apart from the three panels.
        findViewById(R.id.pricay_txt).setOnClickListener(new PrivacyClickListener(this));

        // Both downloads start on every launch but fetch only files missing on disk; AsyncTask's
        // default serial executor runs RegisterDeviceTask, then backgrounds, then stickers, one
        // after another.
        new DownloadBackgroundsTask().execute("");
        new DownloadStickersTask().execute("");
    }

    /**
     * Static bridge so code that holds this activity can start cropping, including its permission
     * check.
     */
    public static void requestCropImage(Main2Activity activity) {
        activity.launchCropActivity();
    }

    public static NativeBannerAd getAdBanner(Main2Activity activity) {
        return activity.adBanner;
    }

    /**
     * Static bridge to populateAdView for code that holds this activity and a loaded banner.
     */
    public static void showBannerAd(Main2Activity activity, NativeBannerAd adBanner) {
        activity.populateAdView(adBanner);
    }

    /**
     * Inflates native_banner_ad into native_banner_ad_container, puts an AdOptionsView at index 0
     * of a cleared ad_choices_container, fills the text views, then registers the view with the
     * ad. Each call adds another inflated copy to the container, so two calls stack two banners.
     * INVISIBLE rather than GONE keeps the call-to-action's space in the layout; its visibility
     * follows f(). Only the title and the call-to-action button are passed as clickable views.
     */
    public final void populateAdView(NativeBannerAd adBanner) {
        adBanner.h();
        NativeAdLayout adChoicesContainer = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad, adChoicesContainer, false);
        adChoicesContainer.addView(bannerAdView);

        RelativeLayout adChoices = bannerAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, adBanner, adChoicesContainer);
        adChoices.removeAllViews();
        adChoices.addView(adOptionsView, 0);

        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = bannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(adBanner.a());
        nativeAdCallToAction.setVisibility(adBanner.f() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(adBanner.d());
        nativeAdSocialContext.setText(adBanner.c());
        sponsoredLabel.setText(adBanner.e());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        adBanner.a(bannerAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Sends a GET with the device ID and app ID, using 15-second connect and read timeouts; the
     * response body is read but not used, and any exception is only printed.
     */
    @SuppressLint("StaticFieldLeak")
    private class RegisterDeviceTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {

            String url = "http://apps.example/GCM/gcm.php?&regID=" + androidId + "&app_id=" + appId;
            GcmClient gcmClient = new GcmClient();
            try {
                URL url2 = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setDoInput(true);
                conn.setRequestMethod("GET");

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String response = "";
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        response += line;
                    }
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            launchCount = defaultPrefs.getInt(appId, 0) + 1;

            SharedPreferences.Editor editor = defaultPrefs.edit();
            editor.putInt(appId, launchCount);
            editor.apply();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Without read permission it asks with code 101 and returns; onRequestPermissionsResult calls
     * this method again under that code once the permission is granted, so cropping starts right
     * after the user accepts. With permission it starts CropImageActivity under request code 203
     * with a null source; the extra keys are the ones that activity reads from its bundle.
     */
    public final void launchCropActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int readExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            if (readExternalStoragePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale),
                        101);
                return;
            }
        }

        h cropImageOptions = new h();
        cropImageOptions.d = CropImageView.c_2.ON;
        cropImageOptions.a();
        cropImageOptions.a();

        // Start crop image activity for the given image.
        Intent intent = new Intent();
        intent.setClass(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(intent, 203);


    }

    /**
     * Handles only request code 203. RESULT_OK decodes the cropped image and moves on;
     * CROP_ERROR_RESULT shows the error message; any other code, such as a cancel, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 203) {
            e_2 result = null;
            if (data != null) {
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }

            if (resultCode == RESULT_OK) {
                // Uri of the cropped image file that CropImageActivity returns in the result.
                Uri resulturi = result.b;

                try {

                    InputStream inputStream = getContentResolver()
                            .openInputStream(resulturi);

                    // createFromStream uses the URI string as the drawable's source name.
                    croppedDrawable = Drawable.createFromStream(inputStream, resulturi.toString());
                    inputStream.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // An interstitial ready to show takes priority, and MainActivity is not started
                // from here in that case; otherwise MainActivity opens at once.
                if (interstitialAd != null && interstitialAd.a()) {
                    showAdAfterCrop = true;
                    interstitialAd.a_5.b();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }

            } else if (resultCode == CropImageActivity.CROP_ERROR_RESULT) {
                Exception error = result.c;
                Toast.makeText(this, "Crop failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 comes from onCreate's permission request, 101 from launchCropActivity and 102
        // from the first request in onCreate; all other codes go to PermissionActivity.
        switch (requestCode) {
            case 1:
                // Android delivers an empty grantResults array when the permission dialog is
                // interrupted, so that case is treated as a denial too.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(Main2Activity.this, "Permission not granted", Toast.LENGTH_SHORT).show();

                    return;
                }
                break;
            case 101: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Starts the crop the user asked for before the permission dialog appeared.
                    launchCropActivity();
                }

                break;
            }
            case 102: {

                if (grantResults.length > 0) {
                    int writeExternalStoragePermissionCheck = grantResults[0];
                }

                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * A new interstitial with a fresh request and a close listener is built on every return to
     * this screen, replacing the one built before; super.onResume runs last.
     */
    @Override
    public void onResume() {
        savedInt = yourPrefs.getInt("your_int_key", 0);

        interstitialAd = new h_2(this);
        interstitialAd.a(MyApplication.admobInterstitialId);
        // load the interstitial with a fresh request
        c.d.b.b.a.c_2 adRequest = new c.d.b.b.a.c_2.a_2().a();
        interstitialAd.a_5.a(adRequest.a);
        interstitialAd.a(new MainAdClosedListener(this));

        super.onResume();
    }

    //    download pre select backgrounds from server.
    private class DownloadBackgroundsTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            Bitmap bitmap;

            for(int i=1;i<=MyApplication.wallTotal;i++) {


                backgroundFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/tempJacketMen/background" + i + ".png");

                if (!backgroundFile.exists()) {
                    String url = "http://apps.example/Frames/jacket_suit_ps/background/back" + i + ".jpg";
                    URL newurl = null;
                    try {
                        newurl = new URL(url);

                        URLConnection conn = newurl.openConnection();
                        conn.connect();
                /* reading bytes in to a Buffer */
                        InputStream is = conn.getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);


                        /* decoding stream data back into image Bitmap that android understands */
                        bitmap = BitmapFactory.decodeStream(bis);

                        bis.close();
                        is.close();

                        // An undecodable answer writes no file, so a later launch downloads it again.
                        if (bitmap == null) {
                            throw new IOException("Undecodable image " + url);
                        }

                        try {
                            FileOutputStream out = new FileOutputStream(backgroundFile);
                            // Stored as JPEG at quality 100, although the file name ends in .png.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        Log.e("Hub", "Error getting the image from server : " + e.getMessage());
                    }
                }
            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(Object result) {
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
        }
    }

    //    download pre select stickers from server.
    private class DownloadStickersTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            Bitmap bitmap;

            for(int i=1;i<=MyApplication.stickerTotal;i++) {


                stickerFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/tempJacketMen/sticker" + i + ".png");

                if (!stickerFile.exists()) {
                    String url = "http://apps.example/Frames/jacket_suit_ps/sticker/s" + i + ".png";
                    URL newurl = null;
                    try {
                        newurl = new URL(url);

                        URLConnection conn = newurl.openConnection();
                        conn.connect();
                /* reading bytes in to a Buffer */
                        InputStream is = conn.getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);


                        /* decoding stream data back into image Bitmap that android understands */
                        bitmap = BitmapFactory.decodeStream(bis);

                        bis.close();
                        is.close();

                        // An undecodable answer writes no file, so a later launch downloads it again.
                        if (bitmap == null) {
                            throw new IOException("Undecodable image " + url);
                        }

                        try {
                            FileOutputStream out = new FileOutputStream(stickerFile);
                            // Saved as PNG, so any transparency in the sticker is kept.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        Log.e("Hub", "Error getting the image from server : " + e.getMessage());
                    }
                }
            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(Object result) {
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
        }
    }
}

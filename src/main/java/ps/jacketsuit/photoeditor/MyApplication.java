/*
 * Holds app-wide ad placement IDs and item counts as mutable static defaults, which Splash
 * overwrites from the server before Main2Activity reads them. On process start it runs an
 * initialization call and then installs an empty StrictMode VM policy.
 */
package ps.jacketsuit.photoeditor;

import a.b.i.a.C;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.StrictMode;

import com.facebook.ads.internal.ed;
import com.facebook.ads.internal.gg;

public class MyApplication extends Application {

    /**
     * Placeholders that stay in effect whenever the Splash fetch fails or the JSON is missing a
     * field.
     */
    public static String facebookInterstitialId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String admobBannerId = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String facebookNativeId = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String facebookBannerId = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";

    public static int suitTotal = 18;
    /**
     * wallTotal and stickerTotal set how many numbered files the Main2Activity download tasks
     * check and fetch.
     */
    public static int wallTotal = 10;
    public static int stickerTotal = 20;

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onCreate() {
        super.onCreate();

        ((ed) ((gg) C.a_7()).e()).a(this);

        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

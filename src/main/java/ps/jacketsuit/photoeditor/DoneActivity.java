/*
 * Shows the saved result image with share, album and home buttons, and fills ad layouts from the
 * ads SDK. onCreate decodes the image at Main2Activity.imagePath, wires each button to its
 * listener class, and posts DoneAdTask on the handler to run after 2000 ms. The static helpers let
 * those listener and task classes, which are given the activity, read and set its ad fields and
 * call its load and show methods. loadNativeAd builds the native ad and registers
 * DoneNativeAdListener before starting it, and the two show methods inflate a layout into the
 * native ad container, fill its views and register the title and call-to-action as clickable.
 */
package ps.jacketsuit.photoeditor;

import a.b.i.a.C;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.internal.ht;
import com.facebook.ads.internal.v;

import ui.handlers.DoneAdTask;
import ui.handlers.DoneShareClickListener;
import ui.handlers.DoneOpenAlbumListener;
import ui.handlers.DoneCloseListener;
import ui.handlers.DoneNativeAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import mehdi.sakout.fancybuttons.FancyButton;

public class DoneActivity extends Activity {
    public FancyButton shareButton ;
    public FancyButton folderButton;
    public FancyButton homeButton ;
    public Animation animation;
    public ImageView finalImage ;
    /**
     * Created with the activity on the main thread, so the runnable posted in onCreate runs on
     * that thread.
     */
    public Handler handler = new Handler();
    public Runnable delayedRunnable ;
    public ProgressDialog progressDialog ;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public NativeBannerAd nativeBannerAd ;

    public final void showNativeAd(NativeAd ad) {
        ad.h();

        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ads, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle =  adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia =  adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =  adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody =  adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel =  adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =  adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(ad.d());

        ht internalAd = (ht) ad.a_5;
        // The body stays null unless both checks on the internal objects pass; a null text leaves
        // the body view empty.
        String bodyText = null;
        if (internalAd.k()) {
            v block = internalAd.k;
            if (block.i()) {
                block.c();
                bodyText = block.e.get("body");
            }
        }

        // Shorten the body text to under 90 characters at a token boundary
        int length = 90;

        if (bodyText != null) {
            // Returning delimiters makes each space its own token, so the running sum of token
            // lengths is always a character offset into the text.
            StringTokenizer stringTokenizer = new StringTokenizer(bodyText, " ", true);
            // Only long texts are cut: a 92-character text already ending in "..." is kept, while
            // any text over 93 characters, or over 90 without that ending, is shortened.
            if (bodyText.length() > length &&
                    (bodyText.length() > length + 3 || !bodyText.endsWith("..."))) {
                int truncateAt = 0;

                // Adds tokens while the sum stays under 90 and stops at the first that doesn't fit.
                // Example: an 80-character word, a space and a 20-character word give 80, 81, then
                // 101 (stop), so the text becomes its first 81 characters plus "...".
                while (stringTokenizer.hasMoreTokens()) {
                    int newTruncateAt = truncateAt + stringTokenizer.nextToken().length();
                    if (newTruncateAt < length) {
                        truncateAt = newTruncateAt;
                    } else {
                        break;
                    }
                }

                // Zero means the first token alone reached 90 characters; for a text opening with
                // a 95-character word the loop stops at once and the text becomes its first 90
                // characters plus "...".
                if (truncateAt == 0) {
                    bodyText = bodyText.substring(0, length) + "...";
                } else {
                    bodyText = bodyText.substring(0, truncateAt) + "...";
                }
            }
        }

        nativeAdBody.setText(bodyText);
        nativeAdSocialContext.setText(ad.c());
        // INVISIBLE rather than GONE keeps the button's space in the layout when ad.f() is false.
        nativeAdCallToAction.setVisibility(ad.f() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.a());
        sponsoredLabel.setText(ad.e());

        // Only the title and the call-to-action button are registered for clicks; the body, media
        // and social text are not.
        List<View> clickableViews = new ArrayList<>();

        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        C.b();

        ad.b.a(adView, nativeAdMedia, nativeAdIcon, clickableViews);


    }
    /**
     * These static accessors are the route by which the ui.handlers classes, constructed with this
     * activity, reach its ad fields and methods.
     */
    public static void setInterstitialAd(DoneActivity activity, InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    public static InterstitialAd getInterstitialAd(DoneActivity activity) {
        return activity.interstitialAd;
    }

    public static void loadNativeAd(DoneActivity activity) {
        activity.loadNativeAd();
    }

    public static NativeAd getNativeAd(DoneActivity activity) {
        return activity.nativeAd;
    }

    public static void showNativeAd(DoneActivity activity, NativeAd ad) {
        activity.showNativeAd(ad);
    }

    public static void showNativeBannerAd(DoneActivity activity, NativeBannerAd ad) {
        activity.showNativeBannerAd(ad);
    }

    /**
     * Each call replaces the stored nativeAd; the listener is attached before g() is called so it
     * is already registered when that call runs.
     */
    public final void loadNativeAd(){
        nativeAd = new NativeAd(this, MyApplication.facebookNativeId);
        // Register the listener on the ad's internal implementation
        ((ht) nativeAd.a_5).a(new DoneNativeAdListener(this), nativeAd);
        nativeAd.g() ;
    }
    /**
     * Same steps as showNativeAd with the native_banner_ad layout, except that the choices
     * container is found inside the inflated view and there is no body or media view.
     */
    public final void showNativeBannerAd(NativeBannerAd ad) {
        ad.h();

        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(ad.a());
        nativeAdCallToAction.setVisibility(ad.f() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.d());
        nativeAdSocialContext.setText(ad.c());
        sponsoredLabel.setText(ad.e());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        ad.a(adView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.done_page);

        shareButton = findViewById(R.id.shareee);
        folderButton = findViewById(R.id.folder_folder) ;
        homeButton = findViewById(R.id.homeee);

        animation = AnimationUtils.loadAnimation(this ,R.anim.viewpush);

        // decodeFile returns null if the file is missing or cannot be decoded, and the image view
        // is then left without a bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(Main2Activity.imagePath);
        finalImage = findViewById(R.id.finalimg);
        finalImage.setImageBitmap(bitmap);

        delayedRunnable = new DoneAdTask(this);
        // Runs DoneAdTask once, 2000 ms after onCreate, on the main thread.
        handler.postDelayed(delayedRunnable , 2000);

        shareButton.setOnClickListener(new DoneShareClickListener(this));

        folderButton.setOnClickListener(new DoneOpenAlbumListener(this));

        homeButton.setOnClickListener(new DoneCloseListener(this));
    }

}

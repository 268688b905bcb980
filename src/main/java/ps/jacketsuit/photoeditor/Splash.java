/*
 * Full-screen splash that fetches a JSON config on a background thread and copies its ad IDs and
 * item counts into MyApplication's statics, then starts Main2Activity and finishes itself. A
 * failed fetch or bad JSON leaves the defaults in place and still moves on. Back presses are
 * ignored, and losing the foreground finishes the splash.
 */
package ps.jacketsuit.photoeditor;

import a.b.i.a.m;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import ui.handlers.HttpFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends m {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            setContentView(R.layout.activity_splash);
            new FetchAdIdsTask().execute("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Finishing on pause removes the splash from the back stack, so back from Main2Activity
        // does not return to it.
        super.onPause();
        finish();
    }

    /**
     * Left empty so back cannot cancel the splash while the config is loading.
     */
    @Override
    public void onBackPressed() {

    }


    @SuppressLint("StaticFieldLeak")
    private class FetchAdIdsTask extends AsyncTask {


        @Override
        protected void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {

            String text = null;

            try {
                HttpFetcher httpFetcher = new HttpFetcher();
                // Expects {"Ads_id":[{...}]} and reads only the first array element. A missing key
                // throws JSONException partway through, so fields set before it keep server values
                // and later ones keep defaults: if "admob_banner" is absent, both interstitial IDs
                // are updated but the banner ID, native IDs and all three counts stay as they
                // were.
                text = httpFetcher.fetch("http://apps.example/Ads_id/jacket_photo_suit_ps.php");

                if (text != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(text);
                        JSONArray jsonArray = jsonObject.getJSONArray("Ads_id");
                        jsonObject = jsonArray.getJSONObject(0);

                        MyApplication.facebookInterstitialId = jsonObject.getString("fb_interstitial");
                        MyApplication.admobInterstitialId = jsonObject.getString("admob_intrestial");
                        MyApplication.admobBannerId = jsonObject.getString("admob_banner");
                        MyApplication.facebookNativeId = jsonObject.getString("fb_native");
                        MyApplication.facebookBannerId = jsonObject.getString("fb_native_banner");
                        MyApplication.suitTotal = jsonObject.getInt("suit_total");
                        MyApplication.wallTotal = jsonObject.getInt("wall_total");
                        MyApplication.stickerTotal = jsonObject.getInt("sticker_total");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs after every fetch, whether it succeeded or failed, so the app always moves on to
         * Main2Activity.
         */
        @Override
        protected void onPostExecute(Object result) {
            startActivity(new Intent(getApplicationContext(), Main2Activity.class));
            finish();

        }

        @Override
        protected void onProgressUpdate(Object[] values) {
        }
    }
}

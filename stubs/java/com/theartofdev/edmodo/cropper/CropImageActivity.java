// Stand-in for the image cropper's CropImageActivity: a small working replacement. With no
// source image it asks for one (ACTION_GET_CONTENT, image/*) and shows it in a CropImageView with
// the guidelines that the options (c.e.a.a.h in "CROP_IMAGE_EXTRA_OPTIONS") ask for, over a "Crop"
// button. Crop writes the picture cut to the crop window as a PNG under the cache dir and finishes
// RESULT_OK with "CROP_IMAGE_EXTRA_RESULT"; an unreadable image finishes with 204 and the error;
// Back or a cancelled pick finishes RESULT_CANCELED. Views are built in code.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import c.e.a.a.e_2;
import c.e.a.a.h;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    public static final int PICK_IMAGE_REQUEST = 200;
    public static final int CROP_ERROR_RESULT = 204;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle == null ? null : (Uri) bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        if (savedInstanceState != null) {
            return;
        }
        if (source == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE_REQUEST);
        } else {
            load(source);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            load(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void load(Uri source) {
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("Failed to decode image: " + source);
            }
            showCropWindow(bitmap);
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
        }
    }

    private void showCropWindow(Bitmap bitmap) {
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        h options = bundle == null ? null : (h) bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        final CropImageView cropView = new CropImageView(this);
        cropView.setImageBitmap(bitmap);
        cropView.setGuidelines(options == null ? CropImageView.c_2.ON_TOUCH : options.d);
        Button cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(view -> finishWithCrop(cropView.getCroppedImage()));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(cropButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    private void finishWithCrop(Bitmap cropped) {
        try {
            File file = File.createTempFile("cropped", ".png", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Intent result = new Intent();
            result.putExtra("CROP_IMAGE_EXTRA_RESULT", new e_2(Uri.fromFile(file), null));
            setResult(RESULT_OK, result);
            finish();
        } catch (IOException e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Exception error) {
        Intent result = new Intent();
        result.putExtra("CROP_IMAGE_EXTRA_RESULT", new e_2(null, error));
        setResult(CROP_ERROR_RESULT, result);
        finish();
    }
}

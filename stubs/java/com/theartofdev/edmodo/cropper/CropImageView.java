// Stand-in for the image cropper's CropImageView: only its guidelines enum (c_2, shrunk name) is
// used by the app.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum c_2 {
        OFF, ON_TOUCH, ON
    }
}

// Stand-in for the image cropper's options (CropImageOptions, shrunk name): d is the guidelines
// mode; a() validates the options.
package c.e.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class h implements Parcelable {
    public CropImageView.c_2 d = CropImageView.c_2.ON_TOUCH;

    public h() {
    }

    /**
     * Only the guidelines mode is checked and parcelled here, while the library's options carry
     * and validate many more settings.
     */
    public void a() {
        if (d == null) {
            throw new IllegalArgumentException("Cannot set guidelines to null");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(d.name());
    }

    public static final Creator<h> CREATOR = new Creator<h>() {
        @Override
        public h createFromParcel(Parcel in) {
            h options = new h();
            options.d = CropImageView.c_2.valueOf(in.readString());
            return options;
        }

        @Override
        public h[] newArray(int size) {
            return new h[size];
        }
    };
}

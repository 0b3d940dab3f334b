// Stand-in for android-media-picker (vn.tungdx.mediapicker): MediaOptions, what the picker may
// return. The default picks one photo.
package vn.tungdx.mediapicker;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaOptions implements Parcelable {

    private final boolean canSelectPhoto;
    private final boolean canSelectVideo;
    private final boolean canSelectMultiple;

    private MediaOptions(boolean canSelectPhoto, boolean canSelectVideo, boolean canSelectMultiple) {
        this.canSelectPhoto = canSelectPhoto;
        this.canSelectVideo = canSelectVideo;
        this.canSelectMultiple = canSelectMultiple;
    }

    public static MediaOptions createDefault() {
        return new MediaOptions(true, false, false);
    }

    public boolean canSelectPhoto() {
        return canSelectPhoto;
    }

    public boolean canSelectVideo() {
        return canSelectVideo;
    }

    public boolean canSelectMultiple() {
        return canSelectMultiple;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(canSelectPhoto ? 1 : 0);
        dest.writeInt(canSelectVideo ? 1 : 0);
        dest.writeInt(canSelectMultiple ? 1 : 0);
    }

    public static final Creator<MediaOptions> CREATOR = new Creator<MediaOptions>() {
        @Override
        public MediaOptions createFromParcel(Parcel in) {
            return new MediaOptions(in.readInt() == 1, in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public MediaOptions[] newArray(int size) {
            return new MediaOptions[size];
        }
    };
}

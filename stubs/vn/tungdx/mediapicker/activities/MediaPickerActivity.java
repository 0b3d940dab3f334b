// Stand-in for android-media-picker (vn.tungdx.mediapicker): MediaPickerActivity. open(...) starts
// it for a result; it lets the user pick through the system's content chooser and answers
// RESULT_OK with the picked items under EXTRA_MEDIA_SELECTED (RESULT_CANCELED if none).
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

public class MediaPickerActivity extends Activity {

    public static final String EXTRA_MEDIA_OPTIONS = "extra_media_options";
    public static final String EXTRA_MEDIA_SELECTED = "extra_media_selected";

    private static final int REQUEST_PICK = 100;

    private MediaOptions mMediaOptions;

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra(EXTRA_MEDIA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The items picked, read from the result intent; null when there are none. */
    public static ArrayList<MediaItem> getMediaItemSelected(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getParcelableArrayListExtra(EXTRA_MEDIA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMediaOptions = getIntent().getParcelableExtra(EXTRA_MEDIA_OPTIONS);
        if (mMediaOptions == null) {
            mMediaOptions = MediaOptions.createDefault();
        }
        if (savedInstanceState == null) {
            // This stub hands picking to the system's ACTION_GET_CONTENT chooser. The library's
            // own activity shows its own grid of gallery items instead.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (mMediaOptions.canSelectPhoto() && mMediaOptions.canSelectVideo()) {
                pick.setType("*/*");
                pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                pick.setType(mMediaOptions.canSelectVideo() ? "video/*" : "image/*");
            }
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMediaOptions.canSelectMultiple());
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<MediaItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null && mMediaOptions.canSelectMultiple()) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    items.add(toItem(clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                items.add(toItem(data.getData()));
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_MEDIA_SELECTED, items);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private MediaItem toItem(Uri uri) {
        String mime = getContentResolver().getType(uri);
        boolean video = mime != null ? mime.startsWith("video/") : !mMediaOptions.canSelectPhoto();
        return new MediaItem(video ? MediaItem.VIDEO : MediaItem.PHOTO, uri);
    }
}

package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests the storage permission the gallery needs to read the device's photos.
 */
public class PermissionHelper {

    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * True while READ_EXTERNAL_STORAGE has not been granted, so the media store can't be read yet.
     */
    public boolean needsPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE; the answer arrives in the activity's
     * onRequestPermissionsResult with requestCode.
     */
    public void requestPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }
}

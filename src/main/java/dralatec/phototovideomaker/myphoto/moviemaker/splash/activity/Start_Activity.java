package dralatec.phototovideomaker.myphoto.moviemaker.splash.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ImageData;
import unnamed.PermissionHelper;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

/**
 * Start screen: holds the ad settings the rest of the app reads, and its Start button selects the
 * photos of the gallery's current folder and opens the editor.
 */
public class Start_Activity extends BaseActivity {

    private static final int REQUEST_STORAGE = 201;

    /**
     * Ad unit ids and network switches. Empty until this screen is created, so screens opened
     * directly (tests) still find an object to read.
     */
    public static AdSettings appConfig = new AdSettings();

    /**
     * The ad unit ids of both networks and their on/off switches (1 is on), from res/values/ads.xml.
     */
    public static class AdSettings {
        private String fbInter = "", fbBanner = "", fbNative = "";
        private String adMobInter = "", adMobBanner = "", adMobNative = "";
        private int isfbEnable, isAdmobEnable;

        void load(Resources res) {
            fbInter = res.getString(R.string.ad_fb_inter);
            fbBanner = res.getString(R.string.ad_fb_banner);
            fbNative = res.getString(R.string.ad_fb_native);
            adMobInter = res.getString(R.string.ad_admob_inter);
            adMobBanner = res.getString(R.string.ad_admob_banner);
            adMobNative = res.getString(R.string.ad_admob_native);
            isfbEnable = res.getInteger(R.integer.ad_is_fb_enable);
            isAdmobEnable = res.getInteger(R.integer.ad_is_admob_enable);
        }

        public String getFbInter() {
            return fbInter;
        }

        public String getFbBanner() {
            return fbBanner;
        }

        public String getFbNative() {
            return fbNative;
        }

        public String getAdMobInter() {
            return adMobInter;
        }

        public String getAdMobBanner() {
            return adMobBanner;
        }

        public String getAdMobNative() {
            return adMobNative;
        }

        public int getIsfbEnable() {
            return isfbEnable;
        }

        public int getIsAdmobEnable() {
            return isAdmobEnable;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appConfig.load(getResources());
        setContentView(R.layout.activity_start);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClicked();
            }
        });
    }

    /**
     * Goes on to the editor at once when storage can be read, otherwise asks for it first.
     */
    private void onStartClicked() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        if (permissionHelper.needsPermission()) {
            permissionHelper.requestPermission(this, REQUEST_STORAGE);
        } else {
            openEditor();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal leaves the user on this screen; the next tap asks again.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openEditor();
        }
    }

    /**
     * Reloads the gallery, selects every photo of the current folder and opens the editor. With
     * no photos there is nothing to animate, so a toast says so and this screen stays.
     */
    private void openEditor() {
        MyApplication app = MyApplication.getInstance();
        // reloadMedia also empties the old selection, so the editor gets only this folder.
        app.reloadMedia(this);
        ArrayList<ImageData> photos = app.getPhotosInBucket(app.getCurrentFolder());
        if (photos.isEmpty()) {
            Toast.makeText(this, "No photos found", Toast.LENGTH_SHORT).show();
            return;
        }
        for (ImageData photo : photos) {
            app.addPhoto(photo);
        }
        startActivity(new Intent(this, AnimationActivity1.class));
    }
}

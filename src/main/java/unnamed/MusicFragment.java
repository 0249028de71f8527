/*
 * Shows the current song name and opens SelectAudio to pick music, using request code 101. At
 * creation it loads and requests an interstitial ad, which is shown right after the picker is
 * started. When the picker returns RESULT_OK for 101, it sets MyApplication.themeLoaded, resets
 * the activity's musicPosition to 0, shows the selected theme's name and calls onMusicChanged. The
 * label falls back to a prompt when no theme or theme name is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.SelectAudio;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

public class MusicFragment extends BaseFragment implements View.OnClickListener {

    private FirebaseAnalytics analytics;
    private MyApplication app;
    private LinearLayout musicButton;
    private TextView songName;

    private AnimationActivity1 activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_music, container, false);

        analytics = FirebaseAnalytics.getInstance(getActivity());

        // Loading and requesting here, at creation, lets an ad be prepared before openAudioPicker
        // calls showInterstitialAd.
        MyApplication.loadInterstitialAd(getActivity());
        MyApplication.requestInterstitialAd();

        initViews(rootView);

        activity = (AnimationActivity1) getActivity();

        return rootView;
    }

    private void initViews(View rootView) {
        app = MyApplication.getInstance();
        musicButton = rootView.findViewById(R.id.llAddMusic);
        songName = rootView.findViewById(R.id.txtSongName);

        musicButton.setOnClickListener(this);

        // Default prompt, replaced only when both the selected theme and its name are non-null.
        songName.setText("Tap to music");

        if (app.getSelectedTheme() != null && app.getSelectedTheme().name != null) {
            songName.setText(app.getSelectedTheme().name);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llAddMusic) {
            ((AnimationActivity1) getActivity()).musicHintView.setVisibility(View.GONE);
            openAudioPicker();
        }
    }

    private void openAudioPicker() {
        Intent intent = new Intent(getActivity(), SelectAudio.class);
        // 101 must match the request code checked in onActivityResult, or the result is ignored.
        startActivityForResult(intent, 101);

        MyApplication.showInterstitialAd();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            MyApplication.themeLoaded = true;

            ((AnimationActivity1) getActivity()).musicPosition = 0;

            // Expects the picker to have set a selected theme when it returns OK; unlike
            // initViews, nothing is checked for null here.
            songName.setText(app.getSelectedTheme().name);
            ((AnimationActivity1) getActivity()).onMusicChanged();
        }
    }
}

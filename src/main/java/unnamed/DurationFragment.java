/*
 * Sets how many seconds each frame shows in AnimationActivity1, through a horizontal duration list
 * and a discrete seek bar. Seek bar values other than 6 are written straight to the activity's
 * secondsPerFrame and to MyApplication, and then onDurationChanged is called. The value 6 pauses
 * playback and opens a dialog where a value from 1 to 10 seconds can be typed or stepped. The
 * dialog's minus, plus and OK handlers all read the text field through enteredSeconds, and OK
 * applies an accepted value the same way as the seek bar does. The seek bar starts at the
 * activity's current duration cut to whole seconds.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

@SuppressLint("ValidFragment")
public class DurationFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private DurationAdapter adapter;
    private DiscreteSeekBar durationSeekBar;
    private AnimationActivity1 activity;
    /**
     * Last value reported by the seek bar, kept as a float so it can be assigned to
     * secondsPerFrame.
     */
    float selectedDuration;
    private ImageView removeIcon, plusIcon;
    private EditText secondsInput;
    private TextView okButton;
    /**
     * Scratch value for the plus and minus steps; it is reread from the text field on each tap, so
     * typed edits are kept.
     */
    float editedDuration;
    private MyApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_duration, container, false);

        initViews(rootView);

        activity = (AnimationActivity1) getActivity();

        return rootView;
    }

    private void initViews(View rootView) {
        app = MyApplication.getInstance();
        recyclerView = rootView.findViewById(R.id.rvDuration);
        // Span 1 with HORIZONTAL orientation makes the list a single row that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new ItemAnimator());
        adapter = new DurationAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        durationSeekBar = rootView.findViewById(R.id.durSeekBar);
        // The cast to int drops the fraction, so a stored 2.5 seconds shows as position 2.
        durationSeekBar.setProgress((int) ((AnimationActivity1) getActivity()).secondsPerFrame);
        durationSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                selectedDuration = value;
                // The maximum seek bar value opens a dialog for entering a custom duration
                if (value == 6) {
                    ((AnimationActivity1) getActivity()).pauseIfPlaying();
                    // A new dialog is built each time the top value is reached, and the icon,
                    // field and button fields are reassigned to its views.
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.max_duration_dialog);

                    removeIcon = dialog.findViewById(R.id.icRemove);
                    removeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Text that is not a number counts as 0. The step has no limit here;
                            // the range is checked only on OK. The text shows float form, so "6"
                            // becomes "5.0".
                            editedDuration = enteredSeconds();
                            editedDuration--;
                            secondsInput.setText(String.valueOf(editedDuration));
                        }
                    });

                    plusIcon = dialog.findViewById(R.id.icPlus);
                    plusIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same as the minus step in the other direction: "4" becomes "5.0".
                            editedDuration = enteredSeconds();
                            editedDuration++;
                            secondsInput.setText(String.valueOf(editedDuration));
                        }
                    });

                    secondsInput = dialog.findViewById(R.id.edSecond);
                    // Starts at the seek bar's top value, so pressing OK without edits applies 6
                    // seconds.
                    secondsInput.setText("6");

                    okButton = dialog.findViewById(R.id.txtOk);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both bounds are inclusive: 1 and 10 pass, 0.5 and 10.5 are refused,
                            // and text such as "abc" reads as 0 and is refused.
                            if (enteredSeconds() <= 10f && enteredSeconds() >= 1f) {
                                // The seek bar moves only for values below 6. Values of 6 and
                                // above leave it at its top position. It moves first, since its
                                // listener applies its own whole number of seconds.
                                if (enteredSeconds() < 6f) {
                                    // Example: entering 4.7 moves the bar to 4, whose listener
                                    // stores 4; the next lines then overwrite it with 4.7.
                                    durationSeekBar.setProgress((int) enteredSeconds());
                                }
                                ((AnimationActivity1) getActivity()).secondsPerFrame = enteredSeconds();
                                // The app's value is kept equal to the activity duration.
                                app.setSecondsPerFrame(((AnimationActivity1) getActivity()).secondsPerFrame);
                                Log.i("print", "onClick: " + app.getSecondsPerFrame());
                                ((AnimationActivity1) getActivity()).onDurationChanged();
                                // The dialog closes only on an accepted value; a refused one shows
                                // the toast and leaves it open for another try.
                                dialog.dismiss();
                            } else {
                                Toast.makeText(getActivity(), "Duration must be less than or equals to 10 second and more than or equals to 1 second!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    dialog.show();

                    // Current attributes are copied first so that only the width changes,
                    // stretching the dialog to the full window width.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                } else {
                    ((AnimationActivity1) getActivity()).secondsPerFrame = selectedDuration;
                    app.setSecondsPerFrame(((AnimationActivity1) getActivity()).secondsPerFrame);
                    ((AnimationActivity1) getActivity()).onDurationChanged();
                }

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
    }

    // The seconds field as a number; empty or other text counts as 0, which OK refuses.
    private float enteredSeconds() {
        try {
            return Float.parseFloat(secondsInput.getText().toString());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}

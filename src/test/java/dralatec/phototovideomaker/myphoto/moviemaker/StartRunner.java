/*
 * Prints what each screen shows while following the app on a five-photo device, from
 * Splash_Activity through Start_Activity to the editor. Each next activity is built from the
 * intent its predecessor recorded, so extras carry over as they would on a device. Once the editor
 * is open, the runner starts the queued services, waits up to two minutes for the frames, and
 * prints the seek bar and time labels.
 */
package dralatec.phototovideomaker.myphoto.moviemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Splash_Activity;
import dralatec.phototovideomaker.myphoto.moviemaker.splash.activity.Start_Activity;

/**
 * The README's start command: plays the device (TestDevice), starts the manifest's launcher
 * activity and follows the app to the editor, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void start() throws Exception {
        TestDevice.install(5, true);
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        show(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the recorded intent, so it receives whatever extras the splash put in.
        Activity start = Robolectric.buildActivity(Start_Activity.class, next).setup().get();
        show(start);
        System.out.println("-> tap Start");
        start.findViewById(R.id.btnStart).performClick();
        next = shadowOf(start).getNextStartedActivity();
        AnimationActivity1 editor = Robolectric.buildActivity(AnimationActivity1.class, next).setup().get();
        show(editor);
        TestDevice.runServices();
        // Uses the same count as TestDevice.openEditor, 30 frames per step between items; for
        // example, five items give 120.
        int frames = (editor.items.size() - 1) * 30;
        // The result is not checked, so the summary prints even after a timeout.
        TestDevice.waitForFrames(frames, 120000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("-> frames made: " + frames);
        System.out.println("   seek bar max " + editor.seekBar.getMax() + ", secondary progress "
                + editor.seekBar.getSecondaryProgress() + ", progress " + editor.seekBar.getProgress()
                + ", time " + editor.timeView.getText() + ", end " + editor.endTimeView.getText());
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible view's whole subtree is skipped, because the return comes before the
        // recursion.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print as well; empty text is left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

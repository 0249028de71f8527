package dralatec.phototovideomaker.myphoto.moviemaker;

import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;
import unnamed.ImageData;

@RunWith(RobolectricTestRunner.class)
public class TextDbgTest {
    @Test
    public void dbg() throws Exception {
        TestDevice.install(3, true);
        MyApplication app = MyApplication.getInstance();
        app.reloadMedia(app);
        for (ImageData photo : app.getPhotosInBucket(app.getCurrentFolder())) app.addPhoto(photo);
        AnimationActivity1 editor = Robolectric.buildActivity(AnimationActivity1.class).setup().get();
        ((ViewPager) editor.findViewById(R.id.mainVPager)).setCurrentItem(7);
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.ivAddText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        View o = d.findViewById(R.id.txtEnteredText);
        System.out.println("-> overlay " + o.getWidth() + "x" + o.getHeight() + " dialog root " + d.getWindow().getDecorView().getWidth());
        ((EditText) d.findViewById(R.id.edtext)).setText("Hello");
        d.findViewById(R.id.ivDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("-> thumb " + MyApplication.thumbnail + " " + (MyApplication.thumbnail == null ? "" : MyApplication.thumbnail.getWidth() + "x" + MyApplication.thumbnail.getHeight()));
        View s = editor.stickerViews.get(0);
        System.out.println("-> sticker " + s.getWidth() + "x" + s.getHeight() + " layer " + editor.stickerLayer.getWidth() + "x" + editor.stickerLayer.getHeight() + " shown " + editor.stickerLayer.isShown());
        android.graphics.Bitmap t = MyApplication.thumbnail;
        if (t != null) { int n=0; for (int y=0;y<t.getHeight();y++) for (int x=0;x<t.getWidth();x++) if (t.getPixel(x,y)==android.graphics.Color.WHITE) n++; System.out.println("-> white px " + n + " center " + Integer.toHexString(t.getPixel(t.getWidth()/2,t.getHeight()/2)));}
    }
}

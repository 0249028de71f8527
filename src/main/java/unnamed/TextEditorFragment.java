/*
 * Lets the user compose a styled text overlay and turns it into a sticker on the host screen.
 * Tapping the add-text button opens a full-screen translucent dialog, and toolbar icons in it
 * switch between typing, a font list read from the "fonts" asset folder, and a panel of color and
 * pattern galleries. The listeners record the user's choices in shared fields: the background
 * switch, its type and value, the two opacity percentages, the text color, and the Integer tags on
 * the align and shadow icons. Each time the dialog opens, the open code resets these fields. On
 * done, they are copied onto a hidden TextView, which is drawn to a bitmap, trimmed through
 * MyApplication and wrapped in a TextStickerView, then added to the host AnimationActivity1's
 * sticker layer and list. The host activity must be an AnimationActivity1, because both opening
 * the dialog and pressing done cast to it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zcw.togglebutton.ToggleButton;

import java.io.IOException;
import java.util.ArrayList;

import dralatec.phototovideomaker.myphoto.moviemaker.R;
import dralatec.phototovideomaker.myphoto.moviemaker.activity.AnimationActivity1;
import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;

@SuppressLint({"ValidFragment"})
public class TextEditorFragment extends BaseFragment implements View.OnClickListener {
    // A new Dialog is built on every tap of the add-text button; the cross and done listeners
    // reach the current one through this field to dismiss it.
    private Dialog dialog;
    private LinearLayout addTextLayout;
    private EditText editText;
    private RecyclerView fontList;
    // Set in onCreateView, so onClick relies on the view having been created before the add-text
    // button can be tapped.
    private InputMethodManager imm;
    private ColorSwatchAdapter colorAdapter;
    private LinearLayout colorLayout;
    // Receives every change of the edit box through the TextWatcher, and cycleAlignment sets its
    // gravity; done copies that gravity onto the rendered overlay.
    private TextView previewView;
    private ImageView changeTextIcon;
    private ImageView changeFontIcon;
    private ImageView changeColorIcon;
    private ImageView alignIcon;
    // Its Integer tag holds the shadow state (0 off, 1 on); toggleShadow flips it, and done reads
    // it to pick the overlay's shadow.
    private ImageView shadowToggle;
    // Hidden view that done styles and renders to a bitmap; done sets it to null afterwards, and
    // it is looked up again the next time the dialog opens.
    private TextView overlayTextView;
    private TextView doneView;
    private TextView crossView;
    private String currentFontPath;
    // Filled by loadFonts from the asset list, then each name is rewritten in place to a
    // "fonts/"-prefixed path.
    private String[] fontFiles;
    private MyApplication app;
    // Switch that decides whether the text gets a background; its listener mirrors the state into
    // backgroundEnabled.
    public ToggleButton backgroundToggle;
    // Meaning depends on backgroundType: a packed ARGB color when the type is 0, a drawable
    // resource id when it is 1. The value 0 set on open is neither a chosen color nor a pattern.
    public int backgroundValue = 0;
    // Done draws a background behind the overlay only when this is true; otherwise the overlay is
    // made transparent.
    public boolean backgroundEnabled = false;
    // 0 means backgroundValue is a color from the palette, 1 means it is a pattern resource; the
    // last gallery tapped decides which.
    public int backgroundType = 0;
    // 1 when the dialog opens, and set to 0 once a text color is picked from the text color
    // gallery.
    public int textColorType = 1;
    // Percent from 0 to 100, turned into an alpha of 0..255 by Math.round(p / 100f * 255); for
    // example 50 gives round(127.5) = 128.
    public int backgroundOpacity = 100;
    // Percent from 0 to 100 set by the text opacity bar and reapplied when a new text color is
    // picked, so a chosen color keeps the current opacity.
    public int textOpacity = 100;
    // Holds a color resource id rather than a color value, so it needs getResources().getColor
    // before use as a color.
    public int accentColor = R.color.colorAccent;
    // Reset to 2 each time the dialog opens.
    public int defaultSelection = 2;

    // Opaque packed color that done applies to the overlay; set by applyStyle and by the text
    // color gallery.
    public int textColor;

    // Label showing the current text opacity percent, updated from the text opacity bar.
    private TextView opacityText;

    // Inflates the fragment's own small layout and caches the input method service before binding,
    // because the click handlers use imm.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_edit, container, false);
        this.imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.bindViews(view);
        return view;
    }

    // Only the add-text button is wired here; every other view lives in the dialog and is looked
    // up each time it opens.
    private void bindViews(View view) {
        this.app = MyApplication.getInstance();
        this.addTextLayout = view.findViewById(R.id.ivAddText);
        this.addTextLayout.setOnClickListener(this);
    }

    // Builds a new list of 20 pattern drawable ids on each call. The pattern gallery's adapter and
    // its selection listener both call it, so a gallery position indexes the same id in both lists
    // as long as the order here is kept.
    private ArrayList<Integer> getPatternResources(Activity activity) {
        ArrayList<Integer> images = new ArrayList<>();
        images.add(R.drawable.pattern_01);
        images.add(R.drawable.pattern_02);
        images.add(R.drawable.pattern_03);
        images.add(R.drawable.pattern_04);
        images.add(R.drawable.pattern_05);
        images.add(R.drawable.pattern_06);
        images.add(R.drawable.pattern_07);
        images.add(R.drawable.pattern_08);
        images.add(R.drawable.pattern_09);
        images.add(R.drawable.pattern_10);
        images.add(R.drawable.pattern_11);
        images.add(R.drawable.pattern_12);
        images.add(R.drawable.pattern_13);
        images.add(R.drawable.pattern_14);
        images.add(R.drawable.pattern_15);
        images.add(R.drawable.pattern_16);
        images.add(R.drawable.pattern_17);
        images.add(R.drawable.pattern_20);
        images.add(R.drawable.pattern_21);
        images.add(R.drawable.pattern_22);
        return images;
    }

    // Tints all five toolbar icons white; each icon handler calls this and then tints its own icon
    // with the accent color, so only the active tool stands out.
    private void resetIconColors() {
        this.shadowToggle.setColorFilter(this.getResources().getColor(R.color.white));
        this.alignIcon.setColorFilter(this.getResources().getColor(R.color.white));
        this.changeColorIcon.setColorFilter(this.getResources().getColor(R.color.white));
        this.changeFontIcon.setColorFilter(this.getResources().getColor(R.color.white));
        this.changeTextIcon.setColorFilter(this.getResources().getColor(R.color.white));
    }

    // Reacts only to the add-text button; any other id is ignored.
    @Override
    public void onClick(View v) {
        // Pauses the host's playback, then resets all shared styling fields, so each new overlay
        // starts with no background, full opacity and default settings.
        if (v.getId() == R.id.ivAddText) {
            ((AnimationActivity1) this.getActivity()).pauseIfPlaying();
            backgroundValue = 0;
            backgroundEnabled = false;
            backgroundType = 0;
            textColorType = 1;
            backgroundOpacity = 100;
            textOpacity = 100;
            accentColor = R.color.colorAccent ;
            defaultSelection = 2;
            // Translucent theme plus the transparent window background below let the screen behind
            // stay visible around the editor.
            this.dialog = new Dialog(this.getActivity(), android.R.style.Theme_Translucent);
            this.dialog.getWindow();
            // Window features must be requested before setContentView, or the call throws.
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The status bar is hidden while the dialog is open.
            this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.dialog.setContentView(R.layout.dialog_text);
            // Views are looked up only after setContentView, because they belong to the dialog's
            // layout rather than to the fragment's view.
            this.fontList = this.dialog.findViewById(R.id.rvtext);
            this.colorLayout = this.dialog.findViewById(R.id.llColor);
            this.previewView = this.dialog.findViewById(R.id.afltext);
            this.editText = this.dialog.findViewById(R.id.edtext);
            this.changeTextIcon = this.dialog.findViewById(R.id.ivchangetext);
            this.changeFontIcon = this.dialog.findViewById(R.id.ivchangefont);
            this.changeColorIcon = this.dialog.findViewById(R.id.ivchangecolor);
            this.alignIcon = this.dialog.findViewById(R.id.ivalign);
            this.shadowToggle = this.dialog.findViewById(R.id.ivcircle);
            this.overlayTextView = this.dialog.findViewById(R.id.txtEnteredText);
            this.doneView = this.dialog.findViewById(R.id.ivDone);
            this.crossView = this.dialog.findViewById(R.id.ivCross);
            this.backgroundToggle = dialog.findViewById(R.id.toggleButton);
            this.opacityText = this.dialog.findViewById(R.id.txtOpacity);
            // The keyboard comes up at once for typing.
            this.imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // The dialog opens in text mode, so the text icon starts with the accent tint.
            this.changeTextIcon.setColorFilter(this.getResources().getColor(R.color.colorAccent));
            // Text mode hides both the font list and the color panel, shows the edit box and asks
            // for the keyboard for it.
            this.changeTextIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextEditorFragment.this.resetIconColors();
                    TextEditorFragment.this.changeTextIcon.setColorFilter(TextEditorFragment.this.getResources().getColor(R.color.colorAccent));
                    // Text, font and color modes swap which panel is shown.
                    TextEditorFragment.this.fontList.setVisibility(View.GONE);
                    TextEditorFragment.this.colorLayout.setVisibility(View.GONE);
                    TextEditorFragment.this.editText.setVisibility(View.VISIBLE);
                    TextEditorFragment.this.editText.requestFocus();
                    ((InputMethodManager) TextEditorFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(TextEditorFragment.this.editText, InputMethodManager.SHOW_IMPLICIT);
                }
            });

            // The edit box starts in the font named by FontAssets.fontName; applyStyle below sets
            // the same font on the preview as well.
            editText.setTypeface(Typeface.createFromAsset(this.getActivity().getAssets(), FontAssets.fontName));
            // Only onTextChanged does work: it copies the whole current text into previewView, so
            // the preview matches the edit box after every keystroke.
            this.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged ( final CharSequence s, final int start, final int before, final int count){
                    previewView.setText(s.toString());
                }

                @Override
                public void beforeTextChanged ( CharSequence s, int start, int count, int after){
                }

                @Override
                public void afterTextChanged (Editable s){
                }
            });

            // Font mode closes the keyboard twice over: once through the tapped icon's window
            // token and once through hideKeyboard, which uses the activity's focused view.
            this.changeFontIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextEditorFragment.this.imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    TextEditorFragment.this.resetIconColors();
                    TextEditorFragment.this.changeFontIcon.setColorFilter(TextEditorFragment.this.getResources().getColor(R.color.colorAccent));
                    TextEditorFragment.this.fontList.setVisibility(View.VISIBLE);
                    TextEditorFragment.this.colorLayout.setVisibility(View.GONE);
                    TextEditorFragment.this.hideKeyboard();
                    // Vertical, not reversed. A new layout manager and a new adapter are set
                    // on every tap of the font icon.
                    TextEditorFragment.this.fontList.setLayoutManager(new LinearLayoutManager(TextEditorFragment.this.getActivity(), RecyclerView.VERTICAL, false));
                    // loadFonts lists the assets again and attaches a fresh adapter on each tap of
                    // the font icon.
                    TextEditorFragment.this.loadFonts();
                }
            });

            // Color mode shows the color panel and hides the font list; the edit box stays
            // visible, so style changes show up on it at once.
            this.changeColorIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextEditorFragment.this.imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    TextEditorFragment.this.resetIconColors();
                    TextEditorFragment.this.changeColorIcon.setColorFilter(TextEditorFragment.this.getResources().getColor(R.color.colorAccent));
                    TextEditorFragment.this.hideKeyboard();
                    TextEditorFragment.this.fontList.setVisibility(View.GONE);
                    TextEditorFragment.this.colorLayout.setVisibility(View.VISIBLE);
                }
            });

            // Each tap moves the preview to the next alignment through cycleAlignment.
            this.alignIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextEditorFragment.this.imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    TextEditorFragment.this.resetIconColors();
                    TextEditorFragment.this.alignIcon.setColorFilter(TextEditorFragment.this.getResources().getColor(R.color.colorAccent));
                    TextEditorFragment.this.cycleAlignment();
                }
            });
            // Each tap flips the shadow on the preview and the edit box through toggleShadow.
            this.shadowToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextEditorFragment.this.imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    TextEditorFragment.this.resetIconColors();
                    TextEditorFragment.this.shadowToggle.setColorFilter(TextEditorFragment.this.getResources().getColor(R.color.colorAccent));
                    TextEditorFragment.this.toggleShadow();
                }
            });

            // Closes the dialog without making a sticker; the shared fields keep their values
            // until the next open resets them.
            this.crossView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextEditorFragment.this.dialog.dismiss();
                }
            });

            // Done turns the typed text and the recorded choices into a sticker on the host
            // screen.
            this.doneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextEditorFragment.this.imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // matches("") is true only for an empty string, so an empty box shows a toast
                    // and leaves the dialog open.
                    if (TextEditorFragment.this.editText.getText().toString().matches("")) {
                        Toast.makeText(TextEditorFragment.this.getActivity(), "Please enter text First", Toast.LENGTH_SHORT).show();
                    } else {
                        // Text of spaces only passes both checks and still becomes a sticker.
                        String text = TextEditorFragment.this.editText.getText().toString();
                        if (text.isEmpty()) {
                            Toast.makeText(TextEditorFragment.this.getActivity(), "text empty", Toast.LENGTH_SHORT).show();
                        } else {
                            // The overlay takes the typed text, the edit box's typeface, the
                            // stored opaque textColor and the preview's gravity.
                            TextEditorFragment.this.overlayTextView.setText(text);
                            TextEditorFragment.this.overlayTextView.setTypeface(TextEditorFragment.this.editText.getTypeface());
                            TextEditorFragment.this.overlayTextView.setTextColor(textColor);
                            // Alignment is read from previewView, since cycleAlignment changes
                            // gravity there and not on the edit box.
                            TextEditorFragment.this.overlayTextView.setGravity(TextEditorFragment.this.previewView.getGravity());

                            // The background is rebuilt from the shared fields rather than copied
                            // from the edit box, with the same alpha formula as elsewhere.
                            if (backgroundEnabled)
                            {
                                if (backgroundType == 0) {
                                    overlayTextView.setBackgroundColor(backgroundValue);
                                    // Example: backgroundOpacity 40 gives round(102.0) = 102 out
                                    // of 255.
                                    overlayTextView.getBackground().setAlpha(Math.round(backgroundOpacity / 100f * 255));
                                } else {
                                    // A pattern is decoded from its resource id and tiled in both
                                    // directions, so it fills the overlay at any size.
                                    BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(getActivity().getResources(), backgroundValue));
                                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                    overlayTextView.setBackgroundDrawable(drawable);
                                    overlayTextView.getBackground().setAlpha(Math.round(backgroundOpacity / 100f * 255));
                                }
                            }
                            else
                            {
                                overlayTextView.setBackgroundColor(Color.TRANSPARENT);
                            }

                            // Tag 0 clears the shadow; tag 1 gives a black shadow with radius 1.6
                            // and offset 4,4, the same values toggleShadow puts on the preview.
                            if (TextEditorFragment.this.shadowToggle.getTag().equals(0)) {
                                TextEditorFragment.this.overlayTextView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.TRANSPARENT);
                            } else if (TextEditorFragment.this.shadowToggle.getTag().equals(1)) {
                                TextEditorFragment.this.overlayTextView.setShadowLayer(1.6f, 4.0f, 4.0f, Color.BLACK);
                            }
                            // 15 px of padding on each side leaves room inside the bitmap for the
                            // shadow offset and a margin of background.
                            TextEditorFragment.this.overlayTextView.setPadding(15, 15, 15, 15);
                            // The overlay is drawn to a bitmap, put into a new ImageView and
                            // passed through MyApplication.captureView and trimTransparent; the
                            // result sits in the static MyApplication.thumbnail, which setBitmap
                            // reads below.
                            ImageView renderView = new ImageView(TextEditorFragment.this.getActivity());
                            Bitmap bitmap = TextEditorFragment.this.renderViewToBitmap(TextEditorFragment.this.overlayTextView);
                            renderView.setImageBitmap(bitmap);
                            MyApplication.thumbnail = MyApplication.captureView(renderView);
                            MyApplication.thumbnail = MyApplication.trimTransparent(MyApplication.thumbnail);
                            // Dropping the reference here means overlayTextView is only usable
                            // again after the next open looks it up.
                            TextEditorFragment.this.overlayTextView = null;
                            InputMethodManager imm = (InputMethodManager) TextEditorFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(TextEditorFragment.this.editText.getWindowToken(), 0);
                        }
                        // The creation callback is empty; the sticker gets its image from the
                        // static thumbnail just rendered.
                        final TextStickerView textSticker = new TextStickerView(TextEditorFragment.this.getActivity(), new TextStickerView.CreateListener() {
                            @Override
                            public void onCreated() {
                            }
                        });

                        // The sticker fills the host's sticker layer, is added to its list, and
                        // the host's edit clearer runs before the new sticker is selected.
                        textSticker.setBitmap(MyApplication.thumbnail);
                        ((AnimationActivity1) TextEditorFragment.this.getActivity()).stickerLayer.addView(textSticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                        ((AnimationActivity1) TextEditorFragment.this.getActivity()).stickerViews.add(textSticker);
                        ((AnimationActivity1) TextEditorFragment.this.getActivity()).editClearer.clear();
                        // Makes the new sticker the one in edit mode, taking edit mode off
                        // whichever overlay had it before.
                        TextEditorFragment.this.selectOverlay(textSticker);
                        // Delete removes the sticker from both the list and the layer; edit moves
                        // edit mode to this sticker; top reorders the list.
                        textSticker.setOperationListener(new TextStickerView.OperationListener() {
                            @Override
                            public void onDeleteClick() {
                                ((AnimationActivity1) TextEditorFragment.this.getActivity()).stickerViews.remove(textSticker);
                                ((AnimationActivity1) TextEditorFragment.this.getActivity()).stickerLayer.removeView(textSticker);
                            }

                            @Override
                            public void onEdit(TextStickerView textStickerView) {
                                ((AnimationActivity1) TextEditorFragment.this.getActivity()).editClearer.clear();
                                ((AnimationActivity1) TextEditorFragment.this.getActivity()).overlayEditor.setInEdit(false);
                                ((AnimationActivity1) TextEditorFragment.this.getActivity()).overlayEditor = textSticker;
                                ((AnimationActivity1) TextEditorFragment.this.getActivity()).overlayEditor.setInEdit(true);
                            }

                            // Only the order of stickerViews changes here; the child order inside
                            // stickerLayer is left as it is.
                            @Override
                            public void onTop(TextStickerView textStickerView) {
                                // Move the sticker to the end of the list so it is drawn on top
                                int position = ((AnimationActivity1) TextEditorFragment.this.getActivity()).stickerViews.indexOf(textSticker);
                                // Skips the move when the sticker is already last; otherwise it is
                                // removed and appended at the end.
                                if (position != ((AnimationActivity1) TextEditorFragment.this.getActivity()).stickerViews.size() - 1) {
                                    ((AnimationActivity1) TextEditorFragment.this.getActivity()).stickerViews.add(((AnimationActivity1) TextEditorFragment.this.getActivity()).stickerViews.remove(position));
                                }
                            }
                        });
                        // Reached only when the text is non-empty, so a failed check keeps the
                        // editor open.
                        dialog.dismiss();
                    }
                }
            });


            this.backgroundToggle.c();
            // Mirrors the switch into backgroundEnabled and redraws the edit box's background from
            // the stored type and value, so the preview matches what done will render.
            backgroundToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                @Override
                public void onToggle(boolean on) {
                    backgroundEnabled = on;

                    // Off sets a transparent color; the alpha call then acts on that transparent
                    // drawable.
                    if (!backgroundEnabled) {
                        editText.setBackgroundColor(Color.TRANSPARENT);
                        editText.getBackground().setAlpha(Math.round(backgroundOpacity / 100f * 255));
                    } else {
                        // On uses a color for type 0 and a tiled pattern for type 1, both with the
                        // current background opacity.
                        if (backgroundType == 0) {
                            editText.setBackgroundColor(backgroundValue);
                            editText.getBackground().setAlpha(Math.round(backgroundOpacity / 100f * 255));
                        } else {
                            BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(getActivity().getResources(), backgroundValue));
                            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            editText.setBackgroundDrawable(drawable);
                            editText.getBackground().setAlpha(Math.round(backgroundOpacity / 100f * 255));
                        }
                    }
                }
            });

            // Progress is read as a percent; example 40 gives alpha round(102.0) = 102, applied
            // with withAlpha to the current color of the text and the hint.
            SeekBar opacitySeekbar = this.dialog.findViewById(R.id.textOpacitySeekbar);
            opacitySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    opacityText.setText(String.valueOf(progress));
                    // Stored so that a later text color pick keeps this opacity.
                    textOpacity = progress;
                    editText.setTextColor(editText.getTextColors().withAlpha(Math.round(progress / 100f * 255)));
                    // The hint takes the text color list just updated, so text and hint share one
                    // alpha.
                    editText.setHintTextColor(editText.getTextColors().withAlpha(Math.round(progress / 100f * 255)));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Changes the alpha of whatever background the edit box has now, whether a color, a
            // pattern or the transparent color.
            final TextView bgOpacityText = this.dialog.findViewById(R.id.bgOpacity);
            SeekBar backgroundOpacitySeekbar = this.dialog.findViewById(R.id.textOpacityBGSeekbar);
            backgroundOpacitySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Stored so that done, the switch and later gallery picks all reuse this
                    // opacity.
                    backgroundOpacity = progress;
                    bgOpacityText.setText(String.valueOf(progress));
                    editText.getBackground().setAlpha(Math.round(progress / 100f * 255));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });


            // Text color gallery over the palette list; a position maps to the same index in each
            // new getColorPalette list, since the list is rebuilt in the same order.
            colorAdapter = new ColorSwatchAdapter(this.getActivity(), TextEditorFragment.getColorPalette(), 1);
            Gallery textColorGallery = this.dialog.findViewById(R.id.recyclerViewTxtColor);
            textColorGallery.setAdapter(colorAdapter);
            textColorGallery.setSelection(0);
            textColorGallery.setSpacing(1);
            textColorGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The stored textColor stays opaque; the edit box gets the palette color first
                    // and then the current text opacity as alpha, for example textOpacity 100
                    // gives 255.
                    textColorType = 0;
                    Log.e("print", "onItemSelected: " + TextEditorFragment.getColorPalette().get(position));
                    textColor = TextEditorFragment.getColorPalette().get(position);
                    // Setting the color first matters, because withAlpha works on the color list
                    // that was just set.
                    editText.setTextColor(TextEditorFragment.getColorPalette().get(position));
                    editText.setTextColor(editText.getTextColors().withAlpha(Math.round(textOpacity / 100f * 255)));
                    editText.setHintTextColor(TextEditorFragment.getColorPalette().get(position));
                    editText.setHintTextColor(editText.getTextColors().withAlpha(Math.round(textOpacity / 100f * 255)));

                    ((ColorSwatchAdapter) parent.getAdapter()).setSelectedPosition(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Background color gallery; colorAdapter is reassigned here, so this listener reaches
            // its own adapter through parent.getAdapter().
            colorAdapter = new ColorSwatchAdapter(this.getActivity(), TextEditorFragment.getColorPalette(), 1);
            Gallery backgroundColorGallery = this.dialog.findViewById(R.id.recyclerViewTxtBGColor);
            backgroundColorGallery.setAdapter(colorAdapter);
            backgroundColorGallery.setSelection(2);
            backgroundColorGallery.setSpacing(1);
            backgroundColorGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a color switches the background type to color even after a pattern
                    // was chosen; while the switch is off the value is only stored, for the switch
                    // or done to use later.
                    backgroundType = 0;
                    backgroundValue = TextEditorFragment.getColorPalette().get(position);

                    if (backgroundEnabled) {
                        editText.setBackgroundColor(backgroundValue);
                        editText.getBackground().setAlpha(Math.round(backgroundOpacity / 100f * 255));
                    }
                    ((ColorSwatchAdapter) parent.getAdapter()).setSelectedPosition(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // colorAdapter ends up pointing at this pattern adapter, which is the one this
            // gallery's listener marks as selected.
            colorAdapter = new ColorSwatchAdapter(this.getActivity(), this.getPatternResources(getActivity()), 2);
            Gallery patternGallery = this.dialog.findViewById(R.id.recyclerViewTxtPatternBGColor);
            patternGallery.setAdapter(colorAdapter);
            patternGallery.setSelection(3);
            patternGallery.setSpacing(1);
            patternGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Type 1 makes backgroundValue a drawable id from the same pattern list the
                    // adapter was built from.
                    backgroundType = 1;
                    backgroundValue = getPatternResources(getActivity()).get(position);

                    if (backgroundEnabled) {
                        // The pattern is shown on the edit box only while the background switch is
                        // on, tiled and at the current background opacity.
                        BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(getActivity().getResources(), backgroundValue));
                        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        editText.setBackgroundDrawable(drawable);
                        editText.getBackground().setAlpha(Math.round(backgroundOpacity / 100f * 255));
                    }

                    colorAdapter.setSelectedPosition(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The size is changed only after show(). The current attributes are copied first, so
            // only width and height change, both to MATCH_PARENT.
            this.dialog.show();
            // Copying the current attributes keeps the flags set earlier; only width and height
            // are changed.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = this.dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // The text, background, alignment tag (1, centered) and shadow tag (0, off) are reset
            // so a reopened dialog does not show the last overlay's state.
            this.editText.requestFocus();
            this.previewView.setText("");
            this.editText.setText("");
            this.editText.setBackgroundColor(Color.TRANSPARENT);
            this.alignIcon.setTag(1);
            this.alignIcon.setImageResource(R.drawable.iccentertextalignment);
            this.shadowToggle.setTag(0);
            this.shadowToggle.setImageResource(R.drawable.iccircle);
            this.previewView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
            // Sets white text and the font named by FontAssets.fontName. Either argument,
            // when empty, leaves the current value as it is.
            this.applyStyle("#ffffff", FontAssets.fontName, "");
            ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
            // The shadow tag was just set to 0, so this call turns the shadow on: every new dialog
            // starts with the shadow enabled and the circle icon in its pressed state.
            this.toggleShadow();


        }
    }

    // A null overlayEditor, as before the first sticker, skips the deselect; otherwise the
    // previous overlay leaves edit mode before the new one enters it.
    private void selectOverlay(TextStickerView overlay) {
        if (((AnimationActivity1) this.getActivity()).overlayEditor != null) {
            ((AnimationActivity1) this.getActivity()).overlayEditor.setInEdit(false);
        }

        ((AnimationActivity1) this.getActivity()).overlayEditor = overlay;
        ((AnimationActivity1) this.getActivity()).overlayEditor.setInEdit(true);

    }

    // Draws a view into a new ARGB_8888 bitmap at its width. It is laid out again first, since
    // its text has just been set; Bitmap.createBitmap throws when the width or height is 0, so the
    // view must sit inside the shown dialog.
    private Bitmap renderViewToBitmap(View view) {
        // The width is measured exactly at the current width and the height unconstrained, so
        // wrapped text takes its full height. Example: width 600 with text measuring 180 high
        // gives a 600 by 180 bitmap, since layout sets bottom to top + 180.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    // Uses the activity's focused view; when nothing has focus the call does nothing. Callers also
    // hide the keyboard through the tapped icon's window token first.
    private void hideKeyboard() {
        View view = this.getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    // Tag 1 = centered, 2 = left, 3 = right; each call moves to the next alignment
    private void cycleAlignment() {
        // Trace from open: tag 1 (center) goes to left with tag 2, then right with tag 3, then
        // back to center with tag 1.
        if (this.alignIcon.getTag().equals(1)) {
            // A tag outside 1..3 leaves everything as it is.
            this.previewView.setGravity(Gravity.LEFT);
            this.alignIcon.setImageResource(R.drawable.icalignleft);
            this.alignIcon.setTag(2);
        } else if (this.alignIcon.getTag().equals(2)) {
            this.previewView.setGravity(Gravity.RIGHT);
            this.alignIcon.setImageResource(R.drawable.icalignright);
            this.alignIcon.setTag(3);
        } else if (this.alignIcon.getTag().equals(3)) {
            this.previewView.setGravity(Gravity.CENTER);
            this.alignIcon.setImageResource(R.drawable.iccentertextalignment);
            this.alignIcon.setTag(1);
        }

    }

    // Tag 0 = no shadow, 1 = shadow on
    private void toggleShadow() {
        // Changes both the preview and the edit box, so the shadow shows while typing; done then
        // reads only the tag.
        if (this.shadowToggle.getTag().equals(0)) {
            this.shadowToggle.setImageResource(R.drawable.iccirclepressed);
            this.shadowToggle.setTag(1);
            this.previewView.setShadowLayer(1.6f, 4.0f, 4.0f, Color.BLACK);
            this.editText.setShadowLayer(1.6f, 4.0f, 4.0f, Color.BLACK);
        } else if (this.shadowToggle.getTag().equals(1)) {
            this.shadowToggle.setTag(0);
            this.shadowToggle.setImageResource(R.drawable.iccircle);
            this.previewView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.TRANSPARENT);
            this.editText.setShadowLayer(0.0f, 0.0f, 0.0f, Color.TRANSPARENT);
        }

    }

    // When listing fails the stack trace is printed and fontFiles keeps its earlier value; if it
    // is still null, no adapter is attached.
    private void loadFonts() {
        try {
            // list returns a new array on each call, so the prefixing loop below never adds
            // "fonts/" twice to the same name.
            fontFiles = this.getActivity().getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (fontFiles != null) {
            for (int i = 0; i < fontFiles.length; ++i) {
                // The prefix makes each entry a path from the asset root, which is the form
                // Typeface.createFromAsset expects.
                fontFiles[i] = "fonts/" + fontFiles[i];
            }

            // A font tap passes its path to applyStyle with an empty color, so only the typeface
            // of the preview and the edit box changes.
            FontListAdapter fontListAdapter = new FontListAdapter(fontFiles, getActivity());
            this.fontList.setAdapter(fontListAdapter);
            fontListAdapter.setOnFontSelectedListener(new FontListAdapter.OnFontSelectedListener() {
                @Override
                public void onFontSelected(View view, String path) {
                    TextEditorFragment.this.applyStyle("", path, "");
                }
            });

        }

    }

    // An empty color or font string skips that part; a non-empty color goes through
    // Color.parseColor, which throws IllegalArgumentException for strings it cannot parse.
    private void applyStyle(String textColor, String fontPath, String text) {
        if (!textColor.equals("")) {
            this.previewView.setTextColor(Color.parseColor(textColor));
            this.editText.setTextColor(Color.parseColor(textColor));
            // Stored so that done draws the overlay in this color even if no gallery color is
            // picked later.
            this.textColor = Color.parseColor(textColor);
        }

        if (!fontPath.equals("")) {
            // Both views get the same asset font, and currentFontPath records which one it was.
            this.previewView.setTypeface(Typeface.createFromAsset(this.getActivity().getAssets(), fontPath));
            this.editText.setTypeface(Typeface.createFromAsset(this.getActivity().getAssets(), fontPath));
            this.currentFontPath = fontPath;
        }

    }

    // Builds a new list of 256 parsed colors on every call, white first and black second; the
    // galleries and their listeners call it each time, so an index means the same color as long as
    // the order stays the same.
    public static ArrayList<Integer> getColorPalette() {
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(Color.parseColor("#ffffff"));
        colors.add(Color.parseColor("#000000"));


        colors.add(Color.parseColor("#ffebee"));
        colors.add(Color.parseColor("#ffcdd2"));
        colors.add(Color.parseColor("#ef9a9a"));
        colors.add(Color.parseColor("#e57373"));
        colors.add(Color.parseColor("#ef5350"));
        colors.add(Color.parseColor("#f44336"));
        colors.add(Color.parseColor("#e53935"));
        colors.add(Color.parseColor("#d32f2f"));
        colors.add(Color.parseColor("#c62828"));
        colors.add(Color.parseColor("#b71c1c"));
        colors.add(Color.parseColor("#ff8a80"));
        colors.add(Color.parseColor("#ff5252"));
        colors.add(Color.parseColor("#ff1744"));
        colors.add(Color.parseColor("#d50000"));
        colors.add(Color.parseColor("#fce4ec"));
        colors.add(Color.parseColor("#f8bbd0"));
        colors.add(Color.parseColor("#f48fb1"));
        colors.add(Color.parseColor("#f06292"));
        colors.add(Color.parseColor("#ec407a"));
        colors.add(Color.parseColor("#e91e63"));
        colors.add(Color.parseColor("#d81b60"));
        colors.add(Color.parseColor("#c2185b"));
        colors.add(Color.parseColor("#ad1457"));
        colors.add(Color.parseColor("#880e4f"));
        colors.add(Color.parseColor("#ff80ab"));
        colors.add(Color.parseColor("#ff4081"));
        colors.add(Color.parseColor("#f50057"));
        colors.add(Color.parseColor("#c51162"));
        colors.add(Color.parseColor("#f3e5f5"));
        colors.add(Color.parseColor("#e1bee7"));
        colors.add(Color.parseColor("#ce93d8"));
        colors.add(Color.parseColor("#ba68c8"));
        colors.add(Color.parseColor("#ab47bc"));
        colors.add(Color.parseColor("#9c27b0"));
        colors.add(Color.parseColor("#8e24aa"));
        colors.add(Color.parseColor("#7b1fa2"));
        colors.add(Color.parseColor("#6a1b9a"));
        colors.add(Color.parseColor("#4a148c"));
        colors.add(Color.parseColor("#ea80fc"));
        colors.add(Color.parseColor("#e040fb"));
        colors.add(Color.parseColor("#d500f9"));
        colors.add(Color.parseColor("#aa00ff"));
        colors.add(Color.parseColor("#ede7f6"));
        colors.add(Color.parseColor("#d1c4e9"));
        colors.add(Color.parseColor("#b39ddb"));
        colors.add(Color.parseColor("#9575cd"));
        colors.add(Color.parseColor("#7e57c2"));
        colors.add(Color.parseColor("#673ab7"));
        colors.add(Color.parseColor("#5e35b1"));
        colors.add(Color.parseColor("#512da8"));
        colors.add(Color.parseColor("#4527a0"));
        colors.add(Color.parseColor("#311b92"));
        colors.add(Color.parseColor("#b388ff"));
        colors.add(Color.parseColor("#7c4dff"));
        colors.add(Color.parseColor("#651fff"));
        colors.add(Color.parseColor("#6200ea"));
        colors.add(Color.parseColor("#e8eaf6"));
        colors.add(Color.parseColor("#c5cae9"));
        colors.add(Color.parseColor("#9fa8da"));
        colors.add(Color.parseColor("#7986cb"));
        colors.add(Color.parseColor("#5c6bc0"));
        colors.add(Color.parseColor("#3f51b5"));
        colors.add(Color.parseColor("#3949ab"));
        colors.add(Color.parseColor("#303f9f"));
        colors.add(Color.parseColor("#283593"));
        colors.add(Color.parseColor("#1a237e"));
        colors.add(Color.parseColor("#8c9eff"));
        colors.add(Color.parseColor("#536dfe"));
        colors.add(Color.parseColor("#3d5afe"));
        colors.add(Color.parseColor("#304ffe"));
        colors.add(Color.parseColor("#e3f2fd"));
        colors.add(Color.parseColor("#bbdefb"));
        colors.add(Color.parseColor("#90caf9"));
        colors.add(Color.parseColor("#64b5f6"));
        colors.add(Color.parseColor("#42a5f5"));
        colors.add(Color.parseColor("#2196f3"));
        colors.add(Color.parseColor("#1e88e5"));
        colors.add(Color.parseColor("#1976d2"));
        colors.add(Color.parseColor("#1565c0"));
        colors.add(Color.parseColor("#0d47a1"));
        colors.add(Color.parseColor("#82b1ff"));
        colors.add(Color.parseColor("#448aff"));
        colors.add(Color.parseColor("#2979ff"));
        colors.add(Color.parseColor("#2962ff"));
        colors.add(Color.parseColor("#e1f5fe"));
        colors.add(Color.parseColor("#b3e5fc"));
        colors.add(Color.parseColor("#81d4fa"));
        colors.add(Color.parseColor("#4fc3f7"));
        colors.add(Color.parseColor("#29b6f6"));
        colors.add(Color.parseColor("#03a9f4"));
        colors.add(Color.parseColor("#039be5"));
        colors.add(Color.parseColor("#0288d1"));
        colors.add(Color.parseColor("#0277bd"));
        colors.add(Color.parseColor("#01579b"));
        colors.add(Color.parseColor("#80d8ff"));
        colors.add(Color.parseColor("#40c4ff"));
        colors.add(Color.parseColor("#00b0ff"));
        colors.add(Color.parseColor("#0091ea"));
        colors.add(Color.parseColor("#e0f7fa"));
        colors.add(Color.parseColor("#b2ebf2"));
        colors.add(Color.parseColor("#80deea"));
        colors.add(Color.parseColor("#4dd0e1"));
        colors.add(Color.parseColor("#26c6da"));
        colors.add(Color.parseColor("#00bcd4"));
        colors.add(Color.parseColor("#00acc1"));
        colors.add(Color.parseColor("#0097a7"));
        colors.add(Color.parseColor("#00838f"));
        colors.add(Color.parseColor("#006064"));
        colors.add(Color.parseColor("#84ffff"));
        colors.add(Color.parseColor("#18ffff"));
        colors.add(Color.parseColor("#00e5ff"));
        colors.add(Color.parseColor("#00b8d4"));
        colors.add(Color.parseColor("#e0f2f1"));
        colors.add(Color.parseColor("#b2dfdb"));
        colors.add(Color.parseColor("#80cbc4"));
        colors.add(Color.parseColor("#4db6ac"));
        colors.add(Color.parseColor("#26a69a"));
        colors.add(Color.parseColor("#009688"));
        colors.add(Color.parseColor("#00897b"));
        colors.add(Color.parseColor("#00796b"));
        colors.add(Color.parseColor("#00695c"));
        colors.add(Color.parseColor("#004d40"));
        colors.add(Color.parseColor("#a7ffeb"));
        colors.add(Color.parseColor("#64ffda"));
        colors.add(Color.parseColor("#1de9b6"));
        colors.add(Color.parseColor("#00bfa5"));
        colors.add(Color.parseColor("#e8f5e9"));
        colors.add(Color.parseColor("#c8e6c9"));
        colors.add(Color.parseColor("#a5d6a7"));
        colors.add(Color.parseColor("#81c784"));
        colors.add(Color.parseColor("#66bb6a"));
        colors.add(Color.parseColor("#4caf50"));
        colors.add(Color.parseColor("#43a047"));
        colors.add(Color.parseColor("#388e3c"));
        colors.add(Color.parseColor("#2e7d32"));
        colors.add(Color.parseColor("#1b5e20"));
        colors.add(Color.parseColor("#b9f6ca"));
        colors.add(Color.parseColor("#69f0ae"));
        colors.add(Color.parseColor("#00e676"));
        colors.add(Color.parseColor("#00c853"));
        colors.add(Color.parseColor("#f1f8e9"));
        colors.add(Color.parseColor("#dcedc8"));
        colors.add(Color.parseColor("#c5e1a5"));
        colors.add(Color.parseColor("#aed581"));
        colors.add(Color.parseColor("#9ccc65"));
        colors.add(Color.parseColor("#8bc34a"));
        colors.add(Color.parseColor("#7cb342"));
        colors.add(Color.parseColor("#689f38"));
        colors.add(Color.parseColor("#558b2f"));
        colors.add(Color.parseColor("#33691e"));
        colors.add(Color.parseColor("#ccff90"));
        colors.add(Color.parseColor("#b2ff59"));
        colors.add(Color.parseColor("#76ff03"));
        colors.add(Color.parseColor("#64dd17"));
        colors.add(Color.parseColor("#f9fbe7"));
        colors.add(Color.parseColor("#f0f4c3"));
        colors.add(Color.parseColor("#e6ee9c"));
        colors.add(Color.parseColor("#dce775"));
        colors.add(Color.parseColor("#d4e157"));
        colors.add(Color.parseColor("#cddc39"));
        colors.add(Color.parseColor("#c0ca33"));
        colors.add(Color.parseColor("#afb42b"));
        colors.add(Color.parseColor("#9e9d24"));
        colors.add(Color.parseColor("#827717"));
        colors.add(Color.parseColor("#f4ff81"));
        colors.add(Color.parseColor("#eeff41"));
        colors.add(Color.parseColor("#c6ff00"));
        colors.add(Color.parseColor("#aeea00"));
        colors.add(Color.parseColor("#fffde7"));
        colors.add(Color.parseColor("#fff9c4"));
        colors.add(Color.parseColor("#fff59d"));
        colors.add(Color.parseColor("#fff176"));
        colors.add(Color.parseColor("#ffee58"));
        colors.add(Color.parseColor("#ffeb3b"));
        colors.add(Color.parseColor("#fdd835"));
        colors.add(Color.parseColor("#fbc02d"));
        colors.add(Color.parseColor("#f9a825"));
        colors.add(Color.parseColor("#f57f17"));
        colors.add(Color.parseColor("#ffff8d"));
        colors.add(Color.parseColor("#ffff00"));
        colors.add(Color.parseColor("#ffea00"));
        colors.add(Color.parseColor("#ffd600"));
        colors.add(Color.parseColor("#fff8e1"));
        colors.add(Color.parseColor("#ffecb3"));
        colors.add(Color.parseColor("#ffe082"));
        colors.add(Color.parseColor("#ffd54f"));
        colors.add(Color.parseColor("#ffca28"));
        colors.add(Color.parseColor("#ffc107"));
        colors.add(Color.parseColor("#ffb300"));
        colors.add(Color.parseColor("#ffa000"));
        colors.add(Color.parseColor("#ff8f00"));
        colors.add(Color.parseColor("#ff6f00"));
        colors.add(Color.parseColor("#ffe57f"));
        colors.add(Color.parseColor("#ffd740"));
        colors.add(Color.parseColor("#ffc400"));
        colors.add(Color.parseColor("#ffab00"));
        colors.add(Color.parseColor("#fff3e0"));
        colors.add(Color.parseColor("#ffe0b2"));
        colors.add(Color.parseColor("#ffcc80"));
        colors.add(Color.parseColor("#ffb74d"));
        colors.add(Color.parseColor("#ffa726"));
        colors.add(Color.parseColor("#ff9800"));
        colors.add(Color.parseColor("#fb8c00"));
        colors.add(Color.parseColor("#f57c00"));
        colors.add(Color.parseColor("#ef6c00"));
        colors.add(Color.parseColor("#e65100"));
        colors.add(Color.parseColor("#ffd180"));
        colors.add(Color.parseColor("#ffab40"));
        colors.add(Color.parseColor("#ff9100"));
        colors.add(Color.parseColor("#ff6d00"));
        colors.add(Color.parseColor("#fbe9e7"));
        colors.add(Color.parseColor("#ffccbc"));
        colors.add(Color.parseColor("#ffab91"));
        colors.add(Color.parseColor("#ff8a65"));
        colors.add(Color.parseColor("#ff7043"));
        colors.add(Color.parseColor("#ff5722"));
        colors.add(Color.parseColor("#f4511e"));
        colors.add(Color.parseColor("#e64a19"));
        colors.add(Color.parseColor("#d84315"));
        colors.add(Color.parseColor("#bf360c"));
        colors.add(Color.parseColor("#ff9e80"));
        colors.add(Color.parseColor("#ff6e40"));
        colors.add(Color.parseColor("#ff3d00"));
        colors.add(Color.parseColor("#dd2c00"));
        colors.add(Color.parseColor("#efebe9"));
        colors.add(Color.parseColor("#d7ccc8"));
        colors.add(Color.parseColor("#bcaaa4"));
        colors.add(Color.parseColor("#a1887f"));
        colors.add(Color.parseColor("#8d6e63"));
        colors.add(Color.parseColor("#795548"));
        colors.add(Color.parseColor("#6d4c41"));
        colors.add(Color.parseColor("#5d4037"));
        colors.add(Color.parseColor("#4e342e"));
        colors.add(Color.parseColor("#3e2723"));
        colors.add(Color.parseColor("#fafafa"));
        colors.add(Color.parseColor("#f5f5f5"));
        colors.add(Color.parseColor("#eeeeee"));
        colors.add(Color.parseColor("#e0e0e0"));
        colors.add(Color.parseColor("#bdbdbd"));
        colors.add(Color.parseColor("#9e9e9e"));
        colors.add(Color.parseColor("#757575"));
        colors.add(Color.parseColor("#616161"));
        colors.add(Color.parseColor("#424242"));
        colors.add(Color.parseColor("#212121"));
        colors.add(Color.parseColor("#eceff1"));
        colors.add(Color.parseColor("#cfd8dc"));
        colors.add(Color.parseColor("#b0bec5"));
        colors.add(Color.parseColor("#90a4ae"));
        colors.add(Color.parseColor("#78909c"));
        colors.add(Color.parseColor("#607d8b"));
        colors.add(Color.parseColor("#546e7a"));
        colors.add(Color.parseColor("#455a64"));
        colors.add(Color.parseColor("#37474f"));
        colors.add(Color.parseColor("#263238"));
        return colors;
    }

}

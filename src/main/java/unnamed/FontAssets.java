package unnamed;

/**
 * Holds the asset path of the default text font.
 */
public class FontAssets {

    public static String fontName = "fonts/Brushie_Brushie.otf";
}

package unnamed;

/**
 * One theme button: the drawable shown when it is selected and the one shown when it is not.
 */
public class ThemeOption {
    public final int selectedResId;
    public final int unselectedResId;

    public ThemeOption(int selectedResId, int unselectedResId) {
        this.selectedResId = selectedResId;
        this.unselectedResId = unselectedResId;
    }
}

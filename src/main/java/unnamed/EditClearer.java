package unnamed;

/**
 * Ends edit mode on whatever sticker or text overlay is being edited.
 */
public interface EditClearer {
    void clear();
}

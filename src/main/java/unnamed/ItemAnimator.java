package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The item animator of the tab lists: RecyclerView's default add, remove and change animations.
 */
public class ItemAnimator extends DefaultItemAnimator {
}

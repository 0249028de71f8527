package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The common base of the editor's tab fragments.
 */
public class BaseFragment extends Fragment {
}

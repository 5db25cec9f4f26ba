package exitpage;

import androidx.fragment.app.Fragment;

/** A page whose close button finishes its activity (the click hub's case 10). */
public class FinishableFragment extends Fragment {
}

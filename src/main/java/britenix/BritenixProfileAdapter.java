package britenix;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.britenix.data.BritenixProfile;

import java.util.ArrayList;

/** Adapter of the saved text-art profiles; tells its listener when the list runs empty. */
public abstract class BritenixProfileAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final ArrayList<BritenixProfile> profiles = new ArrayList<>();
    public Listener listener;

    public interface Listener {
        /** The visibility the page's empty view takes after a profile is removed. */
        void onEmptyVisibility(int visibility);
    }
}

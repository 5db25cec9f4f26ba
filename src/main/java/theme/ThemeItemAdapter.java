package theme;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Adapter of theme items: a tap on an item hands it to {@link #onThemeItemClick}. */
public abstract class ThemeItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Function1<Item, Unit> onThemeItemClick;
}

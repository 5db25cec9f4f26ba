/*
 * Wraps a root view and caches findViewById results by id in a SparseArray. The chained setters
 * act on current, which the constructor sets to the root. holderFor wraps a cached child view in a
 * new holder.
 */
package widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import java.util.WeakHashMap;

public final class ViewHolder {
    private static WeakHashMap<View, ViewHolder> VISITED_VIEW = new WeakHashMap<>();

    public View root, current;

    public final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View root) {
        this.root = this.current = root;
    }

    public ViewHolder holderFor(@IdRes int id) {
        View view = findCachedView(id);
        return new ViewHolder(view);
    }

    public View findCachedView(@IdRes int id) {
        View view = views.get(id);
        if (view != null) {
            return view;
        }
        // When the id is not found, or root is null, null is stored. Because SparseArray.get
        // returns null for it, the next lookup of that id searches again.
        if (root != null) {
            view = root.findViewById(id);
        }

        views.put(id,view);
        return view;
    }

    public Context getContext() {
        return root != null ? root.getContext() : null;
    }

    public ViewHolder setVisibility(int visibility) {
        // Visibility is set only when it differs, which skips redundant calls.
        if (current != null && current.getVisibility() != visibility) {
            current.setVisibility(visibility);
        }
        return this;
    }

    public ViewHolder setClickListener(View.OnClickListener listener) {
        if (current != null) {
            current.setOnClickListener(listener);
        }
        return this;
    }

    public ViewHolder addChild(@NonNull View childView) {
        // A child is added only when current is a ViewGroup. Otherwise the call does nothing but
        // still returns this for chaining.
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).addView(childView);
        }
        return this;
    }
}

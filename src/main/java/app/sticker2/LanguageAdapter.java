package app.sticker2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;

/**
 * The keyboard languages in a list (each checked when the keyboard offers it), filtered by the
 * searched text. items are all languages searched in; pinnedKeys the active ones, otherKeys the rest.
 */
public final class LanguageAdapter extends BaseAdapter implements Filterable {
    public final ArrayList<LocaleLayout> items = new ArrayList<>();
    public final ArrayList<LocaleLayout> shown = new ArrayList<>();
    public final HashSet<String> pinnedKeys = new HashSet<>();
    public final HashSet<String> otherKeys = new HashSet<>();

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public LocaleLayout getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : (CheckedTextView) View.inflate(parent.getContext(), android.R.layout.simple_list_item_multiple_choice, null);
        LocaleLayout language = getItem(position);
        view.setText(language.getDisplayName());
        view.setChecked(SubtypeContainer.getInstance().activeSubtypes.contains(language));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                ArrayList<LocaleLayout> found = new ArrayList<>();
                for (LocaleLayout language : items) {
                    if (language.getDisplayName().toLowerCase(Locale.ROOT).contains(text)
                            || language.locale.toLowerCase(Locale.ROOT).startsWith(text)) {
                        found.add(language);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shown.clear();
                shown.addAll((ArrayList<LocaleLayout>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}

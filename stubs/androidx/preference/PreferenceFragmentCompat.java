// Stand-in for AndroidX Preference (androidx.preference): a fragment that inflates a preference XML
// (PreferenceScreen, PreferenceCategory, CheckBoxPreference, ListPreference, Preference or a class name),
// shows the visible preferences as rows of a RecyclerView (categories as headers, nested screens as one
// row), handles row clicks and opens a choice dialog for list preferences.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;

public abstract class PreferenceFragmentCompat extends Fragment {
    private PreferenceManager preferenceManager;
    private PreferenceScreen preferenceScreen;
    private RecyclerView listView;
    private final RowAdapter adapter = new RowAdapter();
    private int dividerHeight = -1;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(requireContext());
        preferenceManager.setFragment(this, adapter::refresh);
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new RecyclerView(inflater.getContext());
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(adapter);
        adapter.refresh();
        return listView;
    }

    @Override
    public void onDestroyView() {
        listView = null;
        super.onDestroyView();
    }

    public final RecyclerView getListView() {
        return listView;
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    public void setPreferenceScreen(PreferenceScreen screen) {
        preferenceScreen = screen;
        PreferenceGroup.attachTree(screen, preferenceManager);
        adapter.refresh();
    }

    public void addPreferencesFromResource(int preferencesResId) {
        Context context = requireContext();
        PreferenceScreen inflated;
        try (XmlResourceParser parser = context.getResources().getXml(preferencesResId)) {
            inflated = (PreferenceScreen) inflate(context, parser);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot inflate preferences " + preferencesResId, e);
        }
        if (preferenceScreen == null) {
            setPreferenceScreen(inflated);
        } else {
            while (inflated.getPreferenceCount() > 0) {
                Preference p = inflated.getPreference(0);
                inflated.removePreference(p);
                preferenceScreen.addPreference(p);
            }
        }
    }

    public <T extends Preference> T findPreference(CharSequence key) {
        return preferenceScreen == null ? null : preferenceScreen.findPreference(key);
    }

    public void setDividerHeight(int height) {
        dividerHeight = height;
        adapter.refresh();
    }

    /** Shows the dialog of a dialog preference; list preferences get a single-choice list. */
    public void onDisplayPreferenceDialog(Preference preference) {
        if (!(preference instanceof ListPreference)) {
            throw new IllegalArgumentException("Cannot display dialog for an unknown Preference type: "
                    + preference.getClass().getSimpleName());
        }
        final ListPreference list = (ListPreference) preference;
        new AlertDialog.Builder(requireContext())
                .setTitle(list.getTitle())
                .setSingleChoiceItems(list.getEntries(), list.findIndexOfValue(list.getValue()), (dialog, which) -> {
                    list.setValue(list.getEntryValues()[which].toString());
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static Preference inflate(Context context, XmlResourceParser parser) throws Exception {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        Deque<PreferenceGroup> stack = new java.util.LinkedList<>(); // holds null for a leaf
        Preference root = null;
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG) {
                Preference p = create(context, parser.getName(), attrs);
                if (stack.isEmpty()) {
                    root = p;
                } else {
                    stack.peek().addPreference(p);
                }
                if (p instanceof PreferenceGroup) {
                    stack.push((PreferenceGroup) p);
                } else {
                    stack.push(null);
                }
            } else if (type == XmlPullParser.END_TAG) {
                stack.pop();
            }
        }
        return root;
    }

    private static Preference create(Context context, String tag, AttributeSet attrs) throws Exception {
        switch (tag) {
            case "PreferenceScreen":
                return new PreferenceScreen(context, attrs);
            case "PreferenceCategory":
                return new PreferenceCategory(context, attrs);
            case "CheckBoxPreference":
                return new CheckBoxPreference(context, attrs);
            case "ListPreference":
                return new ListPreference(context, attrs);
            case "Preference":
                return new Preference(context, attrs);
            default:
                String name = tag.indexOf('.') < 0 ? "androidx.preference." + tag : tag;
                return (Preference) Class.forName(name).getConstructor(Context.class, AttributeSet.class)
                        .newInstance(context, attrs);
        }
    }

    private final class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        private final List<Preference> rows = new ArrayList<>();

        void refresh() {
            rows.clear();
            if (preferenceScreen != null) {
                flatten(preferenceScreen);
            }
            notifyDataSetChanged();
        }

        private void flatten(PreferenceGroup group) {
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                Preference p = group.getPreference(i);
                if (!p.isVisible()) {
                    continue;
                }
                rows.add(p);
                if (p instanceof PreferenceCategory) {
                    flatten((PreferenceGroup) p);
                }
            }
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            holder.bind(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    private final class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView summary;
        final CheckBox checkBox;
        final View divider;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setPadding(pad, pad / 2, pad, pad / 2);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            summary = new TextView(context);
            texts.addView(title);
            texts.addView(summary);
            line.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            checkBox = new CheckBox(context);
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            line.addView(checkBox);
            row.addView(line);
            divider = new View(context);
            divider.setBackgroundColor(Color.LTGRAY);
            row.addView(divider);
        }

        void bind(final Preference p) {
            boolean header = p instanceof PreferenceCategory;
            title.setText(p.getTitle());
            title.setTypeface(null, header ? Typeface.BOLD : Typeface.NORMAL);
            CharSequence text = p.getSummary();
            if (p instanceof ListPreference && text == null) {
                ListPreference list = (ListPreference) p;
                int index = list.findIndexOfValue(list.getValue());
                text = index >= 0 && list.getEntries() != null ? list.getEntries()[index] : null;
            }
            summary.setText(text);
            summary.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            checkBox.setVisibility(p instanceof CheckBoxPreference ? View.VISIBLE : View.GONE);
            if (p instanceof CheckBoxPreference) {
                checkBox.setChecked(((CheckBoxPreference) p).isChecked());
            }
            boolean enabled = p.isEnabled() || !p.getShouldDisableView();
            title.setEnabled(enabled);
            summary.setEnabled(enabled);
            checkBox.setEnabled(enabled);
            int height = dividerHeight < 0 ? 1 : dividerHeight;
            divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            divider.setVisibility(height == 0 ? View.GONE : View.VISIBLE);
            itemView.setOnClickListener(header ? null : v -> p.performClick());
        }
    }
}

/*
 * Backs an expandable list of keyboard sounds with two groups: type 0 for stored sounds that are
 * bought or free, and type 1 for built-in and available sounds. reloadSounds rebuilds both lists,
 * marks part of the built-in list as locked from a remote percentage, and then calls
 * refreshSelection. filterSounds then drops any non-default sound that is neither in boughtNames
 * nor the current selection. The bind step reads the shared selectedSound and editMode to choose
 * the icon, the visible indicators and the click handlers. The names in boughtNames are restored
 * in the constructor and saved whenever a newly selected sound is added.
 */
package app.sound2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.camera.core.impl.o_2;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker2.StickerBaseAdapter;
import app.theme.Theme2;
import app.theme.ThemeManager;
import app.viewholder.DrawableLoadListener;
import app.viewholder.ThemeViewHolder;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.sound.SoundService;
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;
import com.zalrara.modulesystem.SystemContext;

import app.featureconfig.FeatureConfigManager;
import app.startup.AppSettings;
import app.startup2.AppContextHolder;
import app.sound4.SoundManager;
import prefs.DauPrefs;
import util.FileUtils;
import util.Logger;
import util.PrefUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class SoundAdapter2 extends StickerBaseAdapter {
    /**
     * Child list for group type 1, rebuilt by reloadSounds and then cut down by filterSounds.
     */
    public ArrayList<Sound> localSounds = new ArrayList<>();
    /**
     * Child list for group type 0, filled from the stored sound files listed by
     * SoundManager.loadKeys.
     */
    public ArrayList<Sound> boughtSounds = new ArrayList<>();
    /**
     * Set by filterSounds when the current sound setting ends with a sound's name or package name.
     * It is never reset there, so a match from an earlier list or call stays.
     */
    public Sound selectedSound;
    public SoundAdapter2.SoundClickListener listener;
    /**
     * Sound names, or package names where the name is empty, that count as owned. The set is
     * restored from a LoganSquare JSON string list.
     */
    public final HashSet<String> boughtNames = new HashSet<>();
    public final RecyclerViewExpandableItemManager expandableManager;
    /**
     * While true, clicks are ignored, the selection mark is hidden and delete buttons show for
     * type 5 sounds.
     */
    public boolean editMode = false;

    public interface SoundClickListener {}

    public SoundAdapter2(String[] groupData, RecyclerViewExpandableItemManager expandableManager) {
        super(groupData);
        this.expandableManager = expandableManager;
        setHasStableIds(true);
        // A missing or empty preference, or a list that fails to parse, leaves boughtNames empty.
        // An empty parsed list does not clear the set either.
        String localBoughtSounds = DauPrefs.getString("pref_local_bought_sounds", "");
        try {
            List<String> list = LoganSquare.parseList(localBoughtSounds, String.class);
            if (list != null && !list.isEmpty()) {
                boughtNames.clear();
                boughtNames.addAll(list);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View itemView = o_2.c(parent, R.layout.sound_local_item, parent, false);
        return new ThemeViewHolder(itemView);
    }

    @Override
    public final void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        // The group's type, not its position, picks the list, because group 0 is absent when
        // boughtSounds is empty.
        int viewType = getGroupType(groupPosition);
        Sound sound = null;
        if (viewType == 0) {
            sound = boughtSounds.get(childPosition);
        }
        if (viewType == 1) {
            sound = localSounds.get(childPosition);
        }

        if (sound != null) {
            // Even and odd children swap their start and end margins, so the two columns mirror
            // each other. The layout params are set only when they differ, because setLayoutParams
            // asks for a new layout on every call.
            if (childPosition % 2 == 0) {
                final ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) viewHolder.cardView.getLayoutParams();
                if (params.getMarginStart() != viewHolder.bottomPadding || params.getMarginEnd() != viewHolder.topPadding) {
                    params.setMarginStart(viewHolder.bottomPadding);
                    params.setMarginEnd(viewHolder.topPadding);
                    viewHolder.cardView.setLayoutParams(params);
                }
            } else {
                final ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) viewHolder.cardView.getLayoutParams();
                if (params.getMarginStart() != viewHolder.topPadding || params.getMarginEnd() != viewHolder.bottomPadding) {
                    params.setMarginStart(viewHolder.topPadding);
                    params.setMarginEnd(viewHolder.bottomPadding);
                    viewHolder.cardView.setLayoutParams(params);
                }
            }
            // Type 3 sounds live in another installed package. Their display name is replaced by
            // that app's label on each bind, and a missing package keeps the old name.
            if (sound.type == 3) {
                PackageManager packageManager = viewHolder.imageView.getContext().getPackageManager();
                try {
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(sound.pkgName, 0);
                    sound.name = (String) packageManager.getApplicationLabel(appInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            boolean isSelected = false;
            // Type 4 shows the current theme's background, or the app icon when there is none.
            if (sound.type == 4) {
                Theme2 currentTheme = ThemeManager.Holder.INSTANCE.currentTheme;
                Drawable background = null;
                if (currentTheme != null) {
                    background = currentTheme.getBackground();
                }
                if (background == null) {
                    viewHolder.imageView.setImageResource(R.drawable.ic_icon);
                } else {
                    viewHolder.imageView.setImageDrawable(background);
                }
                viewHolder.superThemeIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.superThemeIcon.setVisibility(View.GONE);
                if (sound.type == 5) {
                    Glide.with(viewHolder.imageView.getContext())
                            .load(sound.preview)
                            .listener(new DrawableLoadListener())
                            .into(viewHolder.imageView);
                } else {
                    Context context = viewHolder.imageView.getContext();
                    Resources resources = context.getResources();
                    int identifier;
                    if (sound.type == 3) {
                        try {
                            // The drawable id is looked up inside the sound's own package, so the
                            // package's context must be kept to load it.
                            context = viewHolder.imageView.getContext().createPackageContext(sound.pkgName, Context.CONTEXT_IGNORE_SECURITY);
                            identifier = context.getResources().getIdentifier("ic_preview", "drawable", sound.pkgName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            identifier = 0;
                        }
                    } else {
                        identifier = resources.getIdentifier(sound.icon, "drawable", context.getPackageName());
                    }
                    // A zero id means the lookup failed. The context is switched back to the app's
                    // own context, because the fallback id belongs to this app.
                    if (identifier == 0) {
                        context = viewHolder.imageView.getContext();
                        identifier = R.drawable.sound_item_img;
                    }
                    try {
                        viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(context, identifier));
                    } catch (Exception e) {
                        e.printStackTrace();
                        viewHolder.imageView.setImageResource(R.drawable.sound_item_img);
                    }
                }
            }

            // Only type 5 sounds offer deletion.
            if (editMode && sound.type == 5) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteButton.setVisibility(View.GONE);
            }

            if (viewHolder.previewHint != null) {
                viewHolder.previewHint.setVisibility(View.GONE);
            }
            if (selectedSound != null && !editMode) {
                if (sound.equals(this.selectedSound)) {
                    viewHolder.selectedView.setVisibility(View.VISIBLE);
                    isSelected = true;
                } else {
                    viewHolder.selectedView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.selectedView.setVisibility(View.GONE);
            }
            // The click handlers are attached only while a listener is set. A selected item gets
            // no click handler, so tapping the current sound does nothing.
            if (listener != null) {
                if (!isSelected) {
                    viewHolder.itemView.setOnClickListener(new SoundItemClickRefresh(this, sound, groupPosition, childPosition));
                } else {
                    if (isSelected)
                        viewHolder.itemView.setOnClickListener(null);
                    else
                        viewHolder.itemView.setOnClickListener(new SoundItemClick(this, sound, groupPosition, childPosition));
                }
                viewHolder.deleteButton.setOnClickListener(new SoundRemoveClick(this, sound, groupPosition, childPosition));
            }
        }
    }

    @Override
    public final int getChildCount(int groupPosition) {
        int viewType = getGroupType(groupPosition);
        if (viewType == 0) {
            return boughtSounds.size();
        }
        if (viewType == 1) {
            return localSounds.size();
        }
        // Any group type other than 0 or 1 has no children.
        return 0;
    }

    public final void reloadSounds() {
        // All three lists are cleared first, so repeated reloads do not duplicate entries.
        groups.clear();
        boughtSounds.clear();
        localSounds.clear();
        ArrayList<Sound> allSounds = ((SoundService) SystemContext.getInstance().getSystemService("kika_sound")).querySoundsFromLocal();
        allSounds.addAll(SoundManager.getInstance().getAvailableSounds());
        int index;
        if (!allSounds.isEmpty()) {
            ExecutorService executor = FeatureConfigManager.EXECUTOR;
            String lockPercentValue = FeatureConfigManager.Holder.INSTANCE.getString("sound_lock_percent", "0");
            int lockPercent;
            try {
                lockPercent = Integer.parseInt(lockPercentValue);
            } catch (Exception e) {
                e.printStackTrace();
                lockPercent = 0;
            }
            int size = allSounds.size();
            // sounds before this index are free, the configured percentage of the rest is locked
            int freeCount = size <= 3 ? 0 : Math.max(3, size - (int) Math.ceil(lockPercent / 100.0F * (size - 3)));
            index = 0;
            int limit;
            for (limit = freeCount; index < allSounds.size(); ++index) {
                Sound localSound = allSounds.get(index);
                if (index < limit) {
                    localSound.vip_status = 0;
                    localSounds.add(localSound);
                } else {
                    localSound.vip_status = 1;
                    localSounds.add(allSounds.get(index));
                }
            }
        }
        // Each key names a file holding one Sound as JSON. A key whose file cannot be read, is
        // empty or fails to parse is skipped.
        ArrayList<String> soundKeys = SoundManager.getInstance().loadKeys();
        if (soundKeys != null && !soundKeys.isEmpty()) {
            for (index = 0; index < soundKeys.size(); ++index) {
                String key = soundKeys.get(index);
                Sound storedSound;
                try {
                    String json = FileUtils.readString(AppContextHolder.getInstance().getContext(), key);
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            storedSound = new Gson().fromJson(json, Sound.class);
                        } catch (Exception e) {
                            Logger.logException(e);
                            storedSound = null;
                        }
                    } else {
                        storedSound = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    storedSound = null;
                }
                // A stored sound is kept when it is not locked, or when its key is in boughtNames.
                if (storedSound != null && (storedSound.vip_status != 1 || boughtNames.contains(key))) {
                    boughtSounds.add(storedSound);
                }
            }
        }

        // This runs before the groups are built, so a list that filtering empties gets no group.
        refreshSelection();

        // Group 0 is added before group 1, so bought sounds come first when both lists have items.
        if (boughtSounds.size() > 0) {
            groups.add(0);
        }
        if (localSounds.size() > 0) {
            groups.add(1);
        }
        notifyDataSetChanged();
        // The call runs once for each group index after the data change has been signalled.
        for (int i = 0; i < groups.size(); i++) {
            expandableManager.c(i);
        }
    }

    public final void refreshSelection() {
        // Index 0, "Sound Off", is both the default when no sound is saved and the name matched
        // when a theme sound is redirected.
        String[] localSoundNames = new String[]{"Sound Off", "Default"};
        Theme2 currentTheme = ThemeManager.Holder.INSTANCE.currentTheme;
        AppContextHolder.getInstance().getContext();
        String name = AppSettings.getCurrentSound(localSoundNames[0]);
        // Redirect the sound to default if we are NOT using an animated theme
        if ((currentTheme == null || !currentTheme.isAnimated()) && "Theme.Sound".equals(name)) {
            name = localSoundNames[0];
            AppContextHolder.getInstance().getContext();
            AppSettings.setCurrentSound("Default");
        }
        // The local list is filtered first, so a match found there can be replaced by a later
        // match in boughtSounds.
        filterSounds(localSounds, name);
        filterSounds(boughtSounds, name);
    }

    public final void filterSounds(ArrayList<Sound> sounds, String name) {
        ArrayList<Sound> validatedSounds = new ArrayList<>();
        for (Sound sound : sounds) {
            // Matching uses endsWith, so a saved value with any prefix before the sound's name or
            // package still selects it.
            if (!TextUtils.isEmpty(sound.name) && name.endsWith(sound.name)) {
                selectedSound = sound;
            } else if (!TextUtils.isEmpty(sound.pkgName) && name.endsWith(sound.pkgName)) {
                selectedSound = sound;
            }
            // This is the same key form used in boughtNames: the name, or the package name when
            // the name is empty.
            String soundKey = TextUtils.isEmpty(sound.name) ? sound.pkgName : sound.name;
            // The two built-in entries are always kept, whether or not they are owned.
            if ("Sound Off".equals(sound.name) || "Default".equals(sound.name)) {
                validatedSounds.add(sound);
            } else {
                if (boughtNames.contains(soundKey)) {
                    validatedSounds.add(sound);
                } else if (sound == selectedSound || sound.equals(selectedSound)) {
                    validatedSounds.add(sound);
                    boughtNames.add(soundKey);
                    try {
                        PrefUtils.putString("pref_local_bought_sounds", LoganSquare.serialize(new ArrayList(boughtNames)));
                    } catch (IOException e) {
                        // the stored list stays as it was
                    }
                }
            }
        }
        // The list is replaced in place, so the adapter's own fields show the filtered result.
        sounds.clear();
        sounds.addAll(validatedSounds);
    }
}

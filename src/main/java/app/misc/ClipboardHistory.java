/*
 * Keeps a history of up to 50 clipboard texts, newest first, fed by the system's primary clip
 * change callback while the clip switch preference is on. The constructor registers the listener,
 * builds four welcome items, then loads the saved list on an IO worker. The loaded list replaces
 * items, which stays null until then. addClip, removeAll and updateItem change the in-memory list
 * and then call saveItems. saveItems writes the list on an IO worker and then posts the new size
 * to the panel reached through target. Added items also go to each registered ClipListener.
 */
package app.misc;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.applovin.impl.adview.d0_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;
import com.bralerix.model.app.ClipBoardItem;

import app.startup2.AppContextHolder;
import app.dispatch2.ResultDispatcher;
import clipboard2.ClipboardPanel;
import util.FileUtils;
import util.Logger;
import util.PrefUtils;

import event.EmojiEvent;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClipboardHistory implements ClipboardManager.OnPrimaryClipChangedListener {
    private static final int MAX_ITEM_COUNT = 50;
    private static final String FILE_NAME = "sClipDataFile";
    private static final String PREF_CLIP_SWITCH = "pref_clip_switch";
    public static ClipboardHistory sInstance;
    public ClipboardManager clipboardManager;
    public CopyOnWriteArrayList<ClipListener> listeners;
    public List<ClipBoardItem> items;
    public ArrayList<ClipBoardItem> defaultItems;
    /**
     * SystemClock.elapsedRealtime of the last clip that addClip actually inserted; 0 means none
     * has been inserted since this instance was created, which hasRecentClip relies on.
     */
    public long lastChangeTime = 0;
    /**
     * When set, saveItems casts this to ResultDispatcher and reads its target as a ClipboardPanel,
     * so any other implementation fails there.
     */
    public ClipTarget target;

    public ClipboardHistory() {
        Context context = AppContextHolder.getInstance().getContext();
        try {
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Without a clipboard service, or if registration fails below, the constructor stops early
        // and leaves listeners, defaultItems and items null; the rest of the class null-checks
        // them.
        if (clipboardManager == null) {
            return;
        }
        try {
            clipboardManager.addPrimaryClipChangedListener(this);
        } catch (Exception ignore) {
            return;
        }
        listeners = new CopyOnWriteArrayList<>();
        defaultItems = new ArrayList<>();
        ClipBoardItem item = new ClipBoardItem();
        item.setContent(context.getString(R.string.clipboard_welcome));
        defaultItems.add(item);
        ClipBoardItem item1 = new ClipBoardItem();
        item1.setContent(context.getString(R.string.clipboard_tap));
        defaultItems.add(item1);
        ClipBoardItem item2 = new ClipBoardItem();
        item2.setContent(context.getString(R.string.clipboard_slide));
        defaultItems.add(item2);
        ClipBoardItem item3 = new ClipBoardItem();
        item3.setContent(context.getString(R.string.clipboard_slide_pin));
        defaultItems.add(item3);
        WorkMan.getInstance().obtain(Void.class).submit(WorkMode.IO(),
                new WorkMan.WorkSubmitCallback<Class>() {
                    @Override
                    public void done(Class aClass) {
                        List<ClipBoardItem> list = null;
                        List<ClipBoardItem> convertedItems = null;

                        try {
                            // Load the clipboard file
                            Context context = AppContextHolder.getInstance().getContext();
                            // Saved data may hold ClipBoardItem objects or plain Strings; Strings
                            // are wrapped in new items stamped with the current time and also
                            // collected in convertedItems so the file gets rewritten.
                            List storedItems = (List) FileUtils.readObject(context, FILE_NAME, List.class);
                            // Process the clipboard items, converting plain strings into items
                            if (storedItems != null) {
                                list = new LinkedList<>();
                                for (Object item : storedItems) {
                                    if (item != null) {
                                        if (item instanceof ClipBoardItem) {
                                            list.add((ClipBoardItem) item);
                                        } else if (item instanceof String) {
                                            if (convertedItems == null) {
                                                convertedItems = new ArrayList<>();
                                            }
                                            ClipBoardItem clipboardItem = new ClipBoardItem();
                                            clipboardItem.setContent((String) item);
                                            clipboardItem.setTimestamp(System.currentTimeMillis());
                                            convertedItems.add(clipboardItem);
                                            list.add(clipboardItem);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Clear file
                            FileUtils.deleteObject(AppContextHolder.getInstance().getContext(),
                                    FILE_NAME);
                            // A read or cast failure deletes the saved file, so the existence
                            // check below sees no file and the defaults are seeded and saved
                            // again.
                            Logger.logException(e);
                        }
                        HashSet<String> set = new HashSet<>();
                        if (list == null) {
                            list = new LinkedList<>();
                        }
                        items = new LinkedList<>();

                        // Fall back to the default items when no saved clipboard file exists
                        Context context = AppContextHolder.getInstance().getContext();
                        String basePath = FileUtils.basePath;
                        String absolutePath = context.getDir("saved_objects", 0).getAbsolutePath();
                        boolean exist = FileUtils.isValidFile(new File(absolutePath, FILE_NAME));
                        // The four default items go first only when there is no valid saved file,
                        // for example on first start or after a corrupt file was deleted above.
                        if (!exist) {
                            items.addAll(defaultItems);
                        }

                        // Add the ClipItem, skipping duplicate contents
                        for (ClipBoardItem item : list) {
                            // Invalid items are dropped, and for repeated content only the first
                            // occurrence in saved order is kept, tracked by the content set.
                            if (item != null && item.isValid()) {
                                if (!set.contains(item.getContent())) {
                                    items.add(item);
                                    set.add(item.getContent());
                                    continue;
                                }
                                item.getContent();
                            }
                        }
                        // The list is saved back only when it is under the limit and it either
                        // held converted Strings or had no file. For example, a file of three
                        // Strings becomes three items and is rewritten in item form.
                        if (items.size() < MAX_ITEM_COUNT) {
                            if (convertedItems != null || !exist) {
                                saveItems(false);
                            }
                        }
                    }
                });
    }

    /**
     * Lazily creates the single instance without locking, so the first call also starts the
     * listener registration and the background load.
     */
    public static ClipboardHistory getInstance() {
        if (sInstance == null) {
            sInstance = new ClipboardHistory();
        }
        return sInstance;
    }

    public boolean isClipSwitchOn() {
        // The switch defaults to on when the preference was never written.
        return PrefUtils.getBoolean(PREF_CLIP_SWITCH, true);
    }

    public void setClipSwitchOn(boolean on) {
        PrefUtils.putBoolean(PREF_CLIP_SWITCH, on);
    }

    /**
     * Remove every item (pinned ones too) and tell the clipboard views to empty.
     */
    public void removeAll() {
        if (items != null) {
            items.clear();
        }
        saveItems(false);
        EventBus.getDefault().post(new EmojiEvent(38, null));
    }

    /**
     * Add item content to the list of clipboard.
     */
    public void addClip(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // A clip can arrive before the background load has set items, so an empty list is created
        // here.
        if (items == null) {
            items = new LinkedList<>();
        }
        ClipBoardItem item = new ClipBoardItem();
        item.setContent(content.toString());
        item.setTimestamp(System.currentTimeMillis());
        // Insertion happens only when indexOf, using ClipBoardItem.equals, finds no equal item;
        // otherwise nothing is saved and no listener is told.
        if (items.indexOf(item) < 0) {
            items.add(0, item);
            // While the list holds more than 50 items, a sorted copy is made and the element that
            // sorts last under ClipBoardItem's ordering is removed from the real list. For
            // example, 51 items drop to 50 after one pass.
            while (items.size() > MAX_ITEM_COUNT) {
                ArrayList sortedList = new ArrayList(items);
                Collections.sort(sortedList);
                items.remove(sortedList.remove(items.size() - 1));
            }

            saveItems(false);
            lastChangeTime = SystemClock.elapsedRealtime();
            if (listeners != null) {
                for (ClipListener listener : listeners) {
                    if (listener != null) {
                        listener.onItemAdded(item);
                    }
                }
            }
        }
    }

    /**
     * True only if a clip was inserted since startup, the newest item has non-empty content and
     * the clip switch is on.
     */
    public boolean hasRecentClip() {
        boolean z = false;
        if (lastChangeTime > 0) {
            String itemContent = "";
            if (!(items == null || items.isEmpty())) {
                ClipBoardItem item = items.get(0);
                if (item != null) {
                    itemContent = item.getContent();
                }
            }
            if (!TextUtils.isEmpty(itemContent) && isClipSwitchOn()) {
                z = true;
            }
        }
        return z;
    }

    public List<ClipBoardItem> getItems() {
        // Returns the live list, not a copy, so the background save writes whatever it holds when
        // the worker runs.
        return this.items == null ? new LinkedList<>() : this.items;
    }

    /**
     * Save the clipboard list to file
     */
    public void saveItems(boolean isUpdate) {
        try {
            WorkMan.getInstance().obtain(Void.class).submit(WorkMode.IO(),
                    new WorkMan.WorkSubmitCallback<Class>() {
                        @Override
                        public void done(Class aClass) {
                            // The list is read on the worker thread at write time, so changes made
                            // between submitting and running are included.
                            List<ClipBoardItem> clipBoardItems = getItems();
                            FileUtils.writeObject(
                                    AppContextHolder.getInstance().getContext(),
                                    FILE_NAME, clipBoardItems, isUpdate);
                            ClipTarget currentTarget = target;
                            if (currentTarget != null) {
                                int size = clipBoardItems.size();
                                ClipboardPanel panel =
                                        (ClipboardPanel) ((ResultDispatcher) currentTarget).target;
                                View view = panel.rootView;
                                if (view != null) {
                                    // The panel update is posted to its root view so it runs on
                                    // that view's UI thread; it is skipped when the panel has no
                                    // root view yet.
                                    view.post(new d0_2(panel, size, 1));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Update the item in the clipboard list
     */
    public void updateItem(ClipBoardItem item) {
        // Invalid items are ignored entirely. A valid item is saved with isUpdate true even when
        // no equal item is in the list.
        if (item.isValid()) {
            if (items != null) {
                int index = items.indexOf(item);
                if (index >= 0) {
                    items.set(index, item);
                }
            }
            saveItems(true);
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        if (clipboardManager != null && isClipSwitchOn()) {
            try {
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                // Only the first item of the clip is used; its text may be null or empty, which
                // addClip rejects.
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    ClipData.Item item = primaryClip.getItemAt(0);
                    if (item != null) {
                        addClip(item.getText());
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Marker type with no methods; saveItems only uses it through the ResultDispatcher cast.
     */
    public interface ClipTarget {

    }

    public interface ClipListener {
        /**
         * Called once per clip that addClip actually inserts, after the save has been submitted.
         */
        void onItemAdded(ClipBoardItem clipBoardItem);
    }
}

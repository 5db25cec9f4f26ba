/*
 * Builds the emoji keyboard data on a background handler. onInit takes the shared work handler and
 * posts loadCategories, which reads resource string arrays through addCategory into per-category
 * key rows, puts a recent row rebuilt from saved preferences in front, and copies everything into
 * the public fields. It then builds one DaldaDexModel per row and posts a LoadNotifier to the main
 * handler. addRecent keeps the in-memory recent deque at 28 entries at most and schedules a
 * delayed save on a handler bound to the work looper, so onInit must run before addRecent or
 * reload.
 */
package app.startup;

import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.emoji.EmojiItem;
import app.emoji.EmojiPopup;
import app.startup2.AppContextHolder;
import app.text.HexUtils;

import com.android.billingclient.api.x_2;
import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;

import prefs.DauPrefs;

import service.ServiceManager;
import service.ServiceType;

import util.DeviceInfo;
import util.Logger;
import util.PrefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class EmojiLoader implements Lifecycle2 {

    public LinkedHashMap categoryMap;
    /**
     * Key rows in display order; after a load, index 0 is the recent row, and categorySizes and
     * categoryTypes line up with it by index.
     */
    public final ArrayList<List<EmojiItem>> categoryRows = new ArrayList<>();
    /**
     * Recently used keys, newest first, capped at 28 by addRecent; replaced wholesale on each full
     * load.
     */
    public final ArrayDeque<EmojiItem> recentKeys = new ArrayDeque<>();
    /**
     * Key count per row, including the zero-width placeholder that addCategory appends; the recent
     * row has no placeholder.
     */
    public final ArrayList<Integer> categorySizes = new ArrayList<>();
    /**
     * Type per row: the emojiArrayIds index that was passed to addCategory, or 0 for the recent
     * row.
     */
    public final ArrayList<Integer> categoryTypes = new ArrayList<>();
    /**
     * Rows keyed by their type as text, with "recent" for type 0; each load overwrites entries but
     * never removes them.
     */
    public final HashMap<String, List<EmojiItem>> keyboardsByCategory = new HashMap<>();
    /**
     * Rebuilt on every loadCategories call, even when parsing is skipped.
     */
    public ArrayList<DaldaDexModel> categoryModels = new ArrayList<>();

    public ServiceManager.ServiceHandler workHandler;
    /**
     * Set only after a full parse; while it is true, loadCategories skips parsing unless refresh
     * is passed.
     */
    public boolean loaded = false;
    // every emoji text of the keyboard (with skin tones), filled when first needed by the delete key
    public Map<String, Integer> keyboardCache;

    /**
     * 没有字型时可以设置为false，所有emoji将会设置为不可用
     */
    public boolean hasGlyphSupport = false;

    @Override
    public void onInit() {
        loaded = false;
        String deviceName = DeviceInfo.name;
        // Above API 23 this asks Paint.hasGlyph about a fixed test string; on 23 and below the
        // answer is false.
        hasGlyphSupport = Build.VERSION.SDK_INT > 23 ? DeviceInfo.paint.hasGlyph("\ud83d\udc66\ud83c\udfff") : false;
        ServiceManager instance = ServiceManager.instance;
        Objects.requireNonNull(instance);
        workHandler = instance.workHandler;

        // Runs on the work looper: message 11 carries a snapshot of the recent keys, which is
        // encoded and stored under "emoji_recent_keys".
        messageHandler = new Handler(workHandler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 11) {
                    String value = parseStickerItems((ArrayDeque<sticker.EmojiItem>) msg.obj);
                    PrefUtils.setPref("emoji_recent_keys", value);
                }
            }
        };

        // 键盘准备好之前，提前解析好emoji数据
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                loadCategories(EmojiLoader.this, false);
            }
        });
    }

    @Override
    public void onDestroy() {
    }

    public WeakReference<LoadCallback> listener;

    public static final class EmojiCategory {
        public String name;
    }

    /**
     * Returns quietly when LatinIME or its resources are missing, which leaves loaded false so a
     * later call retries; otherwise it rebuilds the models and posts the notifier on every call.
     */
    public static void loadCategories(EmojiLoader loader, boolean refresh) {
        Objects.requireNonNull(loader);
        LatinIME ime = LatinIME.instance;
        if (ime == null || ime.getResources() == null) {
            return;
        }

        if (!loader.loaded || refresh) {
            final Resources res = LatinIME.instance.getResources();
            // Parsing fills local lists first, so the public fields change only in the copy block
            // after everything is read.
            ArrayList<Integer> categoryDirectory = new ArrayList<>();
            ArrayList<Integer> mCategoryTypes = new ArrayList<>();
            List<List<EmojiItem>> mCategoryKeys = new ArrayList<>();
            List<EmojiItem> keyboard = new ArrayList<>();
            //init color codes and color names array.
            EmojiPopup popup = EmojiPopup.getInstance();
            Objects.requireNonNull(popup);
            // The skin tone tables must be set before any addCategory call, because addCategory
            // searches them to find each key's iconState.
            popup.skinToneCodes = res.getIntArray(R.array.unicode_multi_color);
            popup.skinToneNames = res.getStringArray(R.array.unicode_string_multi_color);
            // the numbers are indexes into emojiArrayIds
            if (DeviceInfo.isEmojiEightSupported()) {
                // Call order is row order, so type 13 (travel) comes before type 12 (activity).
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 9);
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 10);
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 11);
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 13);
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 12);
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 14);
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 15);
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 16);
            } else {
                // Fallback rows use the older arrays: faces, objects, nature, places, then
                // symbols.
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 1);
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 6);
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 2);
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 5);
                loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 7);
            }
            // Type 17 is added in both branches; addCategory gives its keys code -4 and skips the
            // skin tone lookup.
            loader.addCategory(keyboard, categoryDirectory, mCategoryTypes, mCategoryKeys, res, 17);
            //most recently used
            List<EmojiItem> recent = new ArrayList<>();
            // read data
            String emojiRecent = DauPrefs.getString("emoji_recent_keys", "");
            // append matching keys into recent
            List<Object> list = HexUtils.decode(emojiRecent);
            // Only the first 28 saved entries are read, matching addRecent's cap; -13 is skipped,
            // and an entry that matches no parsed key, such as one filtered out by API level, is
            // silently dropped.
            for (int i = 0; i < 28 && i < list.size(); i++) {
                Object obj = list.get(i);
                if ((obj instanceof Integer)) {
                    int k = (int) obj;
                    if (k == -13) {
                        continue;
                    }
                    for (EmojiItem e : keyboard) {
                        // Integer entries match by code and string entries by output text; the
                        // first hit across all parsed rows wins.
                        if (e != null && e.code == k) {
                            recent.add(e);
                            break;
                        }
                    }
                } else if (obj instanceof String) {
                    String label = (String) obj;
                    for (EmojiItem e : keyboard) {
                        if (e != null && label.equals(e.getOutputText())) {
                            recent.add(e);
                            break;
                        }
                    }
                }
            }
            // The recent row is inserted last at index 0 with type 0, which shifts every category
            // row down by one.
            mCategoryKeys.add(0, recent);
            categoryDirectory.add(0, recent.size());
            mCategoryTypes.add(0, 0);
            // Public lists are cleared and refilled in place, so code holding these references
            // sees the new content.
            loader.recentKeys.clear();
            loader.recentKeys.addAll(recent);
            loader.categorySizes.clear();
            loader.categorySizes.addAll(categoryDirectory);
            loader.categoryTypes.clear();
            loader.categoryTypes.addAll(mCategoryTypes);
            loader.categoryRows.clear();
            loader.categoryRows.addAll(mCategoryKeys);
            loader.loaded = true;
        }

        // Without a context the count is 7; in landscape it is the landscape integer; otherwise
        // getColumnCount also checks one-hand mode.
        int mCount = AppContextHolder.getInstance().getContext() != null
                ? ScreenUtils.isLandscape()
                        ? AppContextHolder.getInstance().getContext().getResources().getInteger(R.integer.fun_emoji_column_count_landscape)
                        : loader.getColumnCount()
                : 7;
        ArrayList<Integer> mCategoryType = loader.categoryTypes;
        List<List<EmojiItem>> mCategoryKeys = loader.categoryRows;
        loader.categoryModels = new ArrayList<>();
        for (int i = 0; i < mCategoryType.size() && i < mCategoryKeys.size(); i++) {
            String categoryKey = mCategoryType.get(i).toString();
            // Type 0 is keyed "recent"; other rows use their type number, so type 9 becomes "9".
            if (String.valueOf(0).equals(categoryKey)) {
                categoryKey = "recent";
            }
            loader.keyboardsByCategory.put(categoryKey, mCategoryKeys.get(i));
            DaldaDexModel model = new DaldaDexModel(DaldaDexModel.PresentType.EMOJI_IMAGE, i, categoryKey, mCategoryType.get(i), mCount);
            model.setNeedColored(true);

            loader.categoryModels.add(model);
        }
        // Posted after all models are built, once per call, whether or not parsing ran.
        AppContextHolder.getInstance().getMainHandler2().post(new LoadNotifier(loader));
    }

    /**
     * Indexed by addCategory's type argument; the 0 entries are not resource ids, and
     * loadCategories passes only 1, 2, 5, 6, 7 and 9 to 17.
     */
    public static final int[] emojiArrayIds = {
            R.array.emoji_recents,
            R.array.emoji_faces,
            R.array.emoji_nature,
            0,
            0,
            R.array.emoji_places,
            R.array.emoji_objects,
            R.array.emoji_symbols,
            0,
            R.array.emoji_eight_smiley_people,
            R.array.emoji_eight_animals_nature,
            R.array.emoji_eight_food_drink,
            R.array.emoji_eight_activity,
            R.array.emoji_eight_travel_places,
            R.array.emoji_eight_objects,
            R.array.emoji_eight_symbols,
            R.array.emoji_eight_flags,
            R.array.emoji_emoticons,
            R.array.emoji_font
    };

    /**
     * Parses one string array into keys and, if any survive, appends them plus a trailing
     * placeholder to all and as a new row, recording its size and type; an empty result adds
     * nothing.
     */
    public final void addCategory(
            List<EmojiItem> all,
            List<Integer> categorySizes,
            List<Integer> categoryTypes,
            List<List<EmojiItem>> keyboards,
            Resources res, int type) {

        List<EmojiItem> keys = new ArrayList<>();
        final String[] array = res.getStringArray(emojiArrayIds[type]);

        for (int i = 0; i < array.length; i++) {
            // Null array entries are logged and skipped.
            if (array[i] == null) {
                Exception e = new Exception(String.format(
                        (java.util.Locale) null, "array[i] is null in EmojiView.getKeyboard! %n i is %1$d", i
                ));
                Logger.logException(e);
                continue;
            }
            EmojiItem key = null;
            String codeString;
            int iconState = -1;
            codeString = array[i];
            int code = -1;
            String label = null;
            int androidOSVersion = 0;
            boolean draw = false;
            // Type 17 keys keep iconState -1, draw false and minimum version 0, so every entry is
            // built.
            if (type == 17) {
                code = -4;
                label = androidx.camera.core.impl.utils.a_2.d(codeString, ' ');
            } else {
                codeString = x_2.s0(codeString, type);
                androidOSVersion = 0;
                try {
                    // A hex field containing a comma becomes code -4; otherwise it is read in base
                    // 16, so "1F600" gives 128512.
                    String hex = x_2.N(array[i]);
                    if (hex.indexOf(',') < 0) {
                        code = Integer.parseInt(hex, 16);
                    } else {
                        code = -4;
                    }
                    label = x_2.t0(array[i]);
                } catch (NumberFormatException e) {
                    Logger.error("parseCode failed! codeString is: " + array[i], e);
                    // An entry that cannot be parsed is logged and left out of the row.
                    continue;
                }
                // The third "|" field of the raw entry is a minimum API level; if it is missing or
                // not a number it counts as 0. An entry ending in "|26" is dropped below API 26.
                String[] versions = array[i].split("\\|", -1);
                if (versions.length > 2) {
                    try {
                        androidOSVersion = Integer.parseInt(versions[2]);
                    } catch (NumberFormatException e) {
                        androidOSVersion = 0;
                    }
                }
                // For -4 keys, iconState is 10000 plus the raw entry's position in skinToneNames,
                // so position 3 gives 10003. For single-code keys it is the position in
                // skinToneCodes, so 3 gives 3. Either stays -1 when nothing matches.
                if (code == -4) {
                    int index = 0;
                    while (index < EmojiPopup.getInstance().getSkinToneNames().length &&
                            !EmojiPopup.getInstance().getSkinToneNames()[index].equals(array[i])) {
                        index++;
                    }
                    if (index == EmojiPopup.getInstance().getSkinToneNames().length) {
                        index = -1;
                    }
                    if (index != -1) {
                        iconState = index + 10000;
                    }
                }
                else {
                    int index = 0;
                    while (index < EmojiPopup.getInstance().getSkinToneCodes().length &&
                            EmojiPopup.getInstance().getSkinToneCodes()[index] != code) {
                        index++;
                    }
                    if (index == EmojiPopup.getInstance().getSkinToneCodes().length) {
                        index = -1;
                    }
                    iconState = index;
                }

                // 没有字型时设置所有emoji皆为不可用。
                final AppSettings settingService = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
                // Without the settings service, draw follows hasGlyphSupport; with it, draw is
                // true only when a skin tone match was found.
                if (settingService == null) {
                    draw = hasGlyphSupport;
                } else {
                    draw = iconState > -1;
                }
            }
            // Keys whose minimum API level is above the device's are dropped.
            if (Build.VERSION.SDK_INT >= androidOSVersion) {
                key = new EmojiItem(codeString, code, label, iconState, draw);
            }
            if (key != null) {
                keys.add(key);
            }
        }

        if (keys.size() != 0) {
            // The placeholder has empty text, code 0 and width 0; it is counted in categorySizes
            // and added to the flattened all list.
            EmojiItem placeHolder = new EmojiItem("", 0, "", -1, false);
            placeHolder.width = 0;
            keys.add(placeHolder);
        }
        if (keys.size() > 0) {
            all.addAll(keys);
            keyboards.add(keys);
            categorySizes.add(keys.size());
            categoryTypes.add(type);
        }
    }

    public final List<String> parseKeys(String value) {
        // Returns null for null or empty input.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        final List<String> res = new ArrayList<>();
        for (int i = 0; i < value.length(); i++) {
        }
        return res;
    }

    /**
     * Landscape overrides both the one-hand and the normal count; this needs a non-null context,
     * which loadCategories checks before calling it.
     */
    public final int getColumnCount() {
        final Resources res = AppContextHolder.getInstance().getContext().getResources();
        int count = res.getInteger(AppSettings.isOneHandMode() ? R.integer.fun_emoji_column_count_one_hand : R.integer.fun_emoji_column_count);
        return ScreenUtils.isLandscape() ? res.getInteger(R.integer.fun_emoji_column_count_landscape) : count;
    }

    /**
     * 将emoji列表数据序列化为字符串
     */
    private String parseStickerItems(ArrayDeque<sticker.EmojiItem> objects) {
        // Items with output text are stored as strings and the rest by code, mirroring the two
        // branches loadCategories uses to read them back; nulls are skipped and order is kept.
        ArrayList<Object> list = new ArrayList<>();
        for (sticker.EmojiItem item : objects) {
            if (item == null) {
                continue;
            }
            if (item.getOutputText() != null) {
                list.add(item.getOutputText());
            } else {
                list.add(item.code);
            }
        }
        return HexUtils.encode(list);
    }

    /**
     * Created in onInit; addRecent needs it to exist.
     */
    public Handler messageHandler;


    // 保存最近使用。有写操作，所以需要加锁
    public final synchronized void addRecent(EmojiItem item) {
        while (recentKeys.remove(item)) ;
        // Every equal copy is removed first, so the deque holds no duplicates: with [A,B,C],
        // adding B gives [B,A,C], and a 29th distinct key drops the oldest.
        recentKeys.addFirst(item);
        while (recentKeys.size() > 28) {
            recentKeys.removeLast();
        }
        // Cancelling the pending save and resending after 1000 ms means rapid taps produce one
        // write of the latest state; the copied deque keeps later changes out of the pending
        // message.
        messageHandler.removeMessages(11);
        Message message = Message.obtain();
        message.what = 11;
        message.obj = new ArrayDeque<EmojiItem>(recentKeys);
        messageHandler.sendMessageDelayed(message, 1000);
    }

    public final void reload(final boolean force) {
        // Forcing clears loaded at once and passes refresh to loadCategories; without force, only
        // the models are rebuilt unless nothing has loaded yet.
        if (force) {
            loaded = false;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                loadCategories(EmojiLoader.this, force);
            }
        });
    }

    /**
     * Never returns null: -4 items use their output text, others use their label, and an empty
     * string is returned when that value is missing.
     */
    public static String getDisplayText(sticker.EmojiItem emojiItem) {
        String displayText = "";
        if (emojiItem == null) {
            return displayText;
        }
        if (emojiItem.code == -4) {
            if (emojiItem.getOutputText() == null) {
                return displayText;
            }
            displayText = TextUtils.isEmpty(emojiItem.getOutputText()) ? displayText : emojiItem.getOutputText();
            if (TextUtils.isEmpty(displayText)) {
                return displayText;
            }
        } else {
            if (emojiItem.label == null) {
                return displayText;
            }
            displayText = emojiItem.label;
        }
        return displayText;
    }

    public interface LoadCallback {
        /**
         * @param list      所有的大类
         * @param keyboards key = 分类名, value = 该分类下的emoji
         */
        void onLoadFinish(List<DaldaDexModel> list, Map<String, List<EmojiItem>> keyboards);
    }
}

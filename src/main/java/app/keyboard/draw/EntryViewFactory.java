/*
 * Builds the toolbar and suggestion-strip entries of the keyboard and turns each EntryModel into a
 * view and a bound holder. buildFunctionEntries and buildSuggestionEntries return ordered lists of
 * models. Most of these models are created lazily once and kept in static fields, so later calls
 * reuse the same instances. Feature-config flags, screen orientation, sticker state and news-badge
 * state decide which entries appear. createEntryView or createEntryViewWithSize then lays out a
 * themed button, an optional red dot and an optional inflated custom layout, and createEntryHolder
 * wraps a view in a ViewHolderGroup with the holder picked by the model's entry type.
 */
package app.keyboard.draw;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.billingclient.api.x_2;
import com.bralerix.ui.tryout.KeyboardPreviewPage;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;
import com.bralerix.inputmethod.keyboard.ui.view.common.ThemeButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import stats.Analytics;
import analytics.SuggestionState;
import app.board.BoardType;
import app.engine.Intrinsics;
import app.featureconfig.FeatureConfigManager;
import zallerio.ZalleRioEntryHolder;
import entry.ClipboardEntry;
import entry.LayoutEntry;
import app.gravity.RedDotEntry;
import app.gravity.SearchEntry;
import app.gravity.StickerEntry;
import app.gravity.SuggestedEntry;
import entry.ToolbarEntry;
import entry.VoiceInnerEntry;
import entry.VoiceInputEntry;
import app.view.holder.ViewHolderGroup;
import badge.NewsBadgeState;
import app.newtheme.EntryClickHandler;
import app.keyboard.panel.InputViewModule;
import app.inputstate.ScreenState;
import app.misc.Sticker2Manager;
import app.theme.anim.ThemeEntryController;

public final class EntryViewFactory {
    /**
     * One RedDotEntry shared by every type-0 group that createEntryHolder creates; it is made on
     * first use and never replaced.
     */
    public static RedDotEntry defaultEntryHolder;
    public static EntryModel gifEmojiEntry;

    /**
     * Cached entry models: each is built on its first request by the list builders and returned as
     * the same instance afterwards, so builder settings apply only once.
     */
    public static EntryModel menuEntry;
    public static EntryModel searchEntry;
    public static EntryModel themeEntry;
    public static EntryModel zalleRioEntry;
    public static EntryModel voiceInputEntry;
    public static EntryModel clipboardEntry;
    public static EntryModel closeSuggestionEntry;
    public static EntryModel voiceInnerEntry;
    public static EntryModel newsEntry;
    /**
     * Red-dot view of the most recent type-11 entry view built by createEntryViewWithSize; it is
     * replaced each time such a view is created and stays null until then.
     */
    public static ImageView redDotImageView;

    /**
     * Creates a group for the view, registers at slot 0 the holder matching
     * entryModel.entryType(), then binds the model to it. Types 0 to 11 each map to one holder
     * class. Any other type returns a group with no holder and nothing bound. Every type except 0
     * gets a fresh holder on each call.
     */
    public static ViewHolderGroup createEntryHolder(View entry, EntryModel entryModel) {
        ViewHolderGroup viewHolderGroup = new ViewHolderGroup(entry);
        switch (entryModel.entryType()) {
            case 0:
                // Type 0 reuses one holder across all groups, so binding another type-0 model
                // rebinds the same RedDotEntry object.
                if (defaultEntryHolder == null) {
                    defaultEntryHolder = new RedDotEntry();
                }
                viewHolderGroup.add(0, defaultEntryHolder);
                viewHolderGroup.bindAll(entryModel);
                break;
            case 1:
                viewHolderGroup.add(0, new SearchEntry());
                viewHolderGroup.bindAll(entryModel);
                break;
            case 2:
                viewHolderGroup.add(0, new ThemeEntryController());
                viewHolderGroup.bindAll(entryModel);
                break;
            case 3:
                viewHolderGroup.add(0, new StickerEntry());
                viewHolderGroup.bindAll(entryModel);
                break;
            case 4:
                viewHolderGroup.add(0, new VoiceInnerEntry());
                viewHolderGroup.bindAll(entryModel);
                break;
            case 5:
                viewHolderGroup.add(0, new VoiceInputEntry());
                viewHolderGroup.bindAll(entryModel);
                break;
            case 6:
                viewHolderGroup.add(0, new ToolbarEntry());
                viewHolderGroup.bindAll(entryModel);
                break;
            case 7:
                viewHolderGroup.add(0, new SuggestedEntry());
                viewHolderGroup.bindAll(entryModel);
                break;
            case 8:
                viewHolderGroup.add(0, new LayoutEntry());
                viewHolderGroup.bindAll(entryModel);
                break;
            case 9:
                viewHolderGroup.add(0, new ClipboardEntry());
                viewHolderGroup.bindAll(entryModel);
                break;
            case 10:
                viewHolderGroup.add(0, new ZalleRioEntryHolder());
                viewHolderGroup.bindAll(entryModel);
                break;
            case 11:
                viewHolderGroup.add(0, new EntryClickHandler());
                viewHolderGroup.bindAll(entryModel);
                break;
            default:
                break;
        }
        return viewHolderGroup;
    }

    /**
     * Returns the toolbar entries in insertion order: menu, search, optional theme, the type-3
     * entry, a layout entry in landscape only, voice, clipboard, the type-10 entry and optional
     * news. Only the theme, layout and news entries are conditional; the others are added on every
     * call.
     */
    public static List<EntryModel> buildFunctionEntries() {
        List<EntryModel> list = new ArrayList<>();

        if (menuEntry == null) {
            menuEntry = new EntryModel.EntryBuilder(0)
                    .setPos(0)
                    .setRedDot(true)
                    .setThemeImageId(R.drawable.more_option_button_inner)
                    .builder();
        }
        list.add(menuEntry);

        if (searchEntry == null) {
            searchEntry = new EntryModel.EntryBuilder(1)
                    .setPos(0)
                    .setThemeImageId(R.drawable.ic_toolbar_search1)
                    .builder();
        }
        list.add(searchEntry);

        ExecutorService executor = FeatureConfigManager.executor;
        // The theme entry is shown when keyboard_menu_theme equals 1, which is also the default
        // for an absent key. Any other value, such as 0, leaves it out of the list while the
        // cached model stays in place.
        int themeEntryVisible = FeatureConfigManager.Holder.INSTANCE
                .getInt("keyboard_menu_theme", 1);
        if (themeEntryVisible == 1) {
            if (themeEntry == null) {
                themeEntry = new EntryModel.EntryBuilder(2)
                        .setPos(0)
                        .setThemeImageId(R.drawable.ic_keyboard_theme_inner)
                        .builder();
            }
            list.add(themeEntry);
        }

        if (gifEmojiEntry == null) {
            gifEmojiEntry = new EntryModel.EntryBuilder(3)
                    .setPos(1)
                    .setThemeImageId(R.drawable.btn_gif_emoji_inner)
                    .setRedDot(Sticker2Manager.getInstance().isReminding() && Sticker2Manager.getInstance().hasUnread())
                    .builder();
        }
        // The red dot is refreshed on every call, because the cached model keeps the value from
        // its first build. It is on only when the sticker manager both reports reminding and has
        // unread items.
        gifEmojiEntry.setmRedDot(Sticker2Manager.getInstance().isReminding()
                && Sticker2Manager.getInstance().hasUnread());
        list.add(gifEmojiEntry);

        // This entry is built anew on each landscape call instead of being cached, and its red dot
        // is always off.
        if (ScreenState.instance.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            list.add(new EntryModel.EntryBuilder(8)
                    .setPos(1)
                    .setThemeImageId(R.drawable.btn_toolbar_layout)
                    .setRedDot(false)
                    .builder());
        }

        if (voiceInnerEntry == null) {
            voiceInnerEntry = new EntryModel.EntryBuilder(4)
                    .setPos(1)
                    .setThemeImageId(R.drawable.ic_keyboard_bar_vioce_inner)
                    .builder();
        }
        list.add(voiceInnerEntry);

        // Uses a custom layout rather than a theme image; createEntryViewWithSize inflates that
        // layout into the entry container.
        if (clipboardEntry == null) {
            clipboardEntry = new EntryModel.EntryBuilder(9)
                    .setPos(0)
                    .setCustomViewId(R.layout.clipboard_entry)
                    .builder();
        }
        list.add(clipboardEntry);

        if (zalleRioEntry == null) {
            zalleRioEntry = new EntryModel.EntryBuilder(10)
                    .setPos(0)
                    .setThemeImageName("suggestionMenuButton")
                    .setThemeImageId(R.drawable.kb_bar_icon_zallerio)
                    .setThemeBackground("suggestionMenuKeyBackground")
                    .builder();
        }
        list.add(zalleRioEntry);

        // The news entry is added only while the badge state is enabled. Its model is created with
        // the red dot on, and createEntryViewWithSize decides whether the dot is actually visible.
        if (NewsBadgeState.INSTANCE.isEnabled()) {
            if (newsEntry == null) {
                newsEntry = new EntryModel.EntryBuilder(11)
                        .setPos(0)
                        .setThemeImageName("suggestionMenuButton")
                        .setThemeImageId(R.drawable.kb_bar_icon_news)
                        .setThemeBackground("suggestionMenuKeyBackground")
                        .setRedDot(true)
                        .builder();
            }
            list.add(newsEntry);
        }

        return list;
    }


    /**
     * Returns at most one entry for the suggestion strip, after resetting the suggestion analytics
     * state under that object's own lock. Example: with close_suggestion_word = "1" and the
     * function strip hidden, the result is [close entry]. If the strip is showing, or the value is
     * "0" (the default), the result is [voice input] when x_2.g0() is true, and empty otherwise.
     */
    public static List<EntryModel> buildSuggestionEntries() {
        SuggestionState state =
                Analytics.getInstance().suggestionState;
        synchronized (state) {
            state.reset();
        }

        List<EntryModel> list = new ArrayList<>();
        InputViewModule inputModule = (InputViewModule) InputViewUtils.getPanel(BoardType.BOARD_INPUT);
        // A missing input panel counts as no content, so the close entry can still be offered.
        boolean hasContent = inputModule != null && inputModule.functionStrip.isShowing();

        boolean meetThreshold = false;
        ExecutorService executor = FeatureConfigManager.executor;
        String closeEnabled = FeatureConfigManager.Holder.INSTANCE
                .getString("close_suggestion_word", "0");
        if ("1".equals(closeEnabled) && !hasContent) {
            if (closeSuggestionEntry == null) {
                closeSuggestionEntry = new EntryModel.EntryBuilder(7)
                        .setPos(0)
                        .setThemeImageId(R.drawable.ic_keyboard_suggestedwords_close)
                        .builder();
            }
            list.add(closeSuggestionEntry);
            meetThreshold = true;
        }

        // The voice entry is considered only when the close entry was not added, so the two never
        // appear together.
        if (!meetThreshold) {
            if (x_2.g0()) {
                if (voiceInputEntry == null) {
                    voiceInputEntry = new EntryModel.EntryBuilder(5)
                            .setPos(1)
                            .setThemeImageId(R.drawable.ic_keyboard_bar_vioce)
                            .builder();
                }
                list.add(voiceInputEntry);
            }
        }
        return list;
    }

    /**
     * Sizes the entry from dimension resources and centres it: the strip height becomes the
     * container height and the icon size becomes its width.
     */
    public static View createEntryView(EntryModel model, Context context) {
        return createEntryViewWithSize(model, context,
                context.getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height),
                context.getResources().getDimensionPixelSize(R.dimen.function_entry_icon_size),
                Gravity.CENTER);
    }

    /**
     * Builds a RelativeLayout of the given width and height holding, in this order, the themed
     * button, an optional red dot and an optional inflated custom layout; later children draw over
     * earlier ones. The button gets id entry_image_button and the dot gets entry_red_dot, so
     * holders can look them up by id.
     */
    public static View createEntryViewWithSize(EntryModel model, Context context, int height, int width, int gravity) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setGravity(gravity);

        ThemeButton themeButton = new ThemeButton(context, null);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        themeButton.setLayoutParams(layoutParams2);
        themeButton.setScaleType(ImageView.ScaleType.CENTER);
        themeButton.setId(R.id.entry_image_button);
        // Themed models draw through ThemeButton using the theme background and image id; other
        // models use the image id as a plain drawable resource.
        if (model.isSupportTheme()) {
            model.getThemeImageName();
            themeButton.setThemeImage(model.getThemeBackground(), model.getThemeImageId());
        } else {
            themeButton.setImageResource(model.getThemeImageId());
        }
        relativeLayout.addView(themeButton);

        if (model.isRedDot()) {
            ImageView redDot = new ImageView(context);
            RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dot sits at the right edge, vertically centred, and is raised by the
            // bottom-padding dimension.
            dotParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dotParams.addRule(RelativeLayout.CENTER_VERTICAL);
            redDot.setLayoutParams(dotParams);
            redDot.setPadding(0, 0, 0,
                    context.getResources().getDimensionPixelSize(R.dimen.function_entry_red_dot_padding_bottom));
            redDot.setImageResource(R.drawable.menu_red_dot);
            redDot.setId(R.id.entry_red_dot);

            // Only the type-11 entry gets extra visibility rules; red dots on other entries stay
            // visible.
            if (model.entryType() == 11) {
                redDotImageView = redDot;
                NewsBadgeState badgeState = NewsBadgeState.INSTANCE;
                boolean restricted = KeyboardPreviewPage.isShown();
                // Check cache and restrictions
                Boolean cached = NewsBadgeState.getNewThemeFlag();
                // While the keyboard preview page is shown, a flag that is null or TRUE is
                // recorded as TRUE in NewsBadgeState.forced, and the dot is hidden below.
                if (restricted && !Intrinsics.areEqual(cached, Boolean.FALSE)) {
                    NewsBadgeState.forced = Boolean.TRUE;
                }
                // The dot is visible only when the flag is null or TRUE and no preview is showing.
                // Example: a null flag outside the preview shows the dot, while a FALSE flag or a
                // visible preview sets it to GONE, so it takes no space.
                if (!Intrinsics.areEqual(cached, Boolean.FALSE) && !restricted) {
                    redDot.setVisibility(View.VISIBLE);
                } else {
                    redDot.setVisibility(View.GONE);
                }
            }
            relativeLayout.addView(redDot);
        }

        // A custom layout id of 0 means there is none; otherwise the layout is inflated and
        // attached directly to the container, on top of the earlier children.
        if (model.getCustomViewId() != 0) {
            LayoutInflater.from(context)
                    .inflate(model.getCustomViewId(), relativeLayout, true);
        }
        return relativeLayout;
    }
}

/*
 * Creates the category tab views of the fun panel and resolves theme colours for its bottom icons.
 * createCategoryView picks a holder from the category model's type, places it in a sized container
 * and binds the model through a ViewHolderGroup, returning null when there is nothing to show. The
 * two colour getters read theme values, substitute fallbacks for zero, and keep their results in
 * static fields.
 */
package app.keyboard.draw;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;

import com.bralerix.ui.tryout.KeyboardPreviewPage;
import java.util.HashMap;

import daldadex.EmojiCategoryImage;
import daldadex.ResourceCategoryImage;
import daldadex.SettingsCategoryButton;
import daldadex.StickerCategoryImage;
import daldadex.TagCategoryItem;
import app.view.holder.ViewHolderGroup;
import app.theme.ThemeManager;
import coroutines.DimensionUtils;

public final class TaldaLiaViewFactory {
    /**
     * Fallback normal icon colour, read from the theme once; 0 means it has not been loaded yet.
     */
    public static int defaultIconColor;
    public static HashMap viewCache = new HashMap<>();
    // the content model of each fun-panel tab that has one
    public static HashMap contentModels = new HashMap<>();
    /**
     * These two fields hold the last values returned by the colour getters and are overwritten on
     * each call.
     */
    public static int iconPressedBgColor;
    public static int iconNormalColor;

    /**
     * Returns null for a null model, for a MANAGEMENT category while the keyboard preview page is
     * shown, and for any type not listed. The highlighted flag goes to whichever field each holder
     * exposes: divider for text tabs, underline for URL images, and pressed state for emoji and
     * resource images. MANAGEMENT does not use it.
     */
    public static View createCategoryView(Context context, DaldaDexModel categoryModel, boolean highlighted, FunModel.FunType funType) {
        boolean needColored;
        int dpToPx;
        if (categoryModel == null) {
            return null;
        }
        // Tinting applies to the "recent" tab, the key "0", or models that request it. Only the
        // emoji and resource image holders read this value.
        if ("recent".equals(categoryModel.getKey()) || "0".equals(categoryModel.getKey()) || categoryModel.getNeedColored()) {
            needColored = true;
        } else {
            needColored = false;
        }

        // All non-management tabs share this size: wrap-content width and a height of 40dp.
        dpToPx = DimensionUtils.dpToPx(context, 40.0f);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx);

        switch (categoryModel.getCategoryType()) {
            case TEXT:
            case TEXT_BRITENIX_ONLINE:
                View frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(layoutParams);

                TagCategoryItem tagCategoryItem = new TagCategoryItem();
                tagCategoryItem.showDivider = highlighted;

                ViewHolderGroup viewHolderGroup = new ViewHolderGroup(frameLayout);
                viewHolderGroup.add(0, tagCategoryItem);
                viewHolderGroup.bindAll(categoryModel);
                return frameLayout;

            // Same as the plain text case, except the holder is created with its constructor flag
            // set to true.
            case TEXT_WITH_RED_DOT:
                frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(layoutParams);

                tagCategoryItem = new TagCategoryItem(true);
                tagCategoryItem.showDivider = highlighted;

                viewHolderGroup = new ViewHolderGroup(frameLayout);
                viewHolderGroup.add(0, tagCategoryItem);
                viewHolderGroup.bindAll(categoryModel);
                return frameLayout;

            case URL_IMAGE:
                frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(layoutParams);

                StickerCategoryImage stickerCategoryImage = new StickerCategoryImage();
                stickerCategoryImage.showUnderline = highlighted;

                viewHolderGroup = new ViewHolderGroup(frameLayout);
                viewHolderGroup.add(0, stickerCategoryImage);
                viewHolderGroup.bindAll(categoryModel);
                return frameLayout;

            case EMOJI_IMAGE:
                frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(layoutParams);

                EmojiCategoryImage emojiCategoryImage = new EmojiCategoryImage();
                emojiCategoryImage.pressed = highlighted;
                emojiCategoryImage.tinted = needColored;

                viewHolderGroup = new ViewHolderGroup(frameLayout);
                viewHolderGroup.add(0, emojiCategoryImage);
                viewHolderGroup.bindAll(categoryModel);
                return frameLayout;

            case RES_IMAGE:
                frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(layoutParams);

                ResourceCategoryImage resourceCategoryImage = new ResourceCategoryImage();
                resourceCategoryImage.pressed = highlighted;
                resourceCategoryImage.tinted = needColored;

                viewHolderGroup = new ViewHolderGroup(frameLayout);
                viewHolderGroup.add(0, resourceCategoryImage);
                viewHolderGroup.bindAll(categoryModel);
                return frameLayout;

            case MANAGEMENT:
                if (KeyboardPreviewPage.isShown()) {
                    return null;
                } else {
                    // The settings button container has a fixed size of 50 by 40dp with 10dp right
                    // padding, and its holder receives funType.
                    ViewGroup.LayoutParams layoutParams1 =
                            new ViewGroup.LayoutParams(DimensionUtils.dpToPx(context, 50), DimensionUtils.dpToPx(context, 40));

                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setGravity(Gravity.CENTER);
                    linearLayout.setLayoutParams(layoutParams1);
                    linearLayout.setPadding(0, 0, DimensionUtils.dpToPx(context, 10), 0);

                    ViewHolderGroup viewHolderGroup2 = new ViewHolderGroup(linearLayout);
                    viewHolderGroup2.add(0, new SettingsCategoryButton(funType));
                    viewHolderGroup2.bindAll(categoryModel);

                    return linearLayout;
                }

            default:
                return null;
        }
    }

    /**
     * Uses emojiBottomIconNormalColor when it is non-zero. Otherwise it falls back to
     * emojiFunctionalColor (default 16777215), which is read only when first needed and cached in
     * defaultIconColor. As a result, a theme value of 0 is treated as absent, and the functional
     * colour is not re-read once cached unless the cache still holds 0.
     */
    public static int getIconNormalColor() {
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        int intValue = themeManager.getIntValue("emojiBottomIconNormalColor", 0);
        iconNormalColor = intValue;
        if (intValue == 0) {
            if (defaultIconColor == 0) {
                defaultIconColor = themeManager.getIntValue("emojiFunctionalColor", 16777215);
            }
            iconNormalColor = defaultIconColor;
        }
        return iconNormalColor;
    }

    /**
     * Reads emojiBottomBtnPressedBgColor, treating 0, whether stored or missing, as absent and
     * replacing it with a fixed constant.
     */
    public static int getIconPressedBgColor() {
        int intValue = ThemeManager.Holder.INSTANCE.getIntValue("emojiBottomBtnPressedBgColor", 0);
        iconPressedBgColor = intValue;
        if (intValue == 0) {
            iconPressedBgColor = -583847117;
        }
        return iconPressedBgColor;
    }
}

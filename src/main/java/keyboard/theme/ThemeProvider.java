/*
 * Adapts a theme unpacked into a directory to the Theme2 interface used by the keyboard. The
 * constructor reads assets/keyboard.conf into a KeyboardConfig, and most answers come from that
 * config: feature flags, per-key transforms, key background, label and sound definitions, and
 * parallax layers. Images, colors and drawables come through themeAssets, which must be assigned
 * and paired with a non-empty themePackage, or lookups give null or a default. Keys that
 * ThemeAttrMap does not map go to palette instead. Results are cached in config.sparseMap,
 * drawableCache2, keyPreviewDrawable and the color state list cache, and onApplied clears
 * config.tagMap, which playKeySound reads.
 */
package keyboard.theme;

import app.keyboard.KeyboardConfig;
import app.keyboard.KeyboardConfig.GravityConfig;
import app.keyboard.KeyboardConfig.GravityIcon;
import app.keyboard.KeyboardConfig.KeyDefinition;
import app.keyboard.KeyboardConfig.MaskConfig;
import app.keyboard.KeyboardConfig.Position;
import app.keyboard.KeyboardConfig.ParallaxConfig;
import app.keyboard.KeyboardConfig.LayerConfig;
import app.keyboard.KeyboardConfig.Transform;
import app.keyboard.ThemeAttrMap;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.support.v4.media.g;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import themeassets.ThemeAssets;

import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.parallax.image.feature.parallax.model.Layer;
import com.zalrara.parallax.image.feature.parallax.model.Mask;
import com.zalrara.parallax.image.feature.parallax.model.ParallaxImage;
import com.zalrara.parallax.image.feature.parallax.model.Power;
import com.zalrara.parallax.image.feature.parallax.model.Resolution;
import com.bralerix.plugin.keyboard.KeyboardLayout.KeyInfo;

import sticker.EmojiItem;

import app.input.AppLocale;
import app.text.DictionaryResource;
import app.theme.Theme2;
import app.theme.ThemeManager;
import builtin.KeyboardProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ThemeProvider extends Theme2 {

   /**
    * Fixed icon resource names shared as public constants; the symbol list opens with an
    * "undefined" placeholder entry.
    */
   public static final String[] specialIconNames = {
       "sym_keyboard_delete_normal",
       "keyboard_background",
       "sym_keyboard_return_normal"
   };
   public static final String[] symbolIconNames = {
       "undefined",
       "sym_keyboard_shift",
       "sym_keyboard_delete",
       "sym_keyboard_settings",
       "sym_keyboard_space",
       "sym_keyboard_return",
       "sym_keyboard_search_keyboard",
       "sym_keyboard_tab",
       "sym_keyboard_mic",
       "sym_keyboard_label_mic",
       "sym_keyboard_space",
       "sym_keyboard_shift_locked",
       "sym_keyboard_voice_off",
       "sym_keyboard_feedback_tab",
       "sym_keyboard_language_switch",
       "sym_keyboard_zwnj",
       "sym_keyboard_zwj",
       "sym_keyboard_smiley",
       "sym_keyboard_arrow_key_up",
       "sym_keyboard_arrow_key_down",
       "sym_keyboard_arrow_key_left",
       "sym_keyboard_arrow_key_right",
       "sym_keyboard_voice_key",
       "sym_keyboard_shift_key_shifted_locked",
       "sym_keyboard_number_grid",
   };
   public final KeyboardConfig config;
   /**
    * Holds the four suggestion bar drawables plus suggestionMainMenuBack, all stored together by
    * getDrawableByName; while it stays empty that method reloads them on every request.
    */
   public final HashMap<String, Drawable> drawableCache2;
   /**
    * Icons looked up by numeric id in getDrawableById; an id outside its range gets the palette's
    * drawable instead.
    */
   public final ArrayList<Drawable> iconDrawables = new ArrayList<>();
   /**
    * Built once by getDrawableByName for "keyPreviewBG" and returned as the same object
    * afterwards.
    */
   public StateListDrawable keyPreviewDrawable;
   public final String themeDir;
   public final String themeName;
   public final String themePackage;
   /**
    * Not assigned by the constructor; until it is set, every bitmap, color and drawable lookup
    * returns null or the caller's default.
    */
   public ThemeAssets themeAssets;


   /**
    * The config path is built from themeDir, "/assets/" and "keyboard.conf". A missing file and a
    * file that cannot be opened both leave stream null.
    */
   public ThemeProvider(String themeName, String themeDir, String themePackage) {
      this.themeName = themeName;
      this.themeDir = themeDir;
      this.themePackage = themePackage;
      this.drawableCache2 = new HashMap<>();
      File configFile = new File(g.c(themeDir, "/assets/", "keyboard.conf"));
      FileInputStream stream = null;

      try {
         if(configFile.exists()) {
            stream = new FileInputStream(configFile);
         }
      } catch (FileNotFoundException e) {
         stream = null;
      }

      // Runs in every case, so config is never null, even when stream is null.
      this.config = new KeyboardConfig(stream);
   }

   /**
    * Returns null unless the config reports valid parallax data, the background color name is
    * non-empty and a layer list exists. A single layer or mask bitmap that fails to load discards
    * the whole image rather than producing a partial one.
    */
   @Override
   @Nullable
   public final ParallaxImage getParallaxImage() {
      boolean parallaxValid = this.hasTexture();
      ParallaxImage image = null;
      if(!parallaxValid) {
         return null;
      }
      ParallaxConfig parallaxConfig = this.config.parallaxConfig;
      String name;
      if(parallaxConfig == null) {
         name = null;
      } else {
         name = parallaxConfig.backgroundColor;
      }
      List layerConfigs;
      if(parallaxConfig == null) {
         layerConfigs = null;
      } else {
         layerConfigs = parallaxConfig.layers;
      }
      if(!TextUtils.isEmpty(name) && layerConfigs != null) {
         ArrayList<Layer> layers = new ArrayList<>();
         for(LayerConfig layerConfig : (List<LayerConfig>) layerConfigs) {
            Bitmap bitmap = this.loadBitmap(layerConfig.image, true);
            if(bitmap == null) {
               return null;
            }
            // The layer position becomes its Power directly, e.g. position (0.2, 0.4) gives
            // Power(0.2, 0.4).
            Position power = layerConfig.position;
            MaskConfig mask = layerConfig.mask;
            // A mask is optional; without one the layer gets a null mask, with one the mask bitmap
            // is loaded and its own position becomes the mask's Power.
            if(mask == null) {
               layers.add(new Layer(layerConfig.index, bitmap, new Power(power.x, power.y), null));
               continue;
            }
            Bitmap maskBitmap = this.loadBitmap(mask.image, true);
            if(maskBitmap == null) {
               return null;
            }
            Position maskPower = mask.position;
            layers.add(new Layer(layerConfig.index, bitmap, new Power(power.x, power.y),
                    new Mask(maskBitmap, new Power(maskPower.x, maskPower.y))));
         }
         // The first layer's bitmap defines the image resolution.
         Bitmap firstBitmap = layers.get(0).getBitmap();
         image = new ParallaxImage(new Resolution(firstBitmap.getWidth(), firstBitmap.getHeight()), name, layers);
      }
      return image;
   }

   /**
    * Returns null unless assets are attached, a name is given and themePackage is non-empty. The
    * cache flag goes straight to the asset loader; getParallaxImage always passes true.
    */
   @Nullable
   public final Bitmap loadBitmap(String name, boolean cache) {
      Bitmap bitmap;
      if(this.themeAssets != null && name != null && !TextUtils.isEmpty(this.themePackage)) {
         bitmap = this.themeAssets.bitmaps.loadBitmap(name, cache);
      } else {
         bitmap = null;
      }

      return bitmap;
   }

   /**
    * Maps the attribute key to a resource name and returns the cached list for it. On a miss only
    * the three text color names in the switch can be built; any other name returns null, is not
    * cached and is looked up again next time. Missing assets, an unmapped key or an empty package
    * also give null.
    */
   public final ColorStateList getColorStateList2(String keyReferenceName) {
      String resName = ThemeAttrMap.getResourceName(keyReferenceName);
      ColorStateList csl = null;
      if (this.themeAssets != null && resName != null && !TextUtils.isEmpty(this.themePackage)) {
         ColorStateList cached = (ColorStateList) ((ArrayMap) this.themeAssets.colorStateLists.cache).get(resName);
         if (cached == null) {
            // Text color lists are built from their normal and pressed colors, then cached.
            switch (resName) {
               case "more_keyboard_key_text_color":
                  csl = this.themeAssets.colorStateLists.createColorStateList("more_keyboard_key_text_color_normal", "more_keyboard_key_text_color_pressed");
                  break;
               case "key_text_color":
                  csl = this.themeAssets.colorStateLists.createColorStateList("key_text_color_normal", "key_text_color_pressed");
                  break;
               case "emoji_tab_label_color":
                  // The emoji tab label reuses the key text normal and pressed colors rather than
                  // colors of its own.
                  csl = this.themeAssets.colorStateLists.createColorStateList("key_text_color_normal", "key_text_color_pressed");
                  break;
               default:
                  break;
            }
            // Only successful builds are stored, so a failed build is retried on the next call.
            if (csl != null) {
               ((ArrayMap) this.themeAssets.colorStateLists.cache).put(resName, csl);
            }
            cached = csl;
         }
         return cached;
      }

      return null;
   }

   /**
    * Same guards as loadBitmap: no assets, a null name or an empty themePackage give null.
    */
   @Nullable
   public final Drawable loadDrawable(String name) {
      Drawable drawable;
      if(this.themeAssets != null && name != null && !TextUtils.isEmpty(this.themePackage)) {
         drawable = this.themeAssets.drawables.loadDrawable(name);
      } else {
         drawable = null;
      }

      return drawable;
   }

   /**
    * Looks for the video under the theme directory, e.g. themeDir "/t" and resource name "bg" give
    * "/t/res/raw/bg.mp4"; a file Uri is returned only when that file exists.
    */
   @Nullable
   public final Uri getVideoFileUri() {
      String videoName = ThemeAttrMap.getResourceName("keyboardBackgroundVideo");
      StringBuilder path = new StringBuilder();
      path = path.append(this.themeDir).append("/res/raw/").append(videoName).append(".mp4");
      File videoFile = new File(path.toString());
      Uri uri;
      if(videoFile.exists()) {
         uri = Uri.fromFile(videoFile);
      } else {
         uri = null;
      }

      return uri;
   }

   /**
    * Reports the LED config's penetrateIcon flag, false when the config has no LED section.
    */
   @Override
   public final boolean hasVibration() {
      boolean result = false;
      if(this.config.ledConfig != null) {
         result = this.config.ledConfig.penetrateIcon;
      }

      return result;
   }

   /**
    * Reports the LED config's penetrateBg flag, false when there is no LED section.
    */
   @Override
   public final boolean isWallpaperBackground() {
      boolean result = false;
      if(this.config.ledConfig != null) {
         result = this.config.ledConfig.penetrateBg;
      }

      return result;
   }

   /**
    * Empties the sound id map that playKeySound reads, so configured sound names resolve to 0
    * while it stays empty.
    */
   @Override
   public final void onApplied() {
      this.config.tagMap.clear();
   }

   /**
    * This and the following per-key getters read one field of the Transform stored for the item in
    * maskMap and fall back to a neutral value when the map or the entry is missing: 0.5 for both
    * border values, 0 for shadow radius and offsets, 1 for pressed scale and alpha, 255 for
    * opacity. This one returns pivotX.
    */
   @Override
   public final float getBorderWidth(EmojiItem context) {
      KeyboardConfig keyboardConfig = this.config;
      if(keyboardConfig.maskMap != null) {
         Transform transform = (Transform)keyboardConfig.maskMap.get(context);
         if(transform != null) {
            return transform.pivotX;
         }
      }

      return 0.5F;
   }

   /**
    * Returns the transform's pivotY, or 0.5 when the item has no transform.
    */
   @Override
   public final float getBorderAlpha(EmojiItem context) {
      KeyboardConfig keyboardConfig = this.config;
      if(keyboardConfig.maskMap != null) {
         Transform transform = (Transform)keyboardConfig.maskMap.get(context);
         if(transform != null) {
            return transform.pivotY;
         }
      }

      return 0.5F;
   }

   /**
    * Returns the transform's rotation, or 0 when the item has no transform.
    */
   @Override
   public final float getShadowRadius(EmojiItem context) {
      KeyboardConfig keyboardConfig = this.config;
      if(keyboardConfig.maskMap != null) {
         Transform transform = (Transform)keyboardConfig.maskMap.get(context);
         if(transform != null) {
            return transform.rotation;
         }
      }

      return 0.0F;
   }

   /**
    * Returns the transform's scaleX, or 1 so that an unconfigured key is not resized when pressed.
    */
   @Override
   public final float getPressedScale(EmojiItem context) {
      KeyboardConfig keyboardConfig = this.config;
      if(keyboardConfig.maskMap != null) {
         Transform transform = (Transform)keyboardConfig.maskMap.get(context);
         if(transform != null) {
            return transform.scaleX;
         }
      }

      return 1.0F;
   }

   /**
    * Returns the transform's scaleY, or 1 when the item has no transform.
    */
   @Override
   public final float getPressedAlpha(EmojiItem context) {
      KeyboardConfig keyboardConfig = this.config;
      if(keyboardConfig.maskMap != null) {
         Transform transform = (Transform)keyboardConfig.maskMap.get(context);
         if(transform != null) {
            return transform.scaleY;
         }
      }

      return 1.0F;
   }

   /**
    * Returns the transform's translateX, or 0 so an unconfigured key is not shifted.
    */
   @Override
   public final float getOffsetX(EmojiItem context) {
      KeyboardConfig keyboardConfig = this.config;
      if(keyboardConfig.maskMap != null) {
         Transform transform = (Transform)keyboardConfig.maskMap.get(context);
         if(transform != null) {
            return transform.translateX;
         }
      }

      return 0.0F;
   }

   /**
    * Returns the transform's translateY, or 0 when the item has no transform.
    */
   @Override
   public final float getOffsetY(EmojiItem context) {
      KeyboardConfig keyboardConfig = this.config;
      if(keyboardConfig.maskMap != null) {
         Transform transform = (Transform)keyboardConfig.maskMap.get(context);
         if(transform != null) {
            return transform.translateY;
         }
      }

      return 0.0F;
   }

   /**
    * The video file is checked only when ThemeAttrMap maps "keyboardBackgroundVideo"; otherwise
    * the theme has no Uri.
    */
   @Override
   public final Uri getThemeUri() {
      Uri uri;
      if(ThemeAttrMap.containsAttr("keyboardBackgroundVideo")) {
         uri = this.getVideoFileUri();
      } else {
         uri = null;
      }

      return uri;
   }

   /**
    * defaultValue is used only when assets, the mapped name or the package are missing; once those
    * are present, the result is whatever the color loader returns for the name.
    */
   public final int getIntAttribute(String key, int defaultValue) {
      String resName = ThemeAttrMap.getResourceName(key);
      int value;
      if(this.themeAssets != null && resName != null && !TextUtils.isEmpty(this.themePackage)) {
         value = this.themeAssets.colors.getColor(resName);
      } else {
         value = defaultValue;
      }

      return value;
   }

   /**
    * Unmapped keys go to the palette with 0 as default, not defaultValue. Mapped keys take the
    * theme color, except gestureTrailColor, which always comes from the palette, and
    * emojiBaseContainerColor, which uses a different default.
    */
   @Override
   public final int getIntValue(String key, int defaultValue) {
      if(!ThemeAttrMap.containsAttr(key)) {
         return this.palette.getIntValue(key, 0);
      }
      int value = this.getIntAttribute(key, defaultValue);
      if(!key.equals("emojiBaseContainerColor")) {
         if(!key.equals("gestureTrailColor")) {
            return value;
         }
         return this.palette.getIntValue(key, 0);
      }
      // For emojiBaseContainerColor the default is the default color of the emoji tab label list,
      // taken from the theme first and from the palette when the theme has none.
      ColorStateList tabLabelColors = this.getColorStateList2("emojiTabLabelColor");
      if(tabLabelColors == null) {
         tabLabelColors = this.palette.getColorStateList("emojiTabLabelColor");
      }

      return this.getIntAttribute(key, tabLabelColors.getDefaultColor());
   }

   /**
    * A null or empty themeName both give "".
    */
   @Override
   public final String getName() {
      String name;
      if(TextUtils.isEmpty(this.themeName)) {
         name = "";
      } else {
         name = this.themeName;
      }

      return name;
   }

   /**
    * The theme package is used as the theme's key.
    */
   @Override
   public final String getKey() {
      return this.themePackage;
   }

   /**
    * Same config check that getParallaxImage requires before building an image.
    */
   @Override
   public final boolean hasTexture() {
      return this.config.isParallaxValid();
   }

   /**
    * Reported from the config's LED-enabled state.
    */
   @Override
   public final boolean hasGradient() {
      return this.config.isLedEnabled();
   }

   /**
    * True only when a gravity config exists and has at least one icon.
    */
   @Override
   public final boolean hasShadow() {
      boolean result = false;
      GravityConfig gravityConfig = this.config.gravityConfig;
      if(gravityConfig != null && gravityConfig.icons.size() > 0) {
         result = true;
      }

      return result;
   }

   /**
    * Reports the transparent config's cameraEnabled flag, false when that section is absent.
    */
   @Override
   public final boolean hasAnimation() {
      boolean result = false;
      if(this.config.transparentConfig != null) {
         result = this.config.transparentConfig.cameraEnabled;
      }

      return result;
   }

   /**
    * Reports the LED config's penetrateHint flag, false without an LED section.
    */
   @Override
   public final boolean hasSoundEffect() {
      boolean result = false;
      if(this.config.ledConfig != null) {
         result = this.config.ledConfig.penetrateHint;
      }

      return result;
   }

   /**
    * Reports the LED config's penetrateLabel flag, false without an LED section.
    */
   @Override
   public final boolean hasPreview() {
      boolean result = false;
      if(this.config.ledConfig != null) {
         result = this.config.ledConfig.penetrateLabel;
      }

      return result;
   }

   /**
    * Uses the "keyboard_preview" drawable, null when it cannot be loaded.
    */
   @Override
   public final Drawable createBackground() {
      return loadDrawable("keyboard_preview");
   }

   /**
    * Mapped keys come only from the theme, with no palette fallback when the theme has no list;
    * unmapped keys come from the palette.
    */
   @Override
   public final ColorStateList getColorStateList(String key) {
      ColorStateList colors;
      if(!ThemeAttrMap.containsAttr(key)) {
         colors = this.palette.getColorStateList(key);
      } else {
         colors = this.getColorStateList2(key);
      }

      return colors;
   }

   /**
    * Fetched from the ThemeManager singleton on every call rather than kept in a field.
    */
   @Override
   @SuppressLint("WrongConstant")
   public final KeyboardProfile getPalette() {
      return ThemeManager.Holder.INSTANCE.getKeyboardProfile();
   }

   /**
    * Returns the transform's alpha, or 255, full opacity, when the item has no transform.
    */
   @Override
   public final int getKeyOpacity(EmojiItem context) {
      KeyboardConfig keyboardConfig = this.config;
      if(keyboardConfig.maskMap != null) {
         Transform transform = (Transform)keyboardConfig.maskMap.get(context);
         if(transform != null) {
            return transform.alpha;
         }
      }

      return 255;
   }

   /**
    * Returns the key set of config.layerMap itself, or null when the config has no layer map.
    */
   @Override
   public final Set<EmojiItem> getKeys() {
      Set keys = null;
      if(this.config.layerMap != null) {
         keys = this.config.layerMap.keySet();
      }

      return keys;
   }

   /**
    * Same as getIntValue with 0 as the default.
    */
   @Override
   public final int getIntKey(String key) {
      return this.getIntValue(key, 0);
   }

   /**
    * This provider always reports type 5.
    */
   @Override
   public final int getThemeType() {
      return 5;
   }

   /**
    * Id 6 is special-cased to the "sym_keyboard_search" drawable; other ids index iconDrawables.
    * Any null result, including a failed search icon load, falls back to the palette's drawable
    * for the same id.
    */
   @Override
   public final Drawable getDrawableById(int id) {
      Drawable drawable;
      if(id == 6) {
         drawable = this.loadDrawable("sym_keyboard_search");
      } else if(id >= 0 && id < this.iconDrawables.size()) {
         drawable = (Drawable)this.iconDrawables.get(id);
      } else {
         drawable = null;
      }

      if(drawable == null) {
         drawable = this.palette.getDrawableById(id);
      }

      return drawable;
   }

   /**
    * Unmapped keys go straight to the palette; mapped keys follow one of the four cases below.
    */
   @Override
   public final Drawable getDrawableByName(String key) {
       boolean containsAttrLocal = false;
       if (!ThemeAttrMap.containsAttr(key)) {
           return this.palette.getDrawableByName(key);
       } else {
           Drawable resultDrawable;
           switch (key) {
               // The four suggestion drawables are cached only when all four load;
               // suggestionMainMenuBack shares the menu button drawable. If any is missing nothing
               // is cached, the result is null with no palette fallback, and the next call loads
               // all four again.
               case "suggestionMenuButton":
               case "suggestionVoiceButton":
               case "suggestionMainMenuBack":
               case "suggestionStickerButton":
               case "suggestionMenuTheme":
                   if (drawableCache2.size() <= 0) {
                       Drawable suggestionMenuDrawable = loadDrawable(ThemeAttrMap.getResourceName("suggestionMenuButton"));
                       Drawable suggestionThemeDrawable = loadDrawable(ThemeAttrMap.getResourceName("suggestionMenuTheme"));
                       Drawable suggestionVoiceDrawable = loadDrawable(ThemeAttrMap.getResourceName("suggestionVoiceButton"));
                       Drawable suggestionStickerDrawable = loadDrawable(ThemeAttrMap.getResourceName("suggestionStickerButton"));
                       if (suggestionMenuDrawable != null && suggestionThemeDrawable != null && suggestionVoiceDrawable != null && suggestionStickerDrawable != null) {
                           drawableCache2.put("suggestionMenuButton", suggestionMenuDrawable);
                           drawableCache2.put("suggestionMenuTheme", suggestionThemeDrawable);
                           drawableCache2.put("suggestionVoiceButton", suggestionVoiceDrawable);
                           drawableCache2.put("suggestionStickerButton", suggestionStickerDrawable);
                           drawableCache2.put("suggestionMainMenuBack", suggestionMenuDrawable);
                           containsAttrLocal = true;
                       }
                   } else {
                       containsAttrLocal = true;
                   }
                   resultDrawable = containsAttrLocal ? drawableCache2.get(key) : null;
                   break;
               // Loaded fresh on each call, without caching and without palette fallback.
               case "suggestionMenuHide":
                   resultDrawable = this.loadDrawable(ThemeAttrMap.getResourceName(key));
                   break;
               // StateListDrawable uses the first state set that matches, so the more specific
               // edge-plus-more-keys states are added before plain edge states, and the empty set
               // goes last as the catch-all. Each edge pair is added only when both of its
               // drawables load. Without assets the result is null.
               case "keyPreviewBG":
                   if (this.themeAssets != null) {
                       if (this.keyPreviewDrawable == null) {
                           this.keyPreviewDrawable = new StateListDrawable();
                           Drawable keyboardKeyFeedbackBackgroundLeft = this.loadDrawable("keyboard_key_feedback_left_background");
                           Drawable keyboardKeyFeedbackLeftMoreBackground = this.loadDrawable("keyboard_key_feedback_left_more_background");
                           Drawable keyboardKeyFeedbackRightMoreBackground = this.loadDrawable("keyboard_key_feedback_right_more_background");
                           Drawable keyboardKeyFeedbackRightBackground = this.loadDrawable("keyboard_key_feedback_right_background");
                           if (keyboardKeyFeedbackBackgroundLeft != null && keyboardKeyFeedbackLeftMoreBackground != null) {
                               this.keyPreviewDrawable.addState(new int[]{R.attr.state_left_edge, R.attr.state_has_morekeys}, this.loadDrawable("keyboard_key_feedback_left_more_background"));
                               this.keyPreviewDrawable.addState(new int[]{R.attr.state_left_edge}, this.loadDrawable("keyboard_key_feedback_left_background"));
                           }
                           if (keyboardKeyFeedbackRightBackground != null && keyboardKeyFeedbackRightMoreBackground != null) {
                               this.keyPreviewDrawable.addState(new int[]{R.attr.state_right_edge, R.attr.state_has_morekeys}, this.loadDrawable("keyboard_key_feedback_right_more_background"));
                               this.keyPreviewDrawable.addState(new int[]{R.attr.state_right_edge}, this.loadDrawable("keyboard_key_feedback_right_background"));
                           }
                           this.keyPreviewDrawable.addState(new int[]{R.attr.state_has_morekeys}, this.loadDrawable("keyboard_key_feedback_more_background"));
                           this.keyPreviewDrawable.addState(new int[0], this.loadDrawable("keyboard_key_feedback_background"));
                       }
                       resultDrawable = this.keyPreviewDrawable;
                   } else {
                       resultDrawable = null;
                   }
                   break;
               // Any other mapped key tries the theme first and the palette when the theme has no
               // drawable.
               default:
                   resultDrawable = this.loadDrawable(ThemeAttrMap.getResourceName(key));
                   if (resultDrawable == null) {
                       resultDrawable = this.palette.getDrawableByName(key);
                   }
                   break;
           }
           return resultDrawable;
       }
   }

   /**
    * Loads by raw resource name, without going through ThemeAttrMap.
    */
   @Override
   public final Drawable getDrawableOf(String name) {
      return this.loadDrawable(name);
   }

   /**
    * Resolution is left to the config, which receives this provider for loading.
    */
   @Override
   public final Drawable getDrawableOrDefault(String name) {
      return this.config.loadDrawable(name, this);
   }

    /**
     * Looks up the key's "Background" definition. No key map, no definition, no background name or
     * "do_not_follow_default" keep the given drawable, while "none" returns null to remove the
     * background. Otherwise the resolved name is read from config.sparseMap or loaded and cached
     * there; a failed load is not cached, so it is retried, and the given drawable is returned.
     */
    @Override
    public final Drawable wrapBackground(KeyInfo keyInfo, Drawable drawable) {
        Drawable drawable2;
        KeyboardConfig keyboardConfig = this.config;
        Map<String, KeyDefinition> hashMapSelectKeyMap = keyboardConfig.selectKeyMap(keyInfo);
        if (hashMapSelectKeyMap != null) {
            String keyNameMapKeyName = keyboardConfig.mapKeyName(keyInfo);
            KeyDefinition keyDefinitionFindKeyDef = keyboardConfig.findKeyDef(hashMapSelectKeyMap, keyNameMapKeyName, "Background");
            if (keyDefinitionFindKeyDef != null && keyDefinitionFindKeyDef.background != null && !"do_not_follow_default".equals(keyDefinitionFindKeyDef.background)) {
                if ("none".equals(keyDefinitionFindKeyDef.background)) {
                    drawable2 = null;
                } else {
                    // For a pressed key the name comes from g.c applied to the background with a
                    // trailing "_normal" cut off, e.g. "key_bg_normal" gives the stem "key_bg",
                    // while "key_bg" is passed as is.
                    String str = keyInfo.pressed ? g.c(keyDefinitionFindKeyDef.background.endsWith("_normal") ? keyDefinitionFindKeyDef.background.substring(0, keyDefinitionFindKeyDef.background.lastIndexOf("_normal")) : keyDefinitionFindKeyDef.background, "_", "pressed") : keyDefinitionFindKeyDef.background;
                    if (keyboardConfig.sparseMap.containsKey(str)) {
                        drawable2 = (Drawable) keyboardConfig.sparseMap.get(str);
                    } else {
                        Drawable drawableLoadDrawable = loadDrawable(str);
                        if (drawableLoadDrawable != null) {
                            keyboardConfig.sparseMap.put(str, drawableLoadDrawable);
                            drawable2 = drawableLoadDrawable;
                        } else {
                            drawable2 = drawable;
                        }
                    }
                }
            } else {
                drawable2 = drawable;
            }
        } else {
            drawable2 = drawable;
        }
        return drawable2;
    }

    /**
     * Same resolution as wrapBackground, but keyed by an EmojiItem, and keys the config reports as
     * allowed keep the given drawable without any lookup.
     */
    @Override
    public final Drawable wrapKeyDrawable(EmojiItem emojiItem, Drawable drawable) {
        Drawable drawable2;
        KeyboardConfig keyboardConfig = this.config;
        if (!keyboardConfig.isAllowedKey(emojiItem)) {
            Map<String, KeyDefinition> hashMapSelectKeyMapFor = keyboardConfig.selectKeyMapFor(emojiItem);
            if (hashMapSelectKeyMapFor != null) {
                String strKeyNameOf = keyboardConfig.keyNameOf(emojiItem);
                KeyDefinition keyDefinitionFindKeyDef = keyboardConfig.findKeyDef(hashMapSelectKeyMapFor, strKeyNameOf, "Background");
                if (keyDefinitionFindKeyDef == null || keyDefinitionFindKeyDef.background == null || "do_not_follow_default".equals(keyDefinitionFindKeyDef.background)) {
                    drawable2 = drawable;
                } else if ("none".equals(keyDefinitionFindKeyDef.background)) {
                    drawable2 = null;
                } else {
                    String str = emojiItem.pressed ? g.c(keyDefinitionFindKeyDef.background.endsWith("_normal") ? keyDefinitionFindKeyDef.background.substring(0, keyDefinitionFindKeyDef.background.lastIndexOf("_normal")) : keyDefinitionFindKeyDef.background, "_", "pressed") : keyDefinitionFindKeyDef.background;
                    if (keyboardConfig.sparseMap.containsKey(str)) {
                        drawable2 = (Drawable) keyboardConfig.sparseMap.get(str);
                    } else {
                        Drawable drawableLoadDrawable = loadDrawable(str);
                        if (drawableLoadDrawable != null) {
                            keyboardConfig.sparseMap.put(str, drawableLoadDrawable);
                            drawable2 = drawableLoadDrawable;
                        } else {
                            drawable2 = drawable;
                        }
                    }
                }
            } else {
                drawable2 = drawable;
            }
        } else {
            drawable2 = drawable;
        }
        return drawable2;
    }

    /**
     * Function keys never get a popup drawable. A single-character label with color fonts set
     * selects a letter image; if colorFonts is non-empty and lacks the current language, null is
     * returned at once, without trying the key's "Label" definition. Other keys take the image
     * name from that definition.
     */
    @Override
    public final Drawable getPopupDrawable(KeyInfo keyInfo) {
        KeyboardConfig keyboardConfig = this.config;
        boolean functionKey = isFunctionKey(keyInfo.code);
        Drawable drawable = null;
        if (!functionKey) {
            String label;
            String str;
            if (keyboardConfig.colorFontSet && !TextUtils.isEmpty(label = keyInfo.getLabel()) && label.length() == 1) {
                // Letter images may be limited to the configured languages.
                if (!keyboardConfig.colorFonts.isEmpty()) {
                    Locale locale = AppLocale.instance.locale;
                    if (locale != null && !keyboardConfig.colorFonts.contains(locale.getLanguage())) {
                        return drawable;
                    }
                }
                // The name is formed by a_2.c from "letter_img_" and the lowercased label; "ñ" is
                // replaced by "n_with_tilde", e.g. label "A" passes "a".
                str = android.support.v4.media.session.a_2.c("letter_img_", label.toLowerCase().charAt(0) == '\u00f1' ? "n_with_tilde" : label.toLowerCase());
            } else {
                str = null;
            }
            if (TextUtils.isEmpty(str)) {
                Map<String, KeyDefinition> hashMapSelectKeyMap = keyboardConfig.selectKeyMap(keyInfo);
                if (hashMapSelectKeyMap != null) {
                    // Code -3 keys other than the "?123" and "ABC" switches are looked up under
                    // "func"; a key named "mark" gets no drawable.
                    String strMapKeyName = keyInfo.code == -3 && !"?123".equals(keyInfo.getLabel()) && !"ABC".equals(keyInfo.getLabel()) ? "func" : keyboardConfig.mapKeyName(keyInfo);
                    if ("mark".equals(strMapKeyName)) {
                        return drawable;
                    }
                    KeyDefinition keyDefinitionFindKeyDef = keyboardConfig.findKeyDef(hashMapSelectKeyMap, strMapKeyName, "Label");
                    if (keyDefinitionFindKeyDef != null && keyDefinitionFindKeyDef.label != null && !"do_not_follow_default".equals(keyDefinitionFindKeyDef.label)) {
                        str = keyDefinitionFindKeyDef.label;
                    }
                }
            }
            if (!TextUtils.isEmpty(str)) {
                // A pressed key tries the pressed variant first, e.g. "key_q_normal" and "key_q"
                // both become "key_q_pressed"; if that fails, the plain name is loaded.
                if (keyInfo.pressed) {
                    drawable = loadDrawable((str.endsWith("_normal") ? str.substring(0, str.lastIndexOf("_normal")) : str) + "_pressed");
                    if (drawable != null) {
                        return drawable;
                    }
                }
                drawable = loadDrawable(str);
            }
        }
        return drawable;
    }

    /**
     * Mirrors getPopupDrawable for EmojiItem keys, with one more rule: keys the config reports as
     * allowed get null, like function keys.
     */
    @Override
    public final Drawable getKeyDrawable(EmojiItem emojiItem) {
        KeyboardConfig keyboardConfig = this.config;
        boolean allowedKey = keyboardConfig.isAllowedKey(emojiItem);
        Drawable drawable = null;
        if (!allowedKey && !isFunctionKey(emojiItem.code)) {
            String label;
            String str;
            if (keyboardConfig.colorFontSet && !TextUtils.isEmpty(label = emojiItem.label) && label.length() == 1) {
                // Letter images may be limited to the configured languages.
                if (!keyboardConfig.colorFonts.isEmpty()) {
                    Locale locale = AppLocale.instance.locale;
                    if (locale != null && !keyboardConfig.colorFonts.contains(locale.getLanguage())) {
                        return drawable;
                    }
                }
                str = android.support.v4.media.session.a_2.c("letter_img_", label.toLowerCase().charAt(0) == '\u00f1' ? "n_with_tilde" : label.toLowerCase());
            } else {
                str = null;
            }
            if (TextUtils.isEmpty(str)) {
                Map<String, KeyDefinition> hashMapSelectKeyMapFor = keyboardConfig.selectKeyMapFor(emojiItem);
                if (hashMapSelectKeyMapFor != null) {
                    String strKeyNameOf = emojiItem.code == -3 && !"?123".equals(emojiItem.label) && !"ABC".equals(emojiItem.label) ? "func" : keyboardConfig.keyNameOf(emojiItem);
                    if ("mark".equals(strKeyNameOf)) {
                        return drawable;
                    }
                    KeyDefinition keyDefinitionFindKeyDef = keyboardConfig.findKeyDef(hashMapSelectKeyMapFor, strKeyNameOf, "Label");
                    if (keyDefinitionFindKeyDef != null && keyDefinitionFindKeyDef.label != null && !"do_not_follow_default".equals(keyDefinitionFindKeyDef.label)) {
                        str = keyDefinitionFindKeyDef.label;
                    }
                }
            }
            if (!TextUtils.isEmpty(str)) {
                if (emojiItem.pressed) {
                    drawable = loadDrawable((str.endsWith("_normal") ? str.substring(0, str.lastIndexOf("_normal")) : str) + "_pressed");
                    if (drawable != null) {
                        return drawable;
                    }
                }
                drawable = loadDrawable(str);
            }
        }
        return drawable;
    }

    /**
     * Returns 0 when nothing is configured (allowed key, null pool, no key map, no definition,
     * "do_not_follow_default" or a name missing from tagMap), -1 for "none", and otherwise the id
     * stored in tagMap for the sound name. The pool is only checked for null here.
     */
    @Override
    public final int playKeySound(EmojiItem emojiItem, SoundPool soundPool) {
        KeyboardConfig keyboardConfig = this.config;
        int i = 0;
        if (!keyboardConfig.isAllowedKey(emojiItem)) {
            Map<String, KeyDefinition> hashMapSelectKeyMapFor = keyboardConfig.selectKeyMapFor(emojiItem);
            if (soundPool != null && hashMapSelectKeyMapFor != null) {
                KeyDefinition keyDefinitionFindKeyDef = keyboardConfig.findKeyDef(hashMapSelectKeyMapFor, keyboardConfig.keyNameOf(emojiItem), "Sound");
                if (keyDefinitionFindKeyDef != null && keyDefinitionFindKeyDef.sound != null && !"do_not_follow_default".equals(keyDefinitionFindKeyDef.sound)) {
                    if ("none".equals(keyDefinitionFindKeyDef.sound)) {
                        i = -1;
                    } else if (keyboardConfig.tagMap.containsKey(keyDefinitionFindKeyDef.sound)) {
                        i = ((Integer) keyboardConfig.tagMap.get(keyDefinitionFindKeyDef.sound)).intValue();
                    }
                }
            }
        }
        return i;
    }

    /**
     * Reports the gravity config's fullScreen flag, false without a gravity config.
     */
    @Override
    public final boolean isDarkTheme() {
        return this.config.gravityConfig != null && this.config.gravityConfig.fullScreen;
    }

    /**
     * True only for keys the config does not allow while hideHint is set.
     */
    @Override
    public final boolean isKeyVisible(EmojiItem emojiItem) {
        KeyboardConfig keyboardConfig = this.config;
        return !keyboardConfig.isAllowedKey(emojiItem) && keyboardConfig.hideHint;
    }

    /**
     * Reports the gravity config's aboveButtons flag, false without a gravity config.
     */
    @Override
    public final boolean isLightTheme() {
        return this.config.gravityConfig != null && this.config.gravityConfig.aboveButtons;
    }


    /**
     * Reports the config's hasKeySound flag.
     */
    @Override
    public final boolean isAnimated() {
        return this.config.hasKeySound;
    }

   /**
    * Without a gravity config a new empty list is returned; otherwise the config's own icon list,
    * so changes to the returned list change the config.
    */
   @Override
   public final List<GravityIcon> getThemeItems() {
      List items;
      if(this.config.gravityConfig == null) {
         items = new ArrayList();
      } else {
         items = this.config.gravityConfig.icons;
      }

      return items;
   }

   /**
    * Always returns 1 whatever the asset state.
    */
   @Override
   public final int getStyle() {
      if(this.themeAssets != null) {
         TextUtils.isEmpty(this.themePackage);
      }

      return 1;
   }

   /**
    * Only the palette is released; theme assets and the caches in this provider stay as they are.
    */
   @Override
   public final void release() {
      this.palette.release();
   }

    /**
     * Builds a DictionaryResource with 1 and this theme's name, package and directory, and returns
     * whether it reports itself valid.
     */
    public final boolean openThemeSettings() {
        DictionaryResource dictionaryResource = new DictionaryResource(1);
        dictionaryResource.label = this.themeName;
        dictionaryResource.source = this.themePackage;
        dictionaryResource.path = this.themeDir;
        return dictionaryResource.isValid();
    }
}

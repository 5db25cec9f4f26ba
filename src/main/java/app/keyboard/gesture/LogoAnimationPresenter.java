/*
 * Installs a newly loaded keyboard layout into a keyboard view and drives the spacebar logo alpha
 * animation that follows the change. bind stores the host panel and the inherited view.
 * loadKeyboard picks a layout from the panel's layout set and hands it to applyKeyboard.
 * applyKeyboard installs the layout, updates the key with code -7, then runs either the
 * pulse/slide animators or the fade animator, depending on a remote feature flag. The
 * language-switch guide is shown either directly at the end of applyKeyboard, or by a listener
 * handed to the pulse animator.
 */
package app.keyboard.gesture;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.ui.tryout.KeyboardPreviewPage;
import com.bralerix.widget.LanguageSwitchGuideView;

import app.startup2.AppContextHolder;
import app.obvobex.SubtypeContainer;
import app.featureconfig.FeatureConfigManager;
import app.input.AppLocale;
import app.input2.InputManager;
import app.keyboard.draw.AlphaAnimationUpdater;
import app.keyboard.draw.AlphaUpdateListener;
import app.keyboard.draw.AlphaValueUpdater;
import app.keyboard.draw.ChainedAnimatorListener;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.draw.KeyDrawer;
import app.keyboard.draw.KeyboardFadeListener;
import app.keyboard.draw.KeyboardVisibilityListener;
import app.keyboard.panel.InputViewModule;
import keystate.KeyHint;
import app.view.holder.ItemBinder;
import sticker.EmojiItem;
import sticker.KeyRenderArgs;
import sticker.KeyboardSpec;

import util.Logger;
import util.PrefUtils;

public final class LogoAnimationPresenter extends ItemBinder implements KeyHint.Listener {

    public KeyboardView keyboardView;
    public InputViewModule panel;
    /**
     * Boxed flag that bind sets to false; bind must run before applyKeyboard, which unboxes it and
     * would throw on null. applyKeyboard reads it to allow the pulse path, then resets it to
     * false.
     */
    public Boolean animating;
    /**
     * When non-null, loadKeyboard requests layout 6 for this item instead of layout 0 with no
     * item.
     */
    public EmojiItem pendingKey;
    public int savedPosition = -1;
    public LanguageSwitchGuideView guideView;

    @Override
    public void bind(Object host) {
        panel = (InputViewModule) host;
        animating = false;
        keyboardView = (KeyboardView) view;
    }

    public void loadKeyboard() {
        KeyboardSpec loader = panel.layoutSet;
        // Returns without touching the view while the panel has no layout set.
        if (loader == null) return;

        EmojiItem que = pendingKey;
        KeyRenderArgs keyboard;

        if (que != null) {
            keyboard = loader.getKeyboard(6, que);
        } else {
            keyboard = loader.getKeyboard(0, null);
        }
        applyKeyboard(keyboard);
    }

    public void applyKeyboard(KeyRenderArgs keyboard) {
        KeyboardView view = keyboardView;

        if (view != null) view.resetTouch();

        KeyRenderArgs oldKeyboard = view.getKeyboard();
        view.setKeyboard(keyboard);

        // The key with code -7 mirrors whether AppLocale is enabled and is redrawn so the change
        // shows at once.
        boolean active = AppLocale.instance.isEnabled();
        KeyRenderArgs current = view.keyboard;
        if (current != null) {
            EmojiItem key = current.getKey(-7);
            if (key != null) {
                key.active = active;
                view.invalidateKey(key);
            }
        }

        // True for the first keyboard (no old one) or when the subtype locale differs, for example
        // switching from one locale to another; this decides between re-fading from full
        // brightness and dimming at once.
        boolean hasChanged = oldKeyboard == null || !keyboard.id.subtypeLocale.equals(oldKeyboard.id.subtypeLocale);

        keyboard.id.subtypeLocale.toString().equals("zz");

        // Ends by showing the language guide; it is passed to the pulse animator's chained
        // listener, so with the new animation the guide can wait until the pulse finishes.
        Animator.AnimatorListener probeListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showLanguageGuide();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        };

        // Animation Logic
        KeyboardView kv = keyboardView;
        boolean doAnimate = animating;

        // The logoAnimating guard keeps the logo animation from being restarted while it is set;
        // this class sets it but never clears it.
        if (!kv.logoAnimating) {
            kv.logoAnimating = true;
            kv.logoAnimator.start();

            // The pulse path needs both the remote flag above zero and animating set by the
            // caller; otherwise the standard fade runs.
            if (FeatureConfigManager.Holder.instance.getInt("feature_space_new_logo_animation_on", 0) > 0 && doAnimate) {
                // New logo animation: slide-up + pulse
                KeyDrawer d = kv.drawer;

                // Ensure animators exist
                if (d.slideAnimator == null) {
                    d.slideAnimator = ValueAnimator.ofInt(0, 127);
                    d.slideAnimator.setStartDelay(0);
                    d.slideAnimator.setDuration(500);
                    d.slideAnimator.addUpdateListener(new AlphaAnimationUpdater(d, kv));
                    d.slideAnimator.addListener(new KeyboardVisibilityListener(d, kv));
                }
                if (d.pulseAnimator == null) {
                    d.pulseAnimator = ValueAnimator.ofInt(153, 0);
                    d.pulseAnimator.setStartDelay(1000);
                    d.pulseAnimator.setDuration(500);
                    d.pulseAnimator.addUpdateListener(new AlphaValueUpdater(d, kv));
                    d.pulseAnimator.addListener(new ChainedAnimatorListener(d, probeListener, kv));
                }

                // Cancel previous
                if (d.fadeAnimator != null && d.fadeAnimator.isStarted()) d.fadeAnimator.cancel();
                if (d.pulseAnimator.isStarted()) d.pulseAnimator.cancel();
                if (d.slideAnimator.isStarted()) d.slideAnimator.cancel();

                // Set to the pulse start value so frames drawn during the 1000 ms delay already
                // match the animation.
                d.spacebarAlpha = 153;
                d.pulseAnimator.start();
                kv.invalidateKey(d.lastKey);

            } else {
                // Standard fade logic
                KeyDrawer d = kv.drawer;

                // Fades from 255 to 128 in 200 ms after a 1200 ms delay, so the logo stays fully
                // opaque for about 1.2 s and then drops to about half alpha.
                if (d.fadeAnimator == null) {
                    d.fadeAnimator = ValueAnimator.ofInt(255, 128);
                    d.fadeAnimator.setDuration(200);
                    d.fadeAnimator.setStartDelay(1200);
                    d.fadeAnimator.addUpdateListener(new AlphaUpdateListener(d, kv));
                    d.fadeAnimator.addListener(new KeyboardFadeListener(d, kv));
                }

                if (hasChanged) {
                    // Reset to bright and re-fade
                    if (d.fadeAnimator.isStarted()) d.fadeAnimator.cancel();
                    if (d.pulseAnimator != null && d.pulseAnimator.isStarted())
                        d.pulseAnimator.cancel();
                    if (d.slideAnimator != null && d.slideAnimator.isStarted())
                        d.slideAnimator.cancel();

                    d.spacebarAlpha = 255;
                    d.fadeAnimator.start();
                } else {
                    // Set to dark/faded immediately
                    d.spacebarAlpha = 128;
                }
                kv.invalidateKey(d.lastKey);
            }
        }

        animating = false;
        // Publishes the installed layout to the suggestion handler as its current keyboard state.
        InputManager.instance.suggestionHandler.keyboardState = keyboard;

        // With the flag off, no pulse listener exists, so the guide is shown here instead.
        if (FeatureConfigManager.Holder.instance.getInt("feature_space_new_logo_animation_on", 0) == 0)
            showLanguageGuide();
    }

    public void showLanguageGuide() {
        // On the preview page any guide is dismissed and the showing flag is cleared. Otherwise a
        // new guide is added only when none is showing, more than one subtype is active, the
        // editor is not a text input type, the guide preference is unset and board input is
        // showing.
        if (KeyboardPreviewPage.isShown()) {
            LanguageSwitchGuideView.showing = false;
            if (guideView != null) {
                guideView.dismiss(true);
            }
            return;
        }
        if (guideView != null) {
            guideView.dismiss(false);
        }
        Context ctx = AppContextHolder.getInstance().getContext();
        if (!LanguageSwitchGuideView.showing && SubtypeContainer.getInstance().activeSubtypes.size() > 1) {
            if (!InputViewUtils.isEditorInputTypeText()) {
                if (!PrefUtils.getBoolean("language_switch_guide_showed")) {
                    if (InputViewUtils.isBoardInputShowing()) {
                        guideView = new LanguageSwitchGuideView(ctx);
                        try {
                            // A null keyboard container surfaces as a NullPointerException, which
                            // is logged, and the guide is not added.
                            InputViewUtils.getKeyboardContainer().addView(guideView);
                        } catch (NullPointerException e2) {
                            Logger.error(e2);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void unbind() {
    }
}

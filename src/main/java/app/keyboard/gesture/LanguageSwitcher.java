/*
 * Changes the keyboard's input subtype and shows an input-options dialog in response to
 * InputListener callbacks. isBlocked picks a subtype whose locale matches the given text.
 * onKeyDown steps forward or backward through the active subtypes and stores the new index.
 * onUpdateCursor shows a two-item dialog that opens the language chooser or settings. Each switch
 * posts EmojiEvent 1 and 7 and clears the PopupManager popup; event 7 also dismisses this dialog
 * and any more-keys panel. bind hands the binder to InputManager.sendWeakCallback and registers it
 * with EventBus, and unbind calls sendCallback, dismisses the dialog and unregisters.
 */
package app.keyboard.gesture;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;

import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;
import app.input.AppLocale;
import app.input2.InputListener;
import app.input2.InputManager;
import app.keyboard.draw.InputViewUtils;
import app.view.holder.ItemBinder;

import util.Logger;
import util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import keystate.KeyHint;

import event.EmojiEvent;

import popup.PopupManager;

import result.SuggestionResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LanguageSwitcher extends ItemBinder implements InputListener {

    public KeyboardView keyboardView;
    /**
     * Created once in onUpdateCursor and shown again on later calls.
     */
    public AlertDialog dialog;

    @Override
    public void bind(Object data) {
        keyboardView = (KeyboardView) view;
        InputManager.instance.sendWeakCallback(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void unbind() {
        InputManager.instance.sendCallback(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTextCommitted(String text) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onCandidatesChanged(SuggestionResult result, boolean requestReset) {
    }

    @Override
    public void onStartInput() {
    }

    @Override
    public void onFinishInput() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isBlocked(String text) {
        Context context = view.getContext();
        List<LocaleLayout> subtypes = SubtypeContainer.getInstance().allSubtypes;
        LocaleLayout result = null;
        // An exact locale match wins and ends the loop; otherwise the last subtype whose locale is
        // a prefix of text is kept. For example, "en_GB" against "en" and "fr" picks "en".
        for (LocaleLayout data : subtypes) {
            if (text.equals(data.locale)) {
                result = data;
                break;
            } else if (text.startsWith(data.locale)) {
                result = data;
            }
        }
        // A subtype that is not active, including no match at all, switches nothing; either way
        // the method returns true.
        if (!SubtypeContainer.getInstance().activeSubtypes.contains(result)) {
            return true;
        }
        InputViewUtils.onSubtypeChanged(result);
        EventBus.getDefault().post(new EmojiEvent(1, null));
        // KeyPreviewController dismisses its panel on event 7, and this class dismisses its dialog
        // on event 7.
        EventBus.getDefault().post(new EmojiEvent(7, null));
        PopupManager.getInstance().popup = null;
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        if (event.type == 7 &&
                (dialog != null && dialog.isShowing())) {
            dialog.dismiss();
        }
    }

    @Override
    public void onUpdateCursor() {
        // The dialog is attached to the keyboard window's token, so it cannot show before that
        // window exists.
        if (keyboardView == null || keyboardView.getWindowToken() == null) {
            return;
        }
        if (dialog != null) {
            dialog.show();
            return;
        }
        String title = view.getContext().getString(R.string.english_ime_input_options);
        Context context = view.getContext();
        ComponentName settingsComponent = new ComponentName(context, SettingsActivity.class);
        int labelRes = 0;
        try {
            // The second item's text is the manifest label of SettingsActivity; if the lookup
            // fails, labelRes stays 0.
            ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(settingsComponent, 0);
            if (activityInfo != null) {
                labelRes = activityInfo.labelRes;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the label resource stays 0
        }
        CharSequence[] items = new CharSequence[] {
                view.getContext().getString(R.string.language_selection_title),
                view.getContext().getString(labelRes),
        };

        dialog = new AlertDialog.Builder(LatinIME.instance)
                .setItems(items, itemClickListener)
                .setTitle(title)
                .create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Using the keyboard window's token together with the attached-dialog type lets the dialog
        // show from the input method service, where there is no activity window.
        lp.token = keyboardView.getWindowToken();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(lp);
        // The flag stops the dialog from taking input-method focus away from the keyboard.
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
    }

    public DialogInterface.OnClickListener itemClickListener = new DialogInterface.OnClickListener() {
        public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
            final Intent intent = new Intent();

            // Index 0 opens the language chooser and index 1 opens settings, matching the order of
            // the items array.
            switch (which) {
                case 0: {
                    intent.setClass(view.getContext(), LanguageChooserActivity.class);
                    break;
                }
                case 1: {
                    intent.setClass(view.getContext(), SettingsActivity.class);
                    break;
                }
            }

            // The activities are started from a non-activity context, which requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            view.getContext().startActivity(intent);
        }
    };

    @Override
    public void onSelectionChanged(int start, int end) {
        KeyHint suggestionView = InputViewUtils.getSuggestionView();
        if (suggestionView != null) {
            suggestionView.updateSelection(start, end);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        view.getContext();
        // A positive keyCode steps forward and wraps to 0; any other value steps backward and
        // wraps to the last entry. For example, with 3 active subtypes, index 2 forward gives 0
        // and index 0 backward gives 2.
        if (keyCode > 0) {
                SubtypeContainer subtypeContainer = SubtypeContainer.getInstance();
                LocaleLayout nextSubtype = null;
                ArrayList<LocaleLayout> activeSubtypes = subtypeContainer.activeSubtypes;
                if (activeSubtypes != null) {
                    if (++subtypeContainer.currentIndex >= activeSubtypes.size()) {
                        subtypeContainer.currentIndex = 0;
                    }
                    nextSubtype = subtypeContainer.getSubtypeByIndex(subtypeContainer.currentIndex);
                } else {
                    // When the list is null, the error is logged and nextSubtype stays null, so
                    // the default subtype is used below.
                    Logger.logException(new Exception("SubtypeContainer.getNextSubtype has problem! mActiveSubtypeDatas is null!"));
                }

                if (nextSubtype != null) {
                    // The shadow flag is cleared each time a subtype is stored.
                    PrefUtils.putInt("PREF_SUBTYPE_CURRENT", subtypeContainer.currentIndex);
                    PrefUtils.putBoolean("PREF_SUBTYPE_SHADOW", false);
                } else {
                    // The default subtype is added as active before it is applied.
                    nextSubtype = AppLocale.defaultSubtype;
                    subtypeContainer.addActiveSubtype(nextSubtype, true);
                }
            InputViewUtils.onSubtypeChanged(nextSubtype);
        } else {
                SubtypeContainer subtypeContainer = SubtypeContainer.getInstance();
                LocaleLayout lastSubtype = null;
                ArrayList<LocaleLayout> activeSubtypes = subtypeContainer.activeSubtypes;
                if (activeSubtypes != null) {
                    if (--subtypeContainer.currentIndex < 0) {
                        subtypeContainer.currentIndex = activeSubtypes.size() - 1;
                    }
                    lastSubtype = subtypeContainer.getSubtypeByIndex(subtypeContainer.currentIndex);
                } else {
                    Logger.logException(new Exception("SubtypeContainer.getLastSubtype has problem! mActiveSubtypeDatas is null!"));
                }

                if (lastSubtype != null) {
                    PrefUtils.putInt("PREF_SUBTYPE_CURRENT", subtypeContainer.currentIndex);
                    PrefUtils.putBoolean("PREF_SUBTYPE_SHADOW", false);
                } else {
                    lastSubtype = AppLocale.defaultSubtype;
                    subtypeContainer.addActiveSubtype(lastSubtype, true);
                }
            InputViewUtils.onSubtypeChanged(lastSubtype);
        }

        // The same follow-up events as in isBlocked are posted.
        EventBus.getDefault().post(new EmojiEvent(1, null));
        EventBus.getDefault().post(new EmojiEvent(7, null));
        PopupManager.getInstance().popup = null;
        return true;
    }
}

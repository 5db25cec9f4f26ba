/*
 * Builds and runs the keyboard's fun panel: a six-item bottom bar and, above it, a container whose
 * pages switch by fun type. onCreateView gives each bar item a ViewHolderGroup bound to a
 * type-specific item, adds the container, selects its default type and posts that type as an
 * EmojiEvent. A non-empty "source" extra, read in onCreate or onNewIntent, forces the sticker type
 * once and is then removed. onResume shows the current page and may switch type from a one-shot
 * bundle; onPause hides it. Background work submitted in onResume is cancelled by id in onDestroy.
 */
package app.keyboard.panel;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.r_2;

import emoji.EmojiEggPrefs;

import com.facebook.internal.j_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;
import com.bralerix.inputmethod.keyboard.ui.model.fun.LanreNiaModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.bralerix.inputmethod.keyboard.ui.view.fun.FunBottomView;
import com.bralerix.inputmethod.keyboard.ui.view.fun.FunContainerLayout;
import com.bralerix.inputmethod.keyboard.ui.view.fun.FunContainerView;

import util.PrefUtils;
import util.AppConstants;
import util.DrawableUtils;

import app.dispatch2.ResultDispatcher;
import app.keyboard.draw.TaldaLiaViewFactory;
import app.keyboard.draw.InputViewUtils;
import app.view.holder.ViewHolderGroup;
import app.background.KeyboardBackgroundView;
import app.theme.ThemeManager;
import popup.PopupManager;
import popup.EmoticonPopup;
import taldalia.BoardEmojiClickListener;
import taldalia.FunTypeItem;
import taldalia.KeyRepeatItem;
import app.perf.PerfTimer;
import event.EmojiEvent;
import push.PushMsgRedDots;
import coroutines.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.panel.BaseFeaturePanel;

public final class FunModule extends BaseFeaturePanel implements FunContainerView.OnFunTypeChangedListener {

    public Intent intent;
    public String source;
    public ViewHolderGroup presenter;
    public FunContainerView funContainer;
    public FunBottomView bottomView;
    public KeyboardBackgroundView contentPresenter;
    public FunModel.FunType currentType = FunModel.FunType.FUN_TYPE_EMOJI;
    /**
     * Id of the work submitted in each onResume; a later resume overwrites it, so onDestroy
     * cancels only the latest submission.
     */
    public int workId;

    @Override
    public final void onCreate(Intent intent) {
        // The timer is shared, so only the first panel creation while startTime is 0 records it.
        if (PerfTimer.INSTANCE.startTime == 0L) {
            PerfTimer.INSTANCE.startTime = SystemClock.elapsedRealtime();
        }

        EmojiEggPrefs.active = true;
        EmojiEggPrefs.refresh();
        PrefUtils.setBoolean("pref_emoji_has_entered", true);
        this.intent = intent;
        if (intent != null) {
            // Source is only read when an intent is given; it stays as before otherwise.
            source = intent.getStringExtra("source");
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final View onCreateView(ViewGroup rootViewGroup) {
        Context context = InputViewUtils.getContext();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FunContainerLayout rootView = new FunContainerLayout(context);
        rootView.setLayoutParams(params);

        //首先初始化底栏
        bottomView = new FunBottomView(rootViewGroup.getContext());
        // The bottom bar needs this id because the content container is positioned with an ABOVE
        // rule against it.
        bottomView.setId(R.id.bottom_view);
        RelativeLayout.LayoutParams bottomViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootViewGroup.getResources().getDimensionPixelOffset(R.dimen.keyboard_fun_container_bottom_height));
        bottomViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomView.setLayoutParams(bottomViewParams);

        //设置底栏展示内容及顺序
        ArrayList<FunModel> funSet = new ArrayList<FunModel>();
        // Six models in bar order; the alphabet and delete items take their icon from a theme
        // attribute, the other four from dark and light drawable resources.
        funSet.add(new FunModel.FunModelBuilder(FunModel.FunType.FUN_TYPE_ALPHA).setIconThemeAttr("iconAlphabet").build());
        funSet.add(new FunModel.FunModelBuilder(FunModel.FunType.FUN_TYPE_EMOJI).setIconDarkResId(R.drawable.ic_keyboard_symbol_emoji_dark).setIconLightResId(R.drawable.ic_keyboard_symbol_emoji_light).build());
        funSet.add(new FunModel.FunModelBuilder(FunModel.FunType.FUN_TYPE_STICKER).setIconDarkResId(R.drawable.ic_keyboard_symbol_sticker_dark).setIconLightResId(R.drawable.ic_keyboard_symbol_sticker_light).setRedDot(PushMsgRedDots.RedDotType.RD_KB_STICKER).build());
        funSet.add(new FunModel.FunModelBuilder(FunModel.FunType.FUN_TYPE_TEXT_ART).setIconDarkResId(R.drawable.ic_keyboard_symbol_taxtart_dark).setIconLightResId(R.drawable.ic_keyboard_symbol_taxtart_light).build());
        funSet.add(new FunModel.FunModelBuilder(FunModel.FunType.FUN_TYPE_EMOTICON).setIconDarkResId(R.drawable.ic_keyboard_symbol_emoticon_dark).setIconLightResId(R.drawable.ic_keyboard_symbol_emoticon_light).setRedDot(PushMsgRedDots.RedDotType.RD_KB_EMOTION).build());
        funSet.add(new FunModel.FunModelBuilder(FunModel.FunType.FUN_TYPE_DELETE).setIconThemeAttr("emojiDeleteKeyIcon").build());
        //登记内容类型
        for (FunModel model : funSet) {
            // Only models that are LanreNiaModel instances are registered, keyed by type, in the
            // factory's static map.
            if (model instanceof LanreNiaModel) {
                TaldaLiaViewFactory.contentModels.put(model.getFunType(), (LanreNiaModel) model);
            }
        }

        //设置底栏view绑定事件
        bottomView.holders = new ArrayList<>();
        List<FunModel> funModels = bottomView.funModels;
        // funSet is built above in this call, so it never equals the stored reference and the bar
        // is rebuilt on every onCreateView.
        if (funModels == null || funModels != funSet) {
            bottomView.funModels = funSet;
            for (FunModel model : funSet) {
                Context itemContext = bottomView.getContext();
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Weight 1 on every item splits the bar's width equally among the items when the
                // parent lays them out linearly.
                itemParams.weight = 1.0F;
                FrameLayout itemLayout = new FrameLayout(itemContext);
                itemLayout.setLayoutParams(itemParams);
                ImageButton button = new ImageButton(itemContext);
                button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                int padding = DimensionUtils.dpToPx(itemContext, 4.0F);
                button.setPadding(padding, padding, padding, padding);
                button.setBackgroundResource(R.drawable.keyboard_btn_default_background);
                button.setId(R.id.fun_bottom_image);
                if (!TextUtils.isEmpty(model.getIconThemeAttr())) {
                    // Theme-attribute icons get the normal icon tint, except delete, whose themed
                    // icon keeps its own colours.
                    if (!FunModel.FunType.FUN_TYPE_DELETE.equals(model.getFunType())) {
                        button.setColorFilter(TaldaLiaViewFactory.getIconNormalColor(), PorterDuff.Mode.MULTIPLY);
                    }
                    button.setImageDrawable(ThemeManager.Holder.INSTANCE.getDrawable(model.getIconThemeAttr()));
                } else {
                    // With the models above, only the four resource-based types reach this branch,
                    // so this is false for them and the normal icon colour is used.
                    boolean useSecondaryColor = FunModel.FunType.FUN_TYPE_ALPHA.equals(model.getFunType())
                            || FunModel.FunType.FUN_TYPE_DELETE.equals(model.getFunType());
                    int darkIconResId = model.getDarkIconResId();
                    int lightIconResId = model.getLightIconResId();
                    Resources resources = itemContext.getResources();
                    int iconColor;
                    if (useSecondaryColor) {
                        iconColor = TaldaLiaViewFactory.getIconPressedBgColor();
                    } else {
                        iconColor = TaldaLiaViewFactory.getIconNormalColor();
                    }
                    int backgroundColor = TaldaLiaViewFactory.getIconPressedBgColor();
                    // The dark resource is the idle icon and the light resource the active one;
                    // both are tinted the same colour.
                    BitmapDrawable normalIcon = new BitmapDrawable(resources, AppConstants.tintBitmap(resources, darkIconResId, iconColor));
                    BitmapDrawable activeIcon = new BitmapDrawable(resources, AppConstants.tintBitmap(resources, lightIconResId, iconColor));
                    StateListDrawable iconStates = new StateListDrawable();
                    // A StateListDrawable picks the first matching entry, so selected and pressed
                    // come first and the empty state set goes last as the fallback.
                    iconStates.addState(new int[]{android.R.attr.state_selected}, activeIcon);
                    iconStates.addState(new int[]{android.R.attr.state_pressed}, activeIcon);
                    iconStates.addState(new int[0], normalIcon);
                    button.setImageDrawable(iconStates);
                    int rippleColor = resources.getColor(R.color.ripple);
                    // The ripple draws over a background made from the pressed colour; the white
                    // mask limits it to the button's bounds.
                    button.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), DrawableUtils.createBackground(backgroundColor),
                            new ColorDrawable(Color.WHITE)));
                }
                itemLayout.addView(button);
                // In this set only the sticker and emoticon models carry a red dot type.
                if (model.getRedDotsType() != null) {
                    ImageView redDot = new ImageView(itemContext);
                    FrameLayout.LayoutParams redDotParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    redDotParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    redDotParams.leftMargin = DimensionUtils.dpToPx(itemContext, 20.0F);
                    redDotParams.rightMargin = DimensionUtils.dpToPx(itemContext, 10.0F);
                    redDotParams.topMargin = DimensionUtils.dpToPx(itemContext, 10.0F);
                    redDot.setLayoutParams(redDotParams);
                    redDot.setImageResource(R.drawable.red_dot);
                    redDot.setId(R.id.fun_bottom_red_dot);
                    itemLayout.addView(redDot);
                }
                ViewHolderGroup itemHolder = new ViewHolderGroup(itemLayout);
                // Each item gets one holder by type: alphabet a BoardEmojiClickListener, the four
                // content types a FunTypeItem for their type, delete a KeyRepeatItem; each is
                // bound to its model.
                switch (model.getFunType()) {
                    case FUN_TYPE_ALPHA:
                        itemHolder.add(0, new BoardEmojiClickListener());
                        itemHolder.bindAll(model);
                        break;
                    case FUN_TYPE_EMOJI:
                    case FUN_TYPE_STICKER:
                    case FUN_TYPE_EMOTICON:
                    case FUN_TYPE_TEXT_ART:
                        itemHolder.add(0, new FunTypeItem(model.getFunType()));
                        itemHolder.bindAll(model);
                        break;
                    case FUN_TYPE_DELETE:
                        itemHolder.add(0, new KeyRepeatItem());
                        itemHolder.bindAll(model);
                        break;
                    default:
                        break;
                }
                bottomView.holders.add(itemHolder);
                bottomView.addView(itemLayout);
            }
        }
        bottomView.setBackgroundColor(ThemeManager.Holder.INSTANCE.getIntValue("emojiBottomgBgColor", Color.TRANSPARENT));
        rootView.addView(bottomView);

        //设置内容容器
        funContainer = new FunContainerView(rootViewGroup.getContext(), null, 0);
        funContainer.setVisibility(View.VISIBLE);
        funContainer.setId(R.id.container_view);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.addRule(RelativeLayout.ABOVE, R.id.bottom_view);
        funContainer.setLayoutParams(containerParams);
        funContainer.setOnFunTypeChangedListener(this);
        rootView.addView(funContainer);
        funContainer.intent = intent;
        // The default comes from a static field of FunContainerView; currentType is set only after
        // initType has run with it.
        FunModel.FunType defaultType = FunContainerView.defaultType;
        funContainer.initType(defaultType, intent);

        funContainer.currentType = defaultType;
        // Posting the type tells event subscribers which tab is selected; openStickerFromSource
        // and onResume post the same way after a switch.
        EventBus.getDefault().post(new EmojiEvent(25, defaultType));

        contentPresenter = new KeyboardBackgroundView();
        presenter = new ViewHolderGroup(rootView);
        presenter.add(0, contentPresenter);
        presenter.bindAll(null);

        // Must run after funContainer exists, since it selects a type on it.
        openStickerFromSource();
        return rootView;
    }

    @Override
    public final void onDestroy() {
        if (funContainer != null) {
            for (ViewHolderGroup viewHolder : funContainer.holders) {
                viewHolder.unbindAll();
            }
            funContainer.pages.clear();
            funContainer.cachedViews.clear();
            funContainer.intent = null;
        }

        // presenter is dereferenced without a check, so onCreateView must have run before
        // onDestroy.
        presenter.unbindAll();
        // Cancels the work last submitted in onResume.
        WorkMan.getInstance().cancel(workId);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        this.intent = intent;
        if (intent != null) {
            source = intent.getStringExtra("source");
        }
        openStickerFromSource();
    }

    @Override
    public final void onPause() {
        // Only a page already created for the current type gets onHide.
        if (funContainer != null && funContainer.pages.containsKey(funContainer.currentType)) {
            ((FunContainerView.FunPageListener) funContainer.pages.get(funContainer.currentType)).onHide();
        }
        //表情弹窗正在显示时关闭
        PopupManager popupManager = PopupManager.getInstance();
        boolean showing;
        // The popup state is read under the PopupManager class lock; only an EmoticonPopup of
        // exactly that class, not a subclass, is dismissed.
        synchronized (PopupManager.class) {
            showing = popupManager.isShowing() && EmoticonPopup.class == popupManager.popup.getClass();
        }
        if (showing) {
            PopupManager.getInstance().dismissCurrent();
        }
        r_2.c(31, null, EventBus.getDefault());
    }

    @Override
    public final void onResume() {
        contentPresenter.applyBlurredBackground();
        if (funContainer != null) {
            //取出一次性传入的颜文字类型
            Bundle bundle = j_2.d;
            // The shared bundle is cleared as soon as it is read, so a later resume does not apply
            // it again.
            j_2.d = null;
            if (bundle != null) {
                int britenixType = bundle.getInt("extra_britenix_type", 1);
                // Type 3 gives QUOTE, 2 gives TEXT_ART, and any other value, including the default
                // 1, gives BRITENIX.
                FunModel.FunType funType = britenixType == 3 ? FunModel.FunType.FUN_TYPE_QUOTE : britenixType == 2 ? FunModel.FunType.FUN_TYPE_TEXT_ART : FunModel.FunType.FUN_TYPE_BRITENIX;

                funContainer.selectType(funType, true);
                EventBus.getDefault().post(new EmojiEvent(25, funType));
            }
            // The container is refreshed before onShow, which receives the bundle, null when none
            // was waiting.
            funContainer.refresh(funContainer.getContext());
            if (funContainer.pages.containsKey(funContainer.currentType)) {
                ((FunContainerView.FunPageListener) funContainer.pages.get(funContainer.currentType)).onShow(bundle);
            }
        }

        // A new IO job is submitted on each resume; its id is kept so onDestroy can cancel it.
        workId = WorkMan.getInstance()
                .obtain(Void.class)
                .submit(WorkMode.IO(), new ResultDispatcher(this, 15));
    }

    @Override
    public final boolean isShowing() {
        // Visibility is read from the container itself, so it is false before onCreateView and
        // whenever the container or an ancestor is not shown.
        return funContainer != null && funContainer.isShown();
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    /**
     * 处理表情点键盘事件过来打开sticker界面
     */
    public final void openStickerFromSource() {
        // Null or empty source means no forced sticker switch; this is the common path.
        if (TextUtils.isEmpty(source)) {
            return;
        }

        funContainer.setIntent(intent);

        FunModel.FunType stickerType = FunModel.FunType.FUN_TYPE_STICKER;
        funContainer.selectType(stickerType, false);
        EventBus.getDefault().post(new EmojiEvent(25, stickerType));

        // The extra and field are cleared so the sticker switch happens once per delivered source;
        // with a null intent source is left as is.
        if (intent != null) {
            intent.removeExtra("source");
            source = null;
        }
    }
}

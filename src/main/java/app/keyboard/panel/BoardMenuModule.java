/*
 * Drives the keyboard's main menu panel across its life cycle. onPrepare must run first: it
 * creates the presenter and a pooled session tagged "KeyboardSize". createView builds a MenuView,
 * or reuses the presenter's cached one when its item titles are unchanged, and wraps it in a
 * ViewHolderGroup with a placeholder page and a background view. onShow and onHide attach and
 * detach the menu's adapter and set AiPicToPicHost.menuShowing. onShow also resets the background
 * height when the session holds a value. onDestroy unbinds the delegates and recycles the session,
 * so createView must have run before onShow, onHide or onDestroy.
 */
package app.keyboard.panel;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.background.KeyboardBackgroundView;
import app.background.PlaceholderPage;
import app.keyboard.draw.InputViewUtils;
import app.featureconfig.FeatureConfigManager;
import app.view.holder.ViewHolderGroup;
import host.AiPicToPicHost;
import app.menu.popup.MenuPresenter;
import app.menu.popup.MenuView;
import menu.MenuItem2;
import module.BaseFeaturePanel;
import app.perf.PerfTimer;
import app.pool.PooledSession;
import service.ServiceManager;
import service.ServiceType;
import app.startup.AppSettings;
import app.startup.SourceManager;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class BoardMenuModule extends BaseFeaturePanel {

    public MenuPresenter model;
    public ViewHolderGroup delegateAdapter;
    public KeyboardBackgroundView headerDelegate;
    public PooledSession serviceTask;

    /**
     * Reports visible only when the presenter exists, its weak or soft reference still holds a
     * MenuView, and that view is attached to a parent.
     */
    @Override
    public final boolean isVisible() {
        MenuPresenter model = this.model;
        if (model != null) {
            Reference<MenuView> menuRef = model.menuRef;
            View menuView;
            if (menuRef != null && (menuView = menuRef.get()) != null && menuView.getParent() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getSortOrder() {
        return 0;
    }

    @Override
    public final void onPrepare(Intent intent) {
        PerfTimer instance = PerfTimer.INSTANCE;
        // The start time is set only while it is still 0, so later prepares do not move the timing
        // origin.
        if (instance.startTime == 0) instance.startTime = SystemClock.elapsedRealtime();
        this.model = new MenuPresenter();
        SourceManager serviceManager = ((SourceManager) ServiceManager.getService(ServiceType.SERVICE_STATE));
        // The same session object is read in onShow and recycled in onDestroy.
        this.serviceTask = serviceManager.createRequest("BoardMenuModule", "KeyboardSize");
    }

    @Override
    public final View createView(ViewGroup parent) {
        PlaceholderPage placeholderView = new PlaceholderPage();
        MenuPresenter model = this.model;
        // The placeholder page is registered as the presenter's listener and also bound as a
        // delegate below.
        model.listener = placeholderView;
        Context context = InputViewUtils.getContext();
        MenuView mainMenuView;
        if (model.menuRef != null && model.menuRef.get() != null) {
            MenuView menuView = (MenuView) this.model.menuRef.get();
            ArrayList<MenuItem2> menuItems = this.model.helper.buildItems(context);
            List<MenuItem2> currentItems = menuView.items;
            // Reuse the cached menu view only while its item titles still match.
            boolean sameItem = true;
            // Example: cached titles [Theme, Settings] against fresh titles [Theme, Stickers]
            // differ at index 1, so a new menu is created; an equal count with identical titles
            // keeps the cached view.
            if (currentItems.size() != menuItems.size()) {
                sameItem = false;
            } else {
                for (int i = 0; i < currentItems.size(); i++) {
                    if (!currentItems.get(i).getTitle().equals(menuItems.get(i).getTitle())) {
                        sameItem = false;
                        break;
                    }
                }
            }
            if (!sameItem) {
                mainMenuView = this.model.createMenu(context, parent);
            } else {
                mainMenuView = menuView;
            }
        } else {
            mainMenuView = this.model.createMenu(context, parent);
        }
        this.headerDelegate = new KeyboardBackgroundView();
        this.delegateAdapter = new ViewHolderGroup(mainMenuView);
        // Both delegates are inserted at index 0, so headerDelegate ends up first and the
        // placeholder second.
        delegateAdapter.add(0, placeholderView);
        delegateAdapter.add(0, headerDelegate);
        delegateAdapter.bindAll(null);
        return mainMenuView;
    }

    @Override
    public final void onDestroy() {
        delegateAdapter.unbindAll();
        // Recycling happens only when the session has a non-empty key; nulling the field makes a
        // repeated onDestroy skip this block.
        if (this.serviceTask != null && !TextUtils.isEmpty(this.serviceTask.key)) {
            this.serviceTask.recycle();
            this.serviceTask = null;
        }
    }

    @Override
    public final void onHide() {
        MenuView menuView;
        if (this.model.menuRef != null && null != (menuView = (MenuView) this.model.menuRef.get())) {
            // The shared flag is cleared before each item's onDismiss runs, so items see the menu
            // as already hidden.
            AiPicToPicHost.menuShowing = false;
            if (null != menuView.items) {
                for (int i = 0; i < menuView.items.size(); ++i) {
                    MenuItem2 item = (MenuItem2) menuView.items.get(i);
                    item.onDismiss();
                }
            }

            // Detaching the adapter here is paired with reattaching it in onShow, so the list
            // rebinds on every show.
            menuView.recyclerView.setAdapter(null);
            menuView.refreshPopChildren();
        }
    }

    @Override
    public final void onShow() {
        // This relies on createView having run for the current presenter, since menuRef is
        // dereferenced without a null check.
        MenuView menuView = this.model.menuRef.get();
        if (menuView != null) {
            AiPicToPicHost.menuShowing = true;
            ExecutorService executor = FeatureConfigManager.executor;
            boolean loginTest = "1".equals(FeatureConfigManager.Holder.INSTANCE.getString("menu_login_test", "0"));
            if (menuView.recyclerView != null) {
                menuView.recyclerView.setVisibility(View.VISIBLE);
                boolean enabled = AppSettings.isLoginEnabled();
                MenuView.MenuAdapter adapter = menuView.adapter;
                // The adapter's attached flag takes the current login setting before the adapter
                // is set, so the rebind sees the up-to-date value.
                adapter.attached = enabled;
                menuView.recyclerView.setAdapter(adapter);
            }
            if (menuView.manageThemeButton != null) {
                menuView.manageThemeButton.setVisibility(View.GONE);
            }
        }

        // When the session holds a value, the background height is reset and the
        // "reset_size_pipeline" entry is then cleared with null.
        if (serviceTask.getValue() != null) {
            this.headerDelegate.resetBackgroundHeight();
            this.serviceTask.put("reset_size_pipeline", null);
        }
        // The blurred background is applied on every show, whether or not the height was reset.
        this.headerDelegate.applyBlurredBackground();
    }
}

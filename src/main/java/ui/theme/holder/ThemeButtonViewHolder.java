/*
 * Holder for one downloadable button style in the customization list. A tap on the button, the
 * selected circle or the retry layout logs a click_button_info event and records this holder on
 * the adapter. It then either asks for storage permission or calls startDownload. startDownload
 * branches on the item's status: 1 queues nothing, 2 applies the item through the adapter, and any
 * other value queues a zip download at priority 10 and registers the download callback under the
 * item id. Both the selection and click listeners are cast to ButtonItemAdapter, so the objects
 * passed in must be of that type.
 */
package ui.theme.holder;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.tortaren.model.ButtonItem;
import com.bralerix.ui.BaseActivity;

import app.startup2.AppContextHolder;
import app.diy.ButtonItemAdapter;
import app.store2.DownloadManager;
import app.store2.DownloadTask;

import permission.PermissionUtils;

import tortaren.ButtonDownloader;
import tortaren.ui.ButtonStyleFragment;

import java.io.File;
import java.util.Objects;

public final class ThemeButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ItemActionListener clickListener;
    public DownloadCallback downloadListener;
    public SelectionListener selectionHandler;
    public View buttonLayout;
    public AppCompatImageButton actionButton;
    public View selectedCircle;
    public View progressLayout;
    public View retryLayout;
    public ButtonStyleFragment themeSource;
    public ButtonItem item;

    public interface ItemActionListener {
    }

    public interface SelectionListener {
    }

    public interface DownloadCallback {
        void onStatusChanged(int i, ButtonItem buttonItem);
    }

    public ThemeButtonViewHolder(View view, ItemActionListener itemActionListener, DownloadCallback downloadCallback, ButtonStyleFragment buttonStyleFragment, SelectionListener selectionListener) {
        super(view);
        this.clickListener = itemActionListener;
        this.downloadListener = downloadCallback;
        this.buttonLayout = view.findViewById(R.id.view_custom_theme_button_item_button_layout);
        this.actionButton = (AppCompatImageButton) view.findViewById(R.id.view_custom_theme_button_item_button);
        this.actionButton.setOnClickListener(this);
        this.selectedCircle = view.findViewById(R.id.view_custom_theme_button_item_selected_circle);
        this.selectedCircle.setOnClickListener(this);
        this.progressLayout = view.findViewById(R.id.view_custom_theme_button_item_progress_layout);
        this.retryLayout = view.findViewById(R.id.view_custom_theme_button_item_retry_layout);
        this.retryLayout.setOnClickListener(this);
        this.themeSource = buttonStyleFragment;
        this.selectionHandler = selectionListener;
    }

    @Override
    public final void onClick(View view) {
        // Items with the id placeholder_id ignore taps; item must be bound before any click
        // arrives, or getId throws a NullPointerException.
        if (!"placeholder_id".equals(this.item.getId())) {
            Context context = view.getContext();
            this.item.getId();
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            Bundle bundle = androidx.appcompat.widget.b_2.b("layout", "customized", "item", "click_button_info");
            bundle.putString("operate_type", "event");
            instance.logEvent("click_button_info", bundle);
            ((ButtonItemAdapter) this.selectionHandler).pendingHolder = this;
            int sdkInt = Build.VERSION.SDK_INT;
            BaseActivity baseActivity = (BaseActivity) view.getContext();
            // The permission path runs only when all three hold: SDK below 33, isDeclared true and
            // isGranted false; on SDK 34, for example, the else branch runs whatever the
            // permission state.
            if (sdkInt < 33 && PermissionUtils.isDeclared(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE")
                    && !PermissionUtils.isGranted(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // When the fragment reports that a rationale should be shown, a dialog naming the
                // app appears first and its button makes the request through
                // StoragePermissionCallback; otherwise the request goes out at once.
                if (this.themeSource.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    baseActivity.showRationaleDialog(baseActivity.getString(R.string.permission_rationale_write_external_storage_content, baseActivity.getString(com.zalrara.modulesystem.R.string.app_name)), new StoragePermissionCallback(this));
                } else {
                    this.themeSource.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 4);
                }
                AppContextHolder.getInstance().getContext();
                if (!this.item.isFlat()) {
                    this.item.isNormal();
                }
            } else if (this.actionButton != null) {
                startDownload();
            }
        }
    }

    public final void startDownload() {
        ButtonItem current = item;
        // With no bound item there is nothing to download or apply, so the method returns before
        // the status checks.
        if (current == null) {
            return;
        }
        int status = current.getStatus();
        // Example: status 1 skips both branches, status 2 applies the item, and status 0 or 3
        // starts a new download.
        if (status != 1) {
            if (status != 2) {
                ButtonDownloader downloader = ButtonDownloader.getInstance();
                ButtonItem buttonItem = item;
                DownloadCallback callback = downloadListener;
                // Fails right away with a NullPointerException if getInstance returned null,
                // before any file or task is created.
                Objects.requireNonNull(downloader);
                // The zip is named after the item id inside the downloader's directory, so the
                // item with id abc downloads to abc.zip there.
                File file = new File(downloader.getDownloadDir(), buttonItem.getId() + ".zip");
                DownloadTask task = DownloadManager.InstanceHolder.INSTANCE.addTask(buttonItem.getDownloadUrl(), file.getAbsolutePath());
                // The downloader listens to the task, and the item rides along as the task's tag,
                // so task events can be matched to their ButtonItem.
                task.addListener(downloader);
                task.priority = 10;
                task.loadInfo.tag = buttonItem;
                DownloadManager.InstanceHolder.INSTANCE.queueTask(task);
                // Registering the callback and reporting status 0 happen under a lock on the
                // callbacks map, so code that locks on the same map sees both steps together.
                synchronized (downloader.callbacks) {
                    downloader.callbacks.put(buttonItem.getId(), callback);
                    callback.onStatusChanged(0, buttonItem);
                }
            } else {
                ((ButtonItemAdapter) clickListener).applyItem(item);
            }
        }
        AppContextHolder.getInstance().getContext();
        if (!item.isFlat()) {
            item.isNormal();
        }
    }
}

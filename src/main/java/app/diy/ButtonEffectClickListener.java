/*
 * Handles a tap on one button-effect item. It records the item on the adapter, then does one of
 * four things: applies it at once, asks for storage permission, applies a copy already on disk, or
 * starts a download. Type 0 is applied directly, and type 100 is ignored. Downloads go through the
 * shared download manager, with the effect manager as the task listener. A callback keyed by
 * effect id shows progress on the tapped holder and applies the effect when the result arrives.
 */
package app.diy;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.res.effect.ButtonEffectItem;
import com.bralerix.ui.BaseActivity;
import app.store2.DownloadManager;
import app.store2.DownloadTask;
import ui.theme.holder.BeItemViewHolder;
import java.io.File;
import permission.PermissionUtils;
import creator.ButtonEffectManager;

public final class ButtonEffectClickListener implements View.OnClickListener {

    public final ButtonEffectAdapter owner;
    public final ButtonEffectItem effect;
    public final BeItemViewHolder holder;

    @Override
    public final void onClick(View v) {
        int    type      =  effect.type;
        // Type 100 returns before anything is recorded, so the adapter's pending item and holder
        // stay as they were.
        if (type == 100) {
            return;
        }

        // Remember the clicked item until it can be applied.
        owner.pendingEffect = effect;
        owner.pendingHolder = holder;

        if (type == 0) {
            // Apply it directly.
            owner.applyEffect(effect);
            return;
        }

        BaseActivity activity = (BaseActivity) v.getContext();

        // Check permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && PermissionUtils.isDeclared(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && !PermissionUtils.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (owner.permissionFragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String msg = activity.getString(R.string.permission_rationale_write_external_storage_content,
                        activity.getString(com.zalrara.modulesystem.R.string.app_name));
                activity.showRationaleDialog(msg, new PermissionRationaleCallback(owner));
            } else {
                // Uses request code 148, the same code the rationale dialog's callback sends.
                owner.permissionFragment.requestPermissions(
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 148);
            }
            return;
        }

        ButtonEffectItem pendingEffect = owner.pendingEffect;
        BeItemViewHolder pendingHolder = owner.pendingHolder;

        // A non-empty file path counts as already present locally, so no download is queued.
        if (pendingEffect != null ? !TextUtils.isEmpty(pendingEffect.getFilePath()) : false) {
            // Already available locally.
            owner.applyEffect(pendingEffect);
        } else {
            // Download this effect.
            ButtonEffectManager registry = ButtonEffectManager.getInstance();
            ButtonEffectDownloadCallback callback = new ButtonEffectDownloadCallback(owner, pendingHolder);
            // The archive is named after the effect id, e.g. id 7 gives "7.zip" in the effect
            // manager's file location.
            File file = registry.getFile(pendingEffect.id + ".zip");
            DownloadTask task = DownloadManager.InstanceHolder.INSTANCE.addTask(pendingEffect.downloadUrl, file.getAbsolutePath());
            task.addListener(registry);
            task.priority = 10;
            // The tag carries the effect item along with the task.
            task.loadInfo.tag = pendingEffect;
            DownloadManager.InstanceHolder.INSTANCE.queueTask(task);
            // The callback is stored under the effect id and its progress is shown while holding
            // the lock on the callbacks collection.
            synchronized (registry.callbacks) {
                registry.callbacks.put(pendingEffect.id, callback);
                callback.showProgress();
            }
        }
    }

    public ButtonEffectClickListener(ButtonEffectAdapter owner, ButtonEffectItem effect, BeItemViewHolder holder) {
        this.owner         = owner;
        this.effect        = effect;
        this.holder        = holder;
    }
}

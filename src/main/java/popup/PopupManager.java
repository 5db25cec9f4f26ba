/*
 * Keeps at most one popup, managed through this class, showing over the keyboard container. show
 * dismisses the current popup and reuses the last dismissed instance when it has the requested
 * class and is still reachable. Otherwise it creates one through its no-argument constructor, then
 * calls onCreate and show. Dismissed popups are held only weakly, so reuse works only until the
 * garbage collector reclaims them.
 */
package popup;

import androidx.annotation.Nullable;

import util.Logger;

import gl.GlBufferHolder;
import app.keyboard.draw.InputViewUtils;

import java.lang.ref.WeakReference;

public final class PopupManager {
    public static volatile PopupManager instance;
    public Popup popup;
    public WeakReference<Popup> cachedPopup;

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads.
     */
    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    public final void dismissCurrent() {
        synchronized (PopupManager.class) {
            if (null != popup) {
                popup.dismiss();
                // The dismissed popup is kept only weakly so that show can reuse it without
                // keeping it alive.
                cachedPopup = new WeakReference<>(popup);
                popup = null;
            }
        }
    }

    /**
     * 展示一个气泡，如果已存在，则会先关闭旧的
     *
     * @param type popup的类型
     * @param data 数据传递的 container，可为null
     */
    public final void show(Class type, @Nullable GlBufferHolder data) {
        synchronized (PopupManager.class) {
            dismissCurrent();
            Object object;
            if (cachedPopup != null && cachedPopup.get() != null
                    && cachedPopup.get().getClass() == type) {
                object = cachedPopup.get();
            } else {
                try {
                    // newInstance needs an accessible no-argument constructor. A failure is logged
                    // and show returns with no current popup, because dismissCurrent has already
                    // cleared it.
                    object = type.newInstance();
                } catch (Exception e) {
                    Logger.logException(e);
                    return;
                }
            }
            if (object instanceof Popup) {
                popup = ((Popup) object);
            } else {
                // A class that does not implement Popup throws here rather than returning
                // silently.
                throw new RuntimeException("class must be KeyboardPop");
            }
            popup.onCreate();
            popup.show(InputViewUtils.getKeyboardContainer(), data);
        }
    }

    public final boolean isShowing() {
        return popup != null && popup.isShowing();
    }
}

package memory;

import com.bumptech.glide.Glide;

import app.startup2.AppContextHolder;

/** Frees image memory when a page of pictures is dropped. */
public final class OomHandler {

    private OomHandler() {
    }

    public static void release() {
        try {
            Glide.get(AppContextHolder.getInstance().getContext()).clearMemory();
        } catch (Throwable ignored) {
        }
    }

    public static void onScrollIdle() {
        release();
    }
}

package androidx.appcompat.widget;

import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment;

/** Posted work of the app's screens, chosen by {@code kind}. */
public final class c implements Runnable {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                // recommend page scrolled to its end: the next wallpapers
                ((DownloadRecommendFragment) target).getExtraViewModel().loadMore();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}

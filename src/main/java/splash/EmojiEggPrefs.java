package splash;

/**
 * 开屏期间的状态: 本次启动是否已展示开屏广告 (主页据此把标记转给要打开的页面).
 */
public final class EmojiEggPrefs {

    public static volatile boolean hasShowSplashAd;
}

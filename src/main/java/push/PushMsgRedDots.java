/*
 * Reads and updates feature badges kept in AppSettings as one string of digits. The character at a
 * RedDotType's ordinal is that badge's status. getRedDot parses the digit at that position.
 * setRedDot overwrites it with 2, saves the new string to preferences under "msg" and also stores
 * it in setting.redDotStatus.
 */
package push;

import android.text.TextUtils;

import app.startup.AppSettings;
import service.ServiceManager;
import service.ServiceType;
import util.PrefUtils;

/**
 * 推送消息角标<br>
 * <b>{@link RedDotType} 不可更改枚举值顺序，其序号用作角标数据中的下标</b>
 */
public final class PushMsgRedDots {
    public int kbTheme;
    public int kbEmojiFont;
    public int apTheme;
    public int apFont;
    public int apSound;
    public int apEmoji;
    public int apSticker;
    public int kbGif;
    public int kbSticker;
    public int kbEmojiArt;
    public int kbEmotion;
    public int menuZallerio;
    public int menuStyle;
    public int stickerRight;

    public enum RedDotType {
        RD_KB_THEME,
        RD_KB_EMOJIFONT,
        RD_AP_THEME,
        RD_AP_FONT,
        RD_AP_SOUND,
        RD_AP_EMOJI,
        RD_AP_STICKER,
        RD_KB_GIF,
        RD_KB_STICKER,
        RD_KB_EMOJIART,
        RD_KB_EMOTION,
        RD_MENU_ZALLERIO,
        RD_MENU_SOUND_STORE,
        RD_MENU_STYLE,
        RD_STICKER_RIGHT,
        RD_KB_MAGIC_TEXT
    }

    /**
     * @param type {@link RedDotType}
     * @return 角标标识，无数据时为 -1
     */
    public static int getRedDot(RedDotType type) {
        int key = type.ordinal();

        AppSettings setting = ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING));
        String receipt = setting.getRedDotStatus();

        // An empty status string, or one too short to reach the ordinal, gives -1. For example,
        // with status "0120", RD_AP_THEME (ordinal 2) reads '2' and returns 2.
        if (!TextUtils.isEmpty(receipt) && receipt.length() > key) {
            return Integer.parseInt(String.valueOf(receipt.charAt(key)));
        } else {
            return -1;
        }
    }

    /**
     * 将特定角标的标识置为 2
     *
     * @param type {@link RedDotType}
     */
    public static void setRedDot(RedDotType type) {
        // Nothing is written when the status string is empty or shorter than the ordinal, so a
        // badge past the end cannot be set.
        int key = type.ordinal();

        AppSettings setting = ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING));
        String receipt = setting.getRedDotStatus();
        if (!TextUtils.isEmpty(receipt) && key >= 0 && key < receipt.length()) {
            // Deleting and then inserting at the same index replaces exactly one character and
            // keeps the length. insert(key, 2) places the text "2". For example, "0100" with
            // RD_KB_EMOJIFONT (ordinal 1) becomes "0200".
            StringBuilder rasBuilder = new StringBuilder(receipt);
            rasBuilder.deleteCharAt(key);
            rasBuilder.insert(key, 2);
            PrefUtils.putString("msg", rasBuilder.toString());

            setting.redDotStatus = rasBuilder.toString();
        }
    }

    @Override
    public String toString() {
        // Lists only the int fields, not the stored status string that getRedDot and setRedDot
        // use.
        return "PushMsgRedDots{"
                + "kbTheme=" + kbTheme
                + ", kbEmojiFont=" + kbEmojiFont
                + ", apTheme=" + apTheme
                + ", apFont=" + apFont
                + ", apSound=" + apSound
                + ", apEmoji=" + apEmoji
                + ", apSticker=" + apSticker
                + ", kbGif=" + kbGif
                + ", kbSticker=" + kbSticker
                + ", kbEmojiArt=" + kbEmojiArt
                + ", kbEmotion=" + kbEmotion
                + ", menuZallerio=" + menuZallerio
                + ", menuStyle=" + menuStyle
                + ", stickerRight=" + stickerRight
                + '}';
    }
}

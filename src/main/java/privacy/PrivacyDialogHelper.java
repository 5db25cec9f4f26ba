package privacy;

import android.app.Dialog;

/**
 * 首次启动的隐私政策弹窗: 当前弹窗, 以及不提供"拒绝"按钮的地区 (这些地区由 UMP 同意表单处理拒绝).
 */
public final class PrivacyDialogHelper {

    public static Dialog dialog;

    public static final String[] regionCodes = new String[]{
            "AT", "BE", "BG", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GB", "GR", "HR",
            "HU", "IE", "IS", "IT", "LI", "LT", "LU", "LV", "MT", "NL", "NO", "PL", "PT", "RO",
            "SE", "SI", "SK",
    };

    /** 弹窗结束 (同意或无需弹窗) 后继续. */
    public interface Callback {
        void onFinish();
    }
}

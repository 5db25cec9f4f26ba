package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送状态的本地存储.
 */
public final class StoreHelper {

    public static SharedPreferences load(Context context) {
        return context.getSharedPreferences("push_manager_store", Context.MODE_PRIVATE);
    }
}

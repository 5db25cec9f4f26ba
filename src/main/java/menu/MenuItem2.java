/*
 * Contract each keyboard menu entry fulfils: build its view, refresh state, expose its action.
 */
package menu;

import android.view.LayoutInflater;
import android.view.View;

public interface MenuItem2 {
    void refresh();  // 刷新状态
    View createView(LayoutInflater inflater);// 创建menu item的ui视图
    MenuAction getListener(); // 获取点击事件监听
    String getTitle();

    void onDismiss();
}

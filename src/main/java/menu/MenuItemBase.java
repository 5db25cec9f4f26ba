/*
 * Holds the inflated view for subclasses; dismissal does nothing by default.
 */
package menu;

import android.view.View;

public abstract class MenuItemBase implements MenuItem2 {
    public View view = null;

    @Override
    public void onDismiss() {

    }
}

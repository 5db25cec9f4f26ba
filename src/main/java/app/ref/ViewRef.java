/*
 * Holds a View weakly, letting the garbage collector reclaim it.
 */
package app.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewRef extends WeakReference<View>
{
    public ViewRef(View view)
    {
        super(view);
    }
}

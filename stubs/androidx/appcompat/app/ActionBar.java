/* Stand-in for AndroidX AppCompat: the support action bar, here a view of the framework ActionBar. */
package androidx.appcompat.app;

public abstract class ActionBar {
    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    static ActionBar wrap(final android.app.ActionBar bar) {
        return new ActionBar() {
            @Override
            public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
                bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
            }
        };
    }
}

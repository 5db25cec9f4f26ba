/* Stand-in for AndroidX AppCompat: a FragmentActivity that follows AppCompatDelegate's night mode. */
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private AppCompatDelegate delegate;
    private int contentLayoutId;

    public AppCompatActivity() {
        super();
    }

    public AppCompatActivity(int contentLayoutId) {
        super();
        this.contentLayoutId = contentLayoutId;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        int night = AppCompatDelegate.nightBits();
        if (night != 0) {
            Configuration override = new Configuration();
            override.uiMode = night | (newBase.getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
            applyOverrideConfiguration(override);
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentLayoutId != 0) {
            setContentView(contentLayoutId);
        }
    }

    public void setSupportActionBar(androidx.appcompat.widget.Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : ActionBar.wrap(bar);
    }

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate() {
                @Override
                public int getLocalNightMode() {
                    return AppCompatDelegate.getDefaultNightMode();
                }
            };
        }
        return delegate;
    }
}

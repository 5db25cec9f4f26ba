/*
 * Turns the icon menu item into an on/off toggle. createView inflates the switch layout, takes the
 * initial state from DefaultProvider, and creates a MenuAction that flips the state and then
 * notifies the ToggleListener. setChecked swaps the icon between onRes and offRes and shows
 * exactly one of the on and off views, so it needs createView to have run. refresh also resyncs
 * the vibrate switch from AppSettings.
 */
package menu;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ikeyboard.theme.zombie.skull.R;

import app.startup.AppSettings;
import service.ServiceManager;
import service.ServiceType;

public final class SwitchMenuItem extends IconMenuItem {
    public int onRes;
    public int offRes;
    public String key;


    public DefaultProvider defaultProvider;
    public ToggleListener toggleListener;

    public ImageView onView;
    public ImageView offView;
    /**
     * Switch state, kept separate from the inherited checked flag that controls the red dot.
     */
    public boolean checked2 = false;

    public SwitchMenuItem(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context);
    }


    public void refresh() {
        super.refresh();
        // Only the item keyed vibrate_on reads live settings; items with other keys keep their
        // last toggled state.
        if (TextUtils.equals(key, "vibrate_on")) {
            boolean vibrate = ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).isVibrateOn();
            setChecked(vibrate);
        }
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Replaces IconMenuItem.createView entirely, so custom dot images and the location spin do
        // not apply here.
        view = inflater.inflate(R.layout.layout_menu_switch_new, null);

        redPointView = view.findViewById(R.id.menu_red_point);

        onView = (ImageView) view.findViewById(com.applovin.sdk.R.id.on);
        offView = (ImageView) view.findViewById(com.applovin.sdk.R.id.off);
        setTitle(title);
        // The icon set here is immediately replaced by setChecked with onRes or offRes.
        setIconRes(iconRes);
        if (defaultProvider != null) {
            checked2 = defaultProvider.getDefaultValue();
        }
        setChecked(checked2);

        listener = () -> {
            // The state flips before the callback, so onToggle reads the new checked2.
            setChecked(!checked2);
            if (toggleListener != null) {
                toggleListener.onToggle(SwitchMenuItem.this);
            }
        };

        return view;
    }


    public final void setChecked(boolean checked2) {
        this.checked2 = checked2;
        if (checked2) {
            setIconRes(onRes);
            onView.setVisibility(View.VISIBLE);
            offView.setVisibility(View.GONE);
        } else {
            setIconRes(offRes);
            onView.setVisibility(View.GONE);
            offView.setVisibility(View.VISIBLE);
        }
    }

    public interface DefaultProvider {
        boolean getDefaultValue();
    }

    public interface ToggleListener {
        void onToggle(SwitchMenuItem item);
    }
}

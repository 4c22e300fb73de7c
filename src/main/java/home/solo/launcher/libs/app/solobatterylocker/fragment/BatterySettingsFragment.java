/*
 * Expects BatteryActivity as its host, since it casts getActivity() to it. The lock switch starts
 * from the "settings_battery_lock_key" preference. Switching it off stores false, stops
 * BatteryService and finishes the activity; switching it on changes nothing. Sliding is turned off
 * when the view is built and back on in onDestroyView, so the two calls always pair.
 */
package home.solo.launcher.libs.app.solobatterylocker.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.talvivia.android.solo.battery.R;

import home.solo.launcher.libs.app.solobatterylocker.BatteryActivity;
import home.solo.launcher.libs.app.solobatterylocker.service.BatteryService;
import home.solo.launcher.libs.app.solobatterylocker.utils.LockPrefs;

/**
 * The lock screen's settings panel: a switch that turns the charging lock screen off, and a close
 * button. The lock screen does not slide away while the panel is shown.
 */
public class BatterySettingsFragment extends Fragment {

    public static final String TAG = "BatterySettingsFragment";

    public static BatterySettingsFragment newInstance() {
        return new BatterySettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battery_settings, container, false);
        CompoundButton lockSwitch = (CompoundButton) view.findViewById(R.id.battery_settings_lock_switch);
        // Reads the same key that the off branch writes, and defaults to false when nothing is
        // stored.
        lockSwitch.setChecked(LockPrefs.getBoolean(getContext(), "settings_battery_lock_key", false));
        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only turning the switch off acts: the stored key, the service and the screen are
                // shut down in that order.
                if (!isChecked) {
                    LockPrefs.putBoolean(getContext(), "settings_battery_lock_key", false);
                    BatteryService.stop(getContext());
                    getActivity().finish();
                }
            }
        });
        // Closing is left to the activity's closeSettings; the panel does not remove itself.
        view.findViewById(R.id.battery_settings_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BatteryActivity) getActivity()).closeSettings();
            }
        });
        ((BatteryActivity) getActivity()).setSlidingEnabled(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Turns sliding back on after onCreateView turned it off; the fragment is still attached
        // to its activity at this point, so getActivity() is valid.
        super.onDestroyView();
        ((BatteryActivity) getActivity()).setSlidingEnabled(true);
    }
}

package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import java.util.Map;
import java.util.Map.Entry;

public abstract class PreferenceStore {
    private SharedPrefsManager mSettingManager;

    public boolean getBoolean(String key, boolean dl) {
        SharedPreferences s;
        for (int i = 0; i < mSettingManager.fileNames.length; i++) {
            s = mSettingManager.getPreferences(mSettingManager.fileNames[i]);
            if (s != null && s.contains(key)) {
                boolean dl1 = s.getBoolean(key, dl);
                if (i != 0) {
                    mSettingManager.setBoolean(key, dl1);
                    s.edit().remove(key).apply();
                }
                return dl1;
            }
        }
        s = PreferenceManager.getDefaultSharedPreferences(mSettingManager.context);
        boolean dl2 = dl;
        if (s != null) {
            dl2 = s.getBoolean(key, dl);
            mSettingManager.setBoolean(key, dl2);
            s.edit().remove(key).apply();
        }
        return dl2;
    }

    public float getFloat(String key, float dl) {
        SharedPreferences s;
        for (int i = 0; i < mSettingManager.fileNames.length; i++) {
            s = mSettingManager.getPreferences(mSettingManager.fileNames[i]);
            if (s != null && s.contains(key)) {
                float dl1 = s.getFloat(key, dl);
                if (i != 0) {
                    mSettingManager.setFloat(key, dl1);
                    s.edit().remove(key).apply();
                }
                return dl1;
            }
        }
        s = PreferenceManager.getDefaultSharedPreferences(mSettingManager.context);
        float dl2 = dl;
        if (s != null) {
            dl2 = s.getFloat(key, dl);
            mSettingManager.setFloat(key, dl2);
            s.edit().remove(key).apply();
        }
        return dl2;
    }

    public int getInt(String key, int dl) {
        SharedPreferences s;
        for (int i = 0; i < mSettingManager.fileNames.length; i++) {
            s = mSettingManager.getPreferences(mSettingManager.fileNames[i]);
            if (s != null && s.contains(key)) {
                int dl1 = s.getInt(key, dl);
                if (i != 0) {
                    mSettingManager.setInt(key, dl1);
                    s.edit().remove(key).apply();
                }
                return dl1;
            }
        }
        s = PreferenceManager.getDefaultSharedPreferences(mSettingManager.context);
        int dl2 = dl;
        if (s != null) {
            dl2 = s.getInt(key, dl);
            mSettingManager.setInt(key, dl2);
            s.edit().remove(key).apply();
        }
        return dl2;
    }

    public long getLong(String key, long dl) {
        SharedPreferences s;
        for (int i = 0; i < mSettingManager.fileNames.length; i++) {
            s = mSettingManager.getPreferences(mSettingManager.fileNames[i]);
            if (s != null && s.contains(key)) {
                long dl1 = s.getLong(key, dl);
                if (i != 0) {
                    mSettingManager.setLong(key, dl1);
                    s.edit().remove(key).apply();
                }
                return dl1;
            }
        }
        s = PreferenceManager.getDefaultSharedPreferences(mSettingManager.context);
        long dl2 = dl;
        if (s != null) {
            dl2 = s.getLong(key, dl);
            mSettingManager.setLong(key, dl2);
            s.edit().remove(key).apply();
        }
        return dl2;
    }

    public String getString(String key, String dl) {
        SharedPreferences s;
        for (int i = 0; i < mSettingManager.fileNames.length; i++) {
            s = mSettingManager.getPreferences(mSettingManager.fileNames[i]);
            if (s != null && s.contains(key)) {
                String dl1 = s.getString(key, dl);
                if (i != 0) {
                    mSettingManager.setString(key, dl1);
                    s.edit().remove(key).apply();
                }
                return dl1;
            }
        }
        s = PreferenceManager.getDefaultSharedPreferences(mSettingManager.context);
        String dl2 = dl;
        if (s != null) {
            dl2 = s.getString(key, dl);
            if (dl2 != null) {
                mSettingManager.setString(key, dl2);
            }
            s.edit().remove(key).apply();
        }
        return dl2;
    }

    public void remove(String key) {
        SharedPreferences s = mSettingManager.getPreferences(mSettingManager.fileNames[0]);
        if (s != null) {
            Editor editor = s.edit();
            editor.remove(key);
            editor.apply();
        }

    }

    /**
     * remove multikey one time
     */
    public void removeMultiKeys(String... keys) {
        SharedPreferences s = mSettingManager.getPreferences(mSettingManager.fileNames[0]);
        if (s != null && keys != null && keys.length > 0) {
            Editor editor = s.edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    public void setFileNames(String[] fileNames) {
        this.mSettingManager.fileNames = fileNames;
    }


    /**
     * set multikey one time
     */
    public void setMultiKeysAndValues(Map<String, Object> map) {
        SharedPreferences s = mSettingManager.getPreferences(mSettingManager.fileNames[0]);
        if (s != null && map != null && map.size() != 0) {
            Editor editor = s.edit();
            for (Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() instanceof Integer) {
                    editor.putInt(entry.getKey(), (Integer) entry.getValue());
                } else if (entry.getValue() instanceof Boolean) {
                    editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
                } else if (entry.getValue() instanceof Long) {
                    editor.putLong(entry.getKey(), (Long) entry.getValue());
                } else if (entry.getValue() instanceof Float) {
                    editor.putFloat(entry.getKey(), (Float) entry.getValue());
                } else if (entry.getValue() instanceof String) {
                    editor.putString(entry.getKey(), (String) entry.getValue());
                }
            }
            editor.apply();
        }
    }

    public void initSettingManager(Context context) {
        mSettingManager = new SharedPrefsManager(context);
    }

    public void setBoolean(String key, boolean value) {
        mSettingManager.setBoolean(key, value);
    }

    public void setFloat(String key, float value) {
        mSettingManager.setFloat(key, value);
    }

    public void setInt(String key, int value) {
        mSettingManager.setInt(key, value);
    }

    public void setLong(String key, long value) {
        mSettingManager.setLong(key, value);
    }

    public void setString(String key, String value) {
        mSettingManager.setString(key, value);
    }
}

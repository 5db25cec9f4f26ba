package com.bralerix.keyboardtheme.installedapk;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/** One theme an installed theme APK declares in its raw/theme_config list. */
@JsonObject
public class InstalledThemeConfig {
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "id")
    public String id;
    @JsonField(name = "default")
    public boolean isDefault;
}

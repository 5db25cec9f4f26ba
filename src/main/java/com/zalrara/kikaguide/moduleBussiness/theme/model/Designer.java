package com.zalrara.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

/** The author of a theme. */
public class Designer implements Serializable {
    public String name;
    public String key;
    public String icon;
    public String link;
}

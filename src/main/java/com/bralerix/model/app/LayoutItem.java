package com.bralerix.model.app;

import java.util.List;

/** A section of the home layout: its title, key, layout type and items. */
public class LayoutItem {
    public String title;
    public String key;
    public int type;
    public List<Item> items;
}

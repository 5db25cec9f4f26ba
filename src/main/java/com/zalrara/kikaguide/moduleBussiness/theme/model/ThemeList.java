package com.zalrara.kikaguide.moduleBussiness.theme.model;

import java.util.List;

/** A page of themes of a v2 category. */
public class ThemeList {
    public List<Theme> themeList;
    public boolean hasMore;
}

package com.bralerix.model.app;

import java.util.List;

/** The home layout: its sections in order. */
public class LayoutList {
    public List<LayoutItem> layoutList;
}

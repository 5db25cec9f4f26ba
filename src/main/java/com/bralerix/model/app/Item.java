package com.bralerix.model.app;

import com.zalrara.kikaguide.moduleBussiness.Lock;

import java.io.Serializable;
import java.util.List;

/** A catalogue entry as the v1 lists and the category pages hand it on. */
public class Item implements Serializable {
    public String name;
    public String key;
    public String image;
    public String imageCompress;
    public String pkgName;
    public String downloadUrl;
    public String url;
    public Lock lock;
    public int type;
    public List<Item> items;
}

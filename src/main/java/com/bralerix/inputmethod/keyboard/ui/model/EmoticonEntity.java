package com.bralerix.inputmethod.keyboard.ui.model;

import java.io.Serializable;
import java.util.List;

/** A text-face (kaomoji) group of the store. */
public class EmoticonEntity implements Serializable {
    public String key;
    public String title;
    public List<String> emoticons;
}

// Stand-in for Glide (com.github.bumptech.glide): how decoded bitmaps are stored.
package com.bumptech.glide.load;

public enum DecodeFormat {
    PREFER_ARGB_8888
}

// Stand-in for Glide (com.github.bumptech.glide): DecodeFormat under the shortened name the code calls it by.
package d1;

public enum b_2 {
    PREFER_ARGB_8888
}

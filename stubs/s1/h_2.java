// Stand-in for Glide (com.github.bumptech.glide): RequestOptions under the short name the app's code calls it by.
package s1;

import com.bumptech.glide.request.BaseRequestOptions;

public class h_2 extends BaseRequestOptions<h_2> {
    public h_2 i() { return centerInside(); }
}

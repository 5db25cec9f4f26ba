// Stand-in for Glide (com.github.bumptech.glide): CenterCrop under the shortened name the code uses.
package k1;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class r_2 extends CenterCrop {
}

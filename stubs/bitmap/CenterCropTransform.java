// Stand-in for Glide (com.github.bumptech.glide): CenterCrop under the name some callers use.
package bitmap;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class CenterCropTransform extends CenterCrop {
}

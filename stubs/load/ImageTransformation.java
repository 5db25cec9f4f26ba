// Stand-in for Glide (com.github.bumptech.glide): Transformation under the name some callers type arrays with.
package load;

import com.bumptech.glide.load.Transformation;

public interface ImageTransformation<T> extends Transformation<T> {
}

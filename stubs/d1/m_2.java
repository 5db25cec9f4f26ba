// Stand-in for Glide (com.github.bumptech.glide): Transformation under the shortened name the code types arrays with.
package d1;

import com.bumptech.glide.load.Transformation;

public interface m_2<T> extends load.ImageTransformation<T> {
}

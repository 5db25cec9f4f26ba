/*
 * Produces a copy of the source bitmap whose chosen corners are cut to arcs of the set radius and
 * left transparent, as a Glide bitmap transformation. transform paints the source through a
 * BitmapShader onto a new ARGB_8888 bitmap of the same size. It combines one or two rounded
 * rectangles with plain rectangles so that only the picked corners keep their curve. The value of
 * EnumOrdinals.ordinalOf(1) picks which corners are rounded, and radius and diameter are the only
 * state kept per instance.
 */
package widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import enums.EnumOrdinals;

import java.security.MessageDigest;

/**
 * A transformation which crops images into rounded rectangles, some corners or
 * certain edges.
 */
public final class RoundedTransformation extends BitmapTransformation {
	/**
	 * Corner radius in pixels, passed as both x and y radius to drawRoundRect; it is public, and
	 * changing it later does not update diameter.
	 */
	public int radius;
	/**
	 * Always twice radius when set by the constructor, e.g. radius 8 gives 16; it sizes the
	 * rounded squares and bands that hold a single curved corner.
	 */
	public int diameter;

	public RoundedTransformation(int radius) {
		this.radius = radius;
		this.diameter = this.radius * 2;
	}

	/**
	 * The result is sized to the source, not to outWidth and outHeight, which are never read. Each
	 * shape is filled by a shader over the source with no offset, so every shape copies the source
	 * pixels at the same coordinates. Any area no shape covers gets no paint.
	 */
	@Override
	public final Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
		// A bitmap from the pool is used when one of the right size and config is available;
		// otherwise a new one is created below.
		Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config
				.ARGB_8888);
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		}

		// Marks the bitmap as holding transparency so that the unpainted corner areas can show
		// through.
		bitmap.setHasAlpha(true);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// CLAMP repeats edge pixels only if a shape reaches past the source bounds, which the
		// shapes here do not.
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

		// Each case draws a rounded piece that holds the curved corners, then plain rectangles
		// that square off every other corner the rounded piece would also curve.
		switch (EnumOrdinals.ordinalOf(1)) {
			case 0:
				// all corners
				canvas.drawRoundRect(new RectF(0 + 0, 0 + 0, source.getWidth() - 0, source
						.getHeight() - 0), radius, radius, paint);
				break;
			// Example with width 100, height 50 and radius 8: a rounded square (0,0,16,16) curves
			// the top-left corner, (0,8,8,50) fills the strip below it and (8,0,100,50) fills the
			// rest square.
			case 1:
				// top left
				canvas.drawRoundRect(new RectF(0 + 0, 0 + 0, 0 + diameter, 0 + diameter), radius, radius,
						paint);
				canvas.drawRect(new RectF(0 + 0, 0 + radius, 0 + radius, source.getHeight() -
						0), paint);
				canvas.drawRect(new RectF(0 + radius, 0 + 0, source.getWidth() - 0,
						source.getHeight() - 0), paint);
				break;
			// The rounded square sits at (w-16,0,w,16) for radius 8; the left block stops at w-8
			// and the right strip starts at y=8, so only the top-right arc is cut.
			case 2:
				// top right
				canvas.drawRoundRect(new RectF(source.getWidth() - 0 - diameter, 0 + 0, source
						.getWidth() - 0, 0 + diameter), radius, radius, paint);
				canvas.drawRect(new RectF(0 + 0, 0 + 0, source.getWidth() - radius, source
						.getHeight() - 0), paint);
				canvas.drawRect(new RectF(source.getWidth() - 0 - radius, 0 + radius, source
						.getWidth() - 0, source.getHeight() - 0), paint);
				break;
			case 3:
				// bottom left
				canvas.drawRoundRect(new RectF(0 + 0, source.getHeight() - 0 - diameter, 0 +
						diameter, source.getHeight() - 0), radius, radius, paint);
				canvas.drawRect(new RectF(0 + 0, 0 + 0, 0 + diameter, source.getHeight() -
						0 - radius), paint);
				canvas.drawRect(new RectF(0 + radius, 0 + 0, source.getWidth() - 0,
						source.getHeight() - 0), paint);
				break;
			case 4:
				// bottom right
				canvas.drawRoundRect(new RectF(source.getWidth() - 0 - diameter, source
						.getHeight() - 0 - diameter, source.getWidth() - 0, source.getHeight() -
						0), radius, radius, paint);
				canvas.drawRect(new RectF(0 + 0, 0 + 0, source.getWidth() - radius, source
						.getHeight() - 0), paint);
				canvas.drawRect(new RectF(source.getWidth() - 0 - radius, 0 + 0, source
						.getWidth() - 0, source.getHeight() - 0 - radius), paint);
				break;
			// A full-width band of height diameter curves both top corners, and the rect from
			// y=radius down squares off its lower corners and fills the body.
			case 5:
				// top edge
				canvas.drawRoundRect(new RectF(0 + 0, 0 + 0, source.getWidth() - 0, 0 + diameter),
						radius, radius, paint);
				canvas.drawRect(new RectF(0 + 0, 0 + radius, source.getWidth() - 0, source
						.getHeight() - 0), paint);
				break;
			case 6:
				// bottom edge
				canvas.drawRoundRect(new RectF(0 + 0, source.getHeight() - 0 - diameter, source
						.getWidth() - 0, source.getHeight() - 0), radius, radius, paint);
				canvas.drawRect(new RectF(0 + 0, 0 + 0, source.getWidth() - 0, source
						.getHeight() - 0 - radius), paint);
				break;
			case 7:
				// left edge
				canvas.drawRoundRect(new RectF(0 + 0, 0 + 0, 0 + diameter, source.getHeight() -
						0), radius, radius, paint);
				canvas.drawRect(new RectF(0 + radius, 0 + 0, source.getWidth() - 0,
						source.getHeight() - 0), paint);
				break;
			case 8:
				// right edge
				canvas.drawRoundRect(new RectF(source.getWidth() - 0 - diameter, 0 + 0, source
						.getWidth() - 0, source.getHeight() - 0), radius, radius, paint);
				canvas.drawRect(new RectF(0 + 0, 0 + 0, source.getWidth() - radius, source
						.getHeight() - 0), paint);
				break;
			// Two rounded bands along the bottom and right edges curve three corners, and the rect
			// up to width-radius and height-radius fills the top-left so that corner stays square.
			case 9:
				// bottom and right edges
				canvas.drawRoundRect(new RectF(0 + 0, source.getHeight() - 0 - diameter, source
						.getWidth() - 0, source.getHeight() - 0), radius, radius, paint);
				canvas.drawRoundRect(new RectF(source.getWidth() - 0 - diameter, 0 + 0, source
						.getWidth() - 0, source.getHeight() - 0), radius, radius, paint);
				canvas.drawRect(new RectF(0 + 0, 0 + 0, source.getWidth() - radius, source
						.getHeight() - radius), paint);
				break;
			case 10:
				// left and bottom edges
				canvas.drawRoundRect(new RectF(0 + 0, 0 + 0, 0 + diameter, source.getHeight() -
						0), radius, radius, paint);
				canvas.drawRoundRect(new RectF(0 + 0, source.getHeight() - 0 - diameter,
						source.getWidth() - 0, source.getHeight() - 0), radius, radius, paint);
				canvas.drawRect(new RectF(0 + radius, 0 + 0, source.getWidth() - 0, source
						.getHeight() - 0 - radius), paint);
				break;
			case 11:
				// top and right edges
				canvas.drawRoundRect(new RectF(0 + 0, 0 + 0, source.getWidth() - 0, 0 + diameter),
						radius, radius, paint);
				canvas.drawRoundRect(new RectF(source.getWidth() - 0 - diameter, 0 + 0,
						source.getWidth() - 0, source.getHeight() - 0), radius, radius, paint);
				canvas.drawRect(new RectF(0 + 0, 0 + radius, source.getWidth() - radius, source
						.getHeight() - 0), paint);
				break;
			case 12:
				// top and left edges
				canvas.drawRoundRect(new RectF(0 + 0, 0 + 0, source.getWidth() - 0, 0 + diameter),
						radius, radius, paint);
				canvas.drawRoundRect(new RectF(0 + 0, 0 + 0, 0 + diameter, source.getHeight() -
						0), radius, radius, paint);
				canvas.drawRect(new RectF(0 + radius, 0 + radius, source.getWidth() - 0, source
						.getHeight() - 0), paint);
				break;
			// The two plain rects leave a diameter-sized margin next to each rounded square so
			// they do not overlap the curved corners.
			case 13:
				// top left and bottom right corners
				canvas.drawRoundRect(new RectF(0 + 0, 0 + 0, 0 + diameter, 0 + diameter), radius, radius,
						paint);
				canvas.drawRoundRect(new RectF(source.getWidth() - 0 - diameter, source
						.getHeight() - 0 - diameter, source.getWidth() - 0, source.getHeight() -
						0), radius, radius, paint);
				canvas.drawRect(new RectF(0 + 0, 0 + radius, source.getWidth() - diameter, source
						.getHeight() - 0), paint);
				canvas.drawRect(new RectF(0 + diameter, 0 + 0, source.getWidth() - 0, source
						.getHeight() - radius), paint);
				break;
			case 14:
				// top right and bottom left corners
				canvas.drawRoundRect(new RectF(source.getWidth() - 0 - diameter, 0 + 0, source
						.getWidth() - 0, 0 + diameter), radius, radius, paint);
				canvas.drawRoundRect(new RectF(0 + 0, source.getHeight() - 0 - diameter, 0 +
						diameter, source.getHeight() - 0), radius, radius, paint);
				canvas.drawRect(new RectF(0 + 0, 0 + 0, source.getWidth() - radius, source
						.getHeight() - radius), paint);
				canvas.drawRect(new RectF(0 + radius, 0 + radius, source.getWidth() - 0, source
						.getHeight() - 0), paint);
				break;
			// Any other value rounds all four corners, the same as case 0.
			default:
				canvas.drawRoundRect(new RectF(0 + 0, 0 + 0, source.getWidth() - 0, source
						.getHeight() - 0), radius, radius, paint);
				break;
		}

		return bitmap;
	}

	@Override
	public String toString() {
		// Always reports margin as 0; the cornerType part comes from a call whose result is placed
		// in the text as it is.
		return "RoundedTransformation(radius=" + radius + ", margin=" + 0 + ", diameter=" + diameter + ", cornerType=" + androidx.camera.core.impl.utils.a_2.g(1) + ")";
	}

	@Override
	public boolean equals(Object o) {
		// Any RoundedTransformation equals any other whatever its radius, which matches the
		// constant hash code below.
		return o instanceof RoundedTransformation;
	}

	@Override
	public int hashCode() {
		// Constant, so every instance hashes alike, as equals requires.
		return 1475;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

	}
}

package tips;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.bralerix.widget.bubble.BubbleLayout;

/** Shows a content view in a rounded bubble whose arrow points down at an anchor view, inside a BubbleLayout. */
public final class TipPopupBuilder {
    public final BubbleLayout layout;
    public final View contentView;
    public boolean cancelable = true;
    public View anchorView;
    public int arrowWidth;
    public int arrowHeight;
    public int cornerRadius;
    public int bubbleColor;
    public int horizontalPadding;
    public int verticalPadding;

    public TipPopupBuilder(BubbleLayout layout, View contentView) {
        this.layout = layout;
        this.contentView = contentView;
    }

    public void show() {
        if (layout == null || contentView == null) {
            return;
        }
        FrameLayout bubble = new FrameLayout(layout.getContext());
        bubble.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding + arrowHeight);
        bubble.setBackground(new BubbleDrawable());
        bubble.addView(contentView);
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = 0;
        int y = 0;
        if (anchorView != null) {
            int[] anchor = new int[2];
            int[] origin = new int[2];
            anchorView.getLocationInWindow(anchor);
            layout.getLocationInWindow(origin);
            x = anchor[0] - origin[0] + (anchorView.getWidth() - bubble.getMeasuredWidth()) / 2;
            y = anchor[1] - origin[1] - bubble.getMeasuredHeight();
        }
        layout.show(bubble, x, y, cancelable);
    }

    final class BubbleDrawable extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path path = new Path();

        BubbleDrawable() {
            paint.setColor(bubbleColor);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            RectF body = new RectF(b.left, b.top, b.right, b.bottom - arrowHeight);
            path.reset();
            path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
            float cx = b.exactCenterX();
            path.moveTo(cx - arrowWidth / 2f, body.bottom);
            path.lineTo(cx, b.bottom);
            path.lineTo(cx + arrowWidth / 2f, body.bottom);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

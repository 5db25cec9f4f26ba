package keydraw;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.bralerix.inputmethod.keyboard.internal.PreviewPlacerView;

/** The line drawn while a finger slides from a modifier key (shift, symbols) to another key. */
public final class SlidingKeyInputPreview implements PreviewPlacerView.Preview {
    public final View drawingView;
    public final int[] previewFrom = new int[2];
    public final int[] previewTo = new int[2];
    public boolean showsPreview;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingKeyInputPreview(View drawingView, TypedArray attrs) {
        this.drawingView = drawingView;
        paint.setColor(Color.argb(128, 255, 255, 255));
        paint.setStrokeWidth(drawingView.getResources().getDisplayMetrics().density * 6);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void drawPreview(Canvas canvas) {
        if (showsPreview) {
            canvas.drawLine(previewFrom[0], previewFrom[1], previewTo[0], previewTo[1], paint);
        }
    }
}

package keydraw;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.View;

import com.bralerix.inputmethod.keyboard.internal.PreviewPlacerView;

/** The gesture trails of the fingers on the keyboard, by pointer id. */
public final class GestureTrailsPreview implements PreviewPlacerView.Preview {
    public final View drawingView;
    public final SparseArray<GestureTrail> trails = new SparseArray<>();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureTrailsPreview(View drawingView, TypedArray attrs) {
        this.drawingView = drawingView;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(160, 80, 160, 255));
        paint.setStrokeWidth(drawingView.getResources().getDisplayMetrics().density * 4);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void drawPreview(Canvas canvas) {
        synchronized (trails) {
            for (int i = 0; i < trails.size(); i++) {
                trails.valueAt(i).draw(canvas, paint);
            }
        }
    }
}

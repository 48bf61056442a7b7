/*
 * A view you draw on with a finger. Touch events extend a single Path, and onDraw paints that
 * path. getBitmap draws the same path with the same paint onto a white bitmap so it can be saved.
 * isVacio and clearCanvas let the hosting screen check the drawing and reset it.
 */
package es.elvano.mediambiante.generica.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A surface to draw or sign on with a finger. The strokes are kept as one path.
 */
public class CanvasView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint();
    private float ultimoX, ultimoY;

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp, converted to pixels; at density 2 it is 8 px wide.
        paint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Each segment is a curve that uses the previous point as its control point and
                // ends halfway to the new point, which smooths the line. From (10,10) to (20,30)
                // it ends at (15,20). On lift the stroke also ends at a midpoint.
                path.quadTo(ultimoX, ultimoY, (x + ultimoX) / 2, (y + ultimoY) / 2);
                break;
            default:
                // Other actions, such as cancel, are not consumed and leave the stored last point
                // as it was.
                return false;
        }
        // Stored after every handled event, this point is the control point of the next segment.
        ultimoX = x;
        ultimoY = y;
        invalidate();
        return true;
    }

    public boolean isVacio() {
        // True until a touch has added a curve, and again after clearCanvas.
        return path.isEmpty();
    }

    public void clearCanvas() {
        path.reset();
        invalidate();
    }

    /**
     * The drawing on a white background, at the view's size.
     */
    public Bitmap getBitmap() {
        // createBitmap throws on a zero size, so a view that has not been laid out yet gives a 1×1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}

package es.elvano.mediambiante.generica.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A GridView that supports being expanded to the height of its contents.
 */
public class ExpandableHeightGridView extends GridView {

    public interface OnNoItemClickListener {
        void onNoItemClick();
    }

    /**
     * When true, onMeasure lays out every row instead of scrolling, and resizes the view to fit
     * them.
     */
    boolean expanded = false;

    private OnNoItemClickListener listener;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest 2 bits of this integer; those are
            // reserved for the MeasureSpec mode.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // The measured full height is written back into the layout params, so the parent keeps
            // the expanded size. This needs layout params to be set, which holds once the view is
            // attached.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Null is allowed and turns the no-item notification off.
     */
    public void setOnNoItemClickListener(OnNoItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Verifica si se ha tocado un elemento.
        // Si no es así se notifica
        if (pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            // Only ACTION_DOWN on empty space notifies, once per touch. The event still goes to
            // super below, so item clicks and scrolling are unaffected.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && listener != null)
                listener.onNoItemClick();
        }

        return super.dispatchTouchEvent(ev);
    }

}

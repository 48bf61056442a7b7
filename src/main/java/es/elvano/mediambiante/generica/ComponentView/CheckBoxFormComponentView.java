/*
 * Compound view that inflates a checkbox-field layout into itself as a vertical LinearLayout. It
 * shows a title taken from XML attributes in a TextView, above a GridView whose adapter the caller
 * supplies. The title is read in the constructor, but the child views are only looked up in
 * onFinishInflate, so until then setTitle only stores the value.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import es.elvano.mediambiante.generica.R;

public class CheckBoxFormComponentView extends LinearLayout {

    private String title;

    private TextView titleView;

    private GridView gridView;

    public CheckBoxFormComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CheckBoxFormComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckBoxFormComponentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Called by every constructor. The inflated layout is attached with this view as the parent of
     * its root.
     */
    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_input_checkbox_field, this, true);
        setOrientation(LinearLayout.VERTICAL);

        if (attrs != null) {
            // Reads the InputTextFormComponentView styleable; only its title attribute is used.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.InputTextFormComponentView,
                    0,
                    0
            );
            // The finally block recycles the TypedArray even if reading the attribute throws.
            try {
                setupAttributes(a);
            } finally {
                a.recycle();
            }
        }

    }

    private void setupAttributes(TypedArray attributes) {
        // Null when the attribute is absent from the XML, which leaves the title TextView empty.
        title = attributes.getString(R.styleable.InputTextFormComponentView_title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.ttipo);
        gridView = findViewById(R.id.grid);

        // The title view is filled here. After this, setTitle also updates the TextView.
        refreshTitle();
    }

    private void refreshTitle() {
        titleView.setText(title);
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            refreshTitle();
        }
    }

    /**
     * gridView is only assigned in onFinishInflate, so call this after inflation has finished.
     */
    public void setAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }
}

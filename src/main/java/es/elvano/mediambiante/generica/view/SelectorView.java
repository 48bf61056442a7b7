/*
 * Compound row that inflates the selector layout into itself and shows a title, a content text and
 * an icon side by side. Every constructor ends in init, which wires the child views. When XML
 * attributes are given, init also reads the title, content, hint and icon visibility from them.
 * The setters afterwards change only the text or error on those children.
 */
package es.elvano.mediambiante.generica.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.elvano.mediambiante.generica.R;

public class SelectorView extends LinearLayout {
    private TextView titleView;
    private TextView contentView;
    private View iconView;

    private boolean isIconVisible = true;

    public SelectorView(Context context) {
        super(context);
        init(null, 0);
    }

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_selector, this, true);
        setOrientation(HORIZONTAL);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        iconView = findViewById(R.id.icon);


        // Load attributes
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.SelectorView, defStyle, 0);
            // Indices follow the SelectorView styleable array: 3 is the title, 2 the content, 1
            // the hint and 0 the icon flag, which defaults to true when absent.
            titleView.setText(a.getText(3));
            contentView.setText(a.getText(2));
            isIconVisible = a.getBoolean(0, true);
            contentView.setHint(a.getString(1));
            updateIcon();
            // The TypedArray must be recycled once read and not used afterwards.
            a.recycle();
        }
    }

    private void updateIcon() {
        // A hidden icon uses INVISIBLE, so it keeps its space in the row.
        if (isIconVisible)
            iconView.setVisibility(VISIBLE);
        else iconView.setVisibility(INVISIBLE);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setContent(String content){
        contentView.setText(content);
    }

    public void setError(String error) {
        contentView.setError(error);
    }
}

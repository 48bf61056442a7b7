package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

/**
 * A view binding of @layout/custom_toast_layout.xml.<br>
 */
public final class CustomToastLayoutBinding {
    
    /** The root view of the given layout. */
    private final RelativeLayout rootView;
    
    /** The view of the given layout where the id is imageView1 */
    public final ImageView imageView1;
    
    /** The view of the given layout where the id is relativeLayout1 */
    public final RelativeLayout relativeLayout1;
    
    /** The view of the given layout where the id is textView1 */
    public final TextView textView1;
    
    /** The view of the given layout where the id is textView2 */
    public final TextView textView2;
    
    /**
     * Only bind creates instances, and only after every required view was found, so no field is
     * ever null.
     */
    private CustomToastLayoutBinding(RelativeLayout rootView,ImageView imageView1, RelativeLayout relativeLayout1, TextView textView1, TextView textView2) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.relativeLayout1 = relativeLayout1;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Inflates an instance of the given layout for easier use.
     * @param layoutInflater
     *     A LayoutInflater object.<br>
     * @return
     *     A inflated view of the given layout.<br>
     */
    public static CustomToastLayoutBinding inflate(final LayoutInflater layoutInflater) {
        return CustomToastLayoutBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates an instance of the given layout for easier use.
     * @param layoutInflater
     *     A LayoutInflater object.<br>
     * @param viewGroup
     *     The parent view to bind.<br>
     * @param attachToParent
     *     A boolean value to be true to attach to parent.<br>
     * @return
     *     A inflated view of the given layout.<br>
     */
    public static CustomToastLayoutBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        View root;
        // The parent is passed only so the root gets its layout parameters. Attaching here would
        // make inflate return the parent instead of the new view, so attaching is done below.
        root = layoutInflater.inflate(R.layout.custom_toast_layout, viewGroup, false);
        if (attachToParent) {
            // viewGroup must not be null when attachToParent is true, or this throws a
            // NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an instance of the given layout for easier use.
     * @param rootView
     *     A view of the given layout.<br>
     * @return
     *     A view binding of the given layout with rootView.<br>
     */
    public static CustomToastLayoutBinding bind(final View rootView) {
        ImageView imageView1;
        RelativeLayout relativeLayout1;
        TextView textView1;
        TextView textView2;
        int viewId;

        // Each lookup sets viewId first, so after a break it still names the view that was not
        // found.
        missingId: {
            viewId = R.id.imageView1;
            imageView1 = ViewBindings.findChildViewById(rootView, viewId);
            if (imageView1 == null) {
                break missingId;
            }

            // The id relativeLayout1 belongs to the root itself, so it is cast rather than
            // searched for. A root of another type fails with ClassCastException, not with the
            // exception below.
            relativeLayout1 = (RelativeLayout) rootView;

            viewId = R.id.textView1;
            textView1 = ViewBindings.findChildViewById(rootView, viewId);
            if (textView1 == null) {
                break missingId;
            }

            viewId = R.id.textView2;
            textView2 = ViewBindings.findChildViewById(rootView, viewId);
            if (textView2 == null) {
                break missingId;
            }

            return new CustomToastLayoutBinding((RelativeLayout) rootView, imageView1, relativeLayout1, textView1, textView2);
        }

        // Reached only through a break. The message carries the resource name of the first missing
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}

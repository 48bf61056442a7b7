/*
 * Helpers that wire Android widgets to each other. A clear button is shown only while its EditText
 * has focus and holds text, views are enabled or disabled down through their children, a
 * LinearLayout's weight is replaced, and a button toggles a password field between hidden and
 * visible text. The setup methods only attach listeners, so the buttons take their first
 * visibility from the first focus change or edit.
 */
package es.elvano.mediambiante.generica.Utils;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import es.elvano.mediambiante.generica.R;

public class UtilsVista {
    /**
     * Shows the clear button only when both conditions hold. For example, focused with "a" gives
     * VISIBLE, while unfocused with "a" or focused with "" gives GONE, which removes the button
     * from the layout.
     */
    public static void habilitarBorrarTextoSiNecesario(EditText editText, ImageButton bBotonLimpiar){
        boolean tieneFoco = editText.hasFocus();
        String texto = editText.getText().toString();
        //si tiene el foco y hay texto muestro la cruz
        if (tieneFoco && texto.length() > 0){
            bBotonLimpiar.setVisibility(View.VISIBLE);
        }else{
            bBotonLimpiar.setVisibility(View.GONE);
        }
    }
    /**
     * Same test as habilitarBorrarTextoSiNecesario, but hides with INVISIBLE, so the button keeps
     * its space in the layout and neighbouring views do not shift when it appears.
     */
    public static void habilitarBorrarTextoSiNecesarioInvisible(EditText editText, ImageButton bBotonLimpiar){
        boolean tieneFoco = editText.hasFocus();
        String texto = editText.getText().toString();
        //si tiene el foco y hay texto muestro la cruz
        if (tieneFoco && texto.length() > 0){
            bBotonLimpiar.setVisibility(View.VISIBLE);
        }else{
            bBotonLimpiar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clicking the button sets the text to "", which fires the text watcher and hides the button
     * again. setOnFocusChangeListener replaces any focus listener already on the EditText, while
     * addTextChangedListener adds to existing watchers, so calling this twice on one field stacks
     * watchers.
     */
    public static void inicializaBotonLimpiar(final EditText editText, final  ImageButton botonLimpiar) {
        botonLimpiar.setOnClickListener(view -> editText.setText(""));

        //hace visible la x solo si hay texto y tiene el foco
        editText.setOnFocusChangeListener((v, hasFocus) -> habilitarBorrarTextoSiNecesario(editText, botonLimpiar));
        // The check runs in onTextChanged, so visibility follows every edit, including the
        // programmatic clear.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UtilsVista.habilitarBorrarTextoSiNecesario(editText, botonLimpiar);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Counterpart of inicializaBotonLimpiar that uses the INVISIBLE variant, keeping the button's
     * space while hidden.
     */
    public static void inicializaBotonLimpiarInvisible(final EditText editText, final  ImageButton botonLimpiar) {
        botonLimpiar.setOnClickListener(view -> editText.setText(""));

        //hace visible la x solo si hay texto y tiene el foco
        editText.setOnFocusChangeListener((v, hasFocus) -> habilitarBorrarTextoSiNecesarioInvisible(editText, botonLimpiar));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UtilsVista.habilitarBorrarTextoSiNecesarioInvisible(editText, botonLimpiar);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enable or disable the specified view (groups recursively)
     *
     * @param v       The view to enable or disable
     * @param enabled Whether to enable or disable the view (and its children if applicable)
     */
    public static void enableDisableView(View v, boolean enabled) {
        // Walks the tree depth-first, parent before children. Each recursive call has its own try,
        // so an exception in one child's subtree is printed and the remaining siblings are still
        // processed.
        try{
            v.setEnabled(enabled);
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    enableDisableView(child, enabled);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds new LinearLayout.LayoutParams that copy only width and height from the current
     * params. Margins, gravity and any other settings of the old params are therefore dropped.
     */
    public static void ponWeightToLayout(LinearLayout layout, int w) {
        ViewGroup.LayoutParams actual = layout.getLayoutParams();
        LinearLayout.LayoutParams nuevoLayout = new LinearLayout.LayoutParams(actual.width,
                actual.height,
                w);
        layout.setLayoutParams(nuevoLayout);
    }

    /**
     * The click toggles the field between two input types and swaps the icon. A watcher shows the
     * button only while the field has text.
     */
    public static void initializeButtonShowText(EditText password, ImageButton buttonShowText) {
        buttonShowText.setOnClickListener(v -> {
            // Compares against the exact value set by the else branch. Any other type, such as the
            // initial TEXT|PASSWORD, counts as hidden, so the first click reveals the text.
            if(password.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
                buttonShowText.setImageResource(R.drawable.hide);
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }else{
                buttonShowText.setImageResource(R.drawable.show);
                password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Puts the cursor back at the end of the text after the input type changes.
            password.setSelection(password.getText().length());
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty result gives GONE, so the toggle disappears once the field is cleared.
                if(!s.toString().equals("")){
                    buttonShowText.setVisibility(View.VISIBLE);
                }else{
                    buttonShowText.setVisibility(View.GONE);
                }
            }
        });
    }
}

/*
 * Builds a single-field autocomplete whose dropdown lists the titles of a list of RowItem
 * suggestions, configured by the ComponenteInterfaz in TypeParamBasic. getComponente inflates and
 * sizes the root, then init sets the title, hint, adapter, initial text, length limit, clear
 * button, editability and background. Focus and touch open the dropdown, and each text change
 * notifies ChangeListener and shows or hides the clear button. The background is computed once, at
 * the end of init, from ComponenteInterfaz.valida. view1 is treated as a LinearLayout of keyboard
 * buttons: it is hidden here and passed to TypeEditText.focusChange.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.CustomView.InstantAutoComplete;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.LinkedList;

public class TypeEditTextSuggestions {

    public static View getComponente(TypeParamBasic param, String texto, ChangeListener changeListener, View view1, LinkedList<RowItem> listSugerencias) {
        // Obtenemos una referencia a los controles de la interfaz
        View componenteFormulario = param.getmInflater().inflate(R.layout.componente_edittext_suggestions, null);

        // getNumeroExpansion() must not be null, since floatValue() is called on it.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        param.getComponenteInterfaz().isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                        param.getComponenteInterfaz().isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, param.getComponenteInterfaz().getNumeroExpansion().floatValue());
        componenteFormulario.setLayoutParams(layoutParams);

        componenteFormulario.setTag(param.getComponenteInterfaz());
        init(param, texto, componenteFormulario, changeListener, view1, listSugerencias);
        return componenteFormulario;
    }

    /**
     * view1 must be a LinearLayout, since it is cast to one below.
     */
    public static void init(final TypeParamBasic param, String texto, View componenteFormulario, final ChangeListener changeListener, View view1, LinkedList<RowItem> listSugerencias) {
        // Obtenemos una referencia a los controles de la interfaz
        TextView text_tileview = (TextView) componenteFormulario.findViewById(R.id.tTitulo);
        // The hint is getHint() when set and the title otherwise. Example: title "Ciudad" with no
        // hint gives the hint "Ciudad". With no title, the hint stays empty even if getHint() is
        // set.
        String hintText = "";
        if (param.getComponenteInterfaz().getTitulo() != null && param.getComponenteInterfaz().getTitulo().length() > 0) {
            String caracterObligatorio = "";
            if (param.getComponenteInterfaz().isObligatorio()) {
                caracterObligatorio = " *";
            }
            text_tileview.setText(param.getComponenteInterfaz().getTitulo() + caracterObligatorio);
            text_tileview.setVisibility(View.VISIBLE);

            if (param.getComponenteInterfaz().getHint() != null) {
                hintText = param.getComponenteInterfaz().getHint();
            } else {
                hintText = param.getComponenteInterfaz().getTitulo();
            }

        } else {
            text_tileview.setVisibility(View.GONE);
        }

        // This replaces the visibility chosen above, so isVisibleTitulo alone decides whether the
        // label shows, even when it has no text.
        text_tileview.setVisibility(param.getComponenteInterfaz().isVisibleTitulo() ? View.VISIBLE : View.GONE);


        LinearLayout botonesTeclado = (LinearLayout) view1;

        botonesTeclado.setVisibility(View.GONE);

        final ImageButton ibLimpiar = (ImageButton) componenteFormulario.findViewById(R.id.ibLimpiar);

        final boolean isEditable = param.getComponenteInterfaz().isEditable();


        // A null list gives an empty array, so the dropdown has no entries. With three items, the
        // array holds their three titles in list order.
        String[] listString = new String[listSugerencias != null ? listSugerencias.size() : 0];
        if (listSugerencias != null) {
            for (int i = 0; i < listSugerencias.size(); i++) {
                listString[i] = listSugerencias.get(i).getTitle();
            }
        }

        ArrayAdapter adapter = new
                ArrayAdapter(param.getContext(), android.R.layout.simple_list_item_1, listString);

        final InstantAutoComplete autoComplete = (InstantAutoComplete) componenteFormulario.findViewById(R.id.autoComplete);

        // Enlazar el adaptador con la lista desplegable
        autoComplete.setAdapter(adapter);

        //Hacemos el autocomplete con un caracter ...
        autoComplete.setThreshold(1);

        autoComplete.setHint(hintText);
        autoComplete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The keyboard-button layout and the field go to the shared focus handler first;
                // the suggestion list then opens only when focus is gained.
                TypeEditText.focusChange(v, hasFocus, 1, botonesTeclado, autoComplete, false);
                if (hasFocus) {
                    autoComplete.showDropDown();
                }
            }
        });

        autoComplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoComplete.showDropDown();
                // Returning false lets the touch carry on normally, so the cursor and focus still
                // move.
                return false;
            }
        });


        botonesTeclado.setVisibility(View.GONE);

        if (param.getComponenteInterfaz().getAlineacion() != null) {
            autoComplete.setGravity(param.getComponenteInterfaz().getAlineacion());
        }
        if (param.getComponenteInterfaz().getTamanioTexto() != null) {
            autoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, param.getComponenteInterfaz().getTamanioTexto().floatValue());
        }
        autoComplete.setSingleLine(param.getComponenteInterfaz().isSingleLine());
        if (texto != null && texto.length() > 0) {
            Double aDouble = null;
            // If grouped formatting is enabled and the text parses as a double, it is shown
            // through doubleFormatGroupSeparator. Text that fails to parse, such as "abc", is
            // shown raw.
            if (param.getComponenteInterfaz().isNumericWithFormatGroup()) {
                try {
                    aDouble = Double.parseDouble(texto);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (aDouble != null) {
                autoComplete.setText(TypeEditText.doubleFormatGroupSeparator(aDouble));
            } else {
                autoComplete.setText(texto);
            }
        } else {
            // The watcher is attached only after this point, so the initial text never reaches
            // changeListener.
            autoComplete.setText("");
        }

        autoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field opens the full suggestion list again.
                if (autoComplete.getText().toString().length() == 0) {
                    autoComplete.showDropDown();
                }

                changeListener.onChange(autoComplete.getText().toString(), param.getComponenteInterfaz());
                habilitarBorrarTextoSiNecesario(autoComplete, ibLimpiar, param.getComponenteInterfaz());
            }

            boolean isEdiging;

            public void afterTextChanged(Editable editable) {
                if (isEdiging) return;
                isEdiging = true;

                isEdiging = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        });
        if (param.getComponenteInterfaz().getMinLineas() != null) {
            autoComplete.setMinLines(param.getComponenteInterfaz().getMinLineas());
        }

        // setFilters replaces any existing filters with a single length cap. Because it runs after
        // the initial setText, starting text longer than the cap is kept as it is.
        if (param.getComponenteInterfaz().getMaxNumeroCaracteres() != null) {
            autoComplete.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(param.getComponenteInterfaz().getMaxNumeroCaracteres())
            });
        }


        // Clearing goes through setText, so the watcher reports "" to changeListener and hides
        // this button.
        ibLimpiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditable) return;
                autoComplete.setText("");
            }
        });

        if (!isEditable) {
            autoComplete.setEnabled(false);
            autoComplete.setFocusable(false);
            autoComplete.setClickable(false);
            componenteFormulario.setEnabled(false);
            componenteFormulario.setFocusable(false);
            componenteFormulario.setClickable(false);
            // With no key listener the field takes no typed input, though its text can still be
            // set from code.
            autoComplete.setKeyListener(null);
            autoComplete.setFocusable(false);
        } else {
            autoComplete.setEnabled(true);
            autoComplete.setFocusable(true);
            autoComplete.setClickable(true);
        }


        // The starting state has to be set here, because the watcher has not run for the initial
        // text.
        habilitarBorrarTextoSiNecesario(autoComplete, ibLimpiar, param.getComponenteInterfaz());

        componenteFormulario.setVisibility(param.getComponenteInterfaz().isVisible() ? View.VISIBLE : View.GONE);


        if (isEditable) {
            // The "ok" background needs both a non-empty text and a passing valida(...) result; an
            // empty field always gets the plain one.
            componenteFormulario.setBackgroundResource(autoComplete.getText().toString().length() > 0 && param.getComponenteInterfaz().valida(param.getContext(), autoComplete.getText().toString()).isValido() ? R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable);
        } else {
            autoComplete.setTextColor(ContextCompat.getColor(param.getContext(), R.color.texto_componente_no_editable));
            componenteFormulario.setBackgroundResource(autoComplete.getText().toString().length() > 0 && param.getComponenteInterfaz().valida(param.getContext(), autoComplete.getText().toString()).isValido() ? ComunesComponentView.drawable_no_editable_y_relleno : R.drawable.button_selector_no_editable);
        }
    }

    /**
     * The button shows only when there is text and the component is not set to edit in a larger
     * view. It does not check editability; the click handler checks that instead.
     */
    public static void habilitarBorrarTextoSiNecesario(EditText text, ImageButton ibLimpiar, ComponenteInterfaz componenteInterfaz) {
        if (text.getText().toString().length() > 0 && !componenteInterfaz.isEditarEnGrande()) {
            ibLimpiar.setVisibility(View.VISIBLE);
        } else {
            ibLimpiar.setVisibility(View.GONE);
        }
    }

    //region interface

    public interface ChangeListener {
        /**
         * Receives the whole current text of the field on every change.
         */
        public void onChange(String text, ComponenteInterfaz componenteInterfaz);
    }
    //endregion

}

/*
 * Builds an Android form field that holds a barcode value: a title, a text box, an optional icon,
 * a clear button and a read button that opens the barcode-scanning screen.
 * getComponenteLectorBarcode inflates the layout, sizes it from the ComponenteInterfaz settings
 * and tags it with that ComponenteInterfaz, then hands it to init, which fills in the text and
 * wires every listener. After setup, each text change is passed to the ChangeListener and decides
 * again whether the clear button shows. The scan request carries stanLogReturnBarcode and the
 * component's id.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class TypeLectorBarcode {
    public static Integer ID_ASOCIADO_INTENT;


    /**
     * Called on every text change with the whole current text of the box, not just the changed
     * part, plus the ComponenteInterfaz that owns the field.
     */
    public interface ChangeListener {
        void onChange(String cadena, ComponenteInterfaz elementoInterfaz);
    }

    public static View getComponenteLectorBarcode(TypeParamBasic param, String precargar, String icono, int stanLogReturnBarcode, ChangeListener changeUrlListener, View lbotonesTeclado) {
        View componenteLectorBarcode = param.getmInflater().inflate(R.layout.componente_lector_barcode, null);

        // Each axis is MATCH_PARENT when its expand flag is set and WRAP_CONTENT otherwise, and
        // getNumeroExpansion becomes the LinearLayout weight, so the parent must be a LinearLayout
        // for the weight to take effect.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                param.getComponenteInterfaz().isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                param.getComponenteInterfaz().isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                param.getComponenteInterfaz().getNumeroExpansion().floatValue()
        );
        componenteLectorBarcode.setLayoutParams(layoutParams);

        // Storing the ComponenteInterfaz as the tag lets code that holds only this View reach the
        // field's settings.
        componenteLectorBarcode.setTag(param.getComponenteInterfaz());
        init(param, precargar, icono, componenteLectorBarcode, stanLogReturnBarcode, changeUrlListener, lbotonesTeclado);

        return componenteLectorBarcode;
    }

    public static void init(TypeParamBasic param, String precargar, String icono, View componenteLectorBarcode, final int stanLogReturnBarcode, final ChangeListener changeUrlListener, View lbotonesTeclado) {
        //pone en el titulo del componente, que indica su valor
        TextView tTitulo = componenteLectorBarcode.findViewById(R.id.tTitulo);
        // A title is only written when non-empty; a required field gets " *" appended, so "Código"
        // becomes "Código *".
        if (param.getComponenteInterfaz().getTitulo() != null && param.getComponenteInterfaz().getTitulo().length() > 0 ) {
            String obligatorio = param.getComponenteInterfaz().isObligatorio() ? " *" : "";
            tTitulo.setText(param.getComponenteInterfaz().getTitulo() + obligatorio);
            tTitulo.setVisibility(View.VISIBLE);

            String hintTitulo;
            if (param.getComponenteInterfaz().getHint() != null) {
                hintTitulo = param.getComponenteInterfaz().getHint();
            } else {
                hintTitulo = param.getComponenteInterfaz().getTitulo();
            }
        } else {
            tTitulo.setVisibility(View.GONE);
        }

        //ponemos la visibilidad
        tTitulo.setVisibility(param.getComponenteInterfaz().isVisibleTitulo()? View.VISIBLE: View.GONE);

        Button bLeer = componenteLectorBarcode.findViewById(R.id.bLeer);
        bLeer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner screen receives stanLogReturnBarcode, this field's id (0 if there is
                // no ComponenteInterfaz) and the shared result list from param.
                LanzadorPantallas.pantallaGetBarcode(param.getContext(), stanLogReturnBarcode, getIdAsociado(param.getComponenteInterfaz()), param.getListStarResul());
            }
        });
        ImageButton iconoBoton = componenteLectorBarcode.findViewById(R.id.icono);
        if (icono != null && icono.length() > 0) {
            iconoBoton.setVisibility( View.VISIBLE);
            Utils.setImageFromFileOrDefault(param.getContext(), iconoBoton, icono, R.mipmap.ic_default,false);
        } else {
            iconoBoton.setVisibility( View.GONE);
        }

        final EditText edit = componenteLectorBarcode.findViewById(R.id.edit);
        final ImageButton ibLimpiar = componenteLectorBarcode.findViewById(R.id.ibLimpiar);

        final boolean isEditable = param.getComponenteInterfaz().isEditable();

        // The focus handler that drives the on-screen keyboard buttons is only attached when a
        // button panel is supplied; with null the box keeps default focus behaviour.
        if (lbotonesTeclado != null) {
            edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    TypeEditText.focusChange(v, hasFocus, 1, lbotonesTeclado, edit, false);
                }
            });
        }

        //el edit no muestra hint
        edit.setHint("");

        if (param.getComponenteInterfaz().getAlineacion() != null) {
            edit.setGravity(param.getComponenteInterfaz().getAlineacion());
        }

        if (param.getComponenteInterfaz().getTamanioTexto() != null) {
            edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, param.getComponenteInterfaz().getTamanioTexto().floatValue());
        }

        //true solo pinta una linea
        edit.setSingleLine(param.getComponenteInterfaz().isSingleLine());


        // With numeric grouping enabled, a preload such as "1234.5" is parsed and shown through
        // doubleFormatGroupSeparator; text that fails to parse prints the stack trace and is shown
        // unchanged.
        if (precargar != null && precargar.length()>0) {
            Double d = null;
            if (param.getComponenteInterfaz().isNumericWithFormatGroup()) {
                try {
                    d = Double.parseDouble(precargar);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
            if (d != null)
                edit.setText(TypeEditText.doubleFormatGroupSeparator(d));
            else
                edit.setText(precargar);
        } else {
            edit.setText("");
        }

        //notifica cada cambio de texto al listener
        edit.addTextChangedListener(new TextWatcher() {
            boolean isEdiging;

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeUrlListener.onChange(edit.getText().toString(), param.getComponenteInterfaz());
                //una vez que se edita algo se ve si se puede limpiar el texto o no
                habilitarBorrarTextoSiNecesario(edit, ibLimpiar, param.getComponenteInterfaz());

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isEdiging) return;
                isEdiging = true;

                String text = editable.toString();
                isEdiging = false;
            }
        });

        if (param.getComponenteInterfaz().getMinLineas() != null) {
            edit.setMinLines(param.getComponenteInterfaz().getMinLineas());
        }

        if (param.getComponenteInterfaz().getMaxNumeroCaracteres() != null) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(param.getComponenteInterfaz().getMaxNumeroCaracteres())});
        }

        ibLimpiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText("");
            }
        });

        // A read-only field is disabled, made unfocusable and stripped of its key listener so the
        // keyboard cannot type into it; the outer view is disabled too.
        if (!isEditable) {
            edit.setEnabled(false);
            edit.setFocusable(false);
            edit.setClickable(false);

            componenteLectorBarcode.setEnabled(false);
            componenteLectorBarcode.setFocusable(false);
            componenteLectorBarcode.setClickable(false);

            edit.setKeyListener(null);
            edit.setFocusable(false);
        }else {
            edit.setEnabled(true);
            edit.setFocusable(true);
            edit.setClickable(true);
        }
        // Called once here because the watcher only reacts to later changes, so the preloaded text
        // must set the clear button's first state.
        habilitarBorrarTextoSiNecesario(edit, ibLimpiar, param.getComponenteInterfaz());
        componenteLectorBarcode.setVisibility(param.getComponenteInterfaz().isVisible()? View.VISIBLE: View.GONE);

        if (isEditable) {
            // The "ok" background appears only when the box has text and valida accepts it; an
            // empty or invalid value keeps the plain editable background.
            int drawable = edit.getText().toString().length() > 0 && param.getComponenteInterfaz().valida(param.getContext(), edit.getText().toString()).isValido() ? R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable;
            componenteLectorBarcode.setBackgroundResource(drawable);
        } else {
            // Read-only fields get the greyed text colour, and a filled, valid value switches to
            // the filled read-only background.
            edit.setTextColor(ContextCompat.getColor(param.getContext(), R.color.texto_componente_no_editable));
            int drawable = edit.getText().toString().length() > 0 && param.getComponenteInterfaz().valida(param.getContext(), edit.getText().toString()).isValido() ? ComunesComponentView.drawable_no_editable_y_relleno : R.drawable.button_selector_no_editable;
            componenteLectorBarcode.setBackgroundResource(drawable);
        }
    }

    private static int getIdAsociado(ComponenteInterfaz param) {
        if (param != null) {
            return param.getIdComponente();
        } else {
            return 0;
        }
    }

    /**
     * The clear button shows only when there is text and the field is not in large-edit mode:
     * "ABC" with isEditarEnGrande false shows it, while an empty box or large-edit mode hides it.
     */
    public static void habilitarBorrarTextoSiNecesario(final EditText edit, final ImageButton ibLimpiar, ComponenteInterfaz param) {
        if (edit.getText().toString().length() > 0 && !param.isEditarEnGrande()) {
            ibLimpiar.setVisibility(View.VISIBLE);
        } else {
            ibLimpiar.setVisibility(View.GONE);
        }
    }


    private static boolean validate(String cadena) {
        return cadena !=null;
    }
}

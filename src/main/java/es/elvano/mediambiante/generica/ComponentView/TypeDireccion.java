/*
 * Builds and refreshes an address text field with autocomplete suggestions. getComponente inflates
 * and sizes the layout, tags it with its ComponenteInterfaz and delegates to init, which can rerun
 * on the same view. init sets the title and attaches an AutoCompleteAddressAdapter whose picked
 * Address goes to onChangeAddress. It then shows the initial value and afterwards reports every
 * text edit through onChange. A clear button, the editability flags and a background drawable that
 * reflects validation are kept in step with the text.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.location.Address;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.elvano.mediambiante.generica.Adapter.AutoCompleteAddressAdapter;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;

public class TypeDireccion {

    /**
     * Width, height and weight follow the same expand rules as the drawing component; the tag here
     * is the ComponenteInterfaz itself.
     */
    public static View getComponente(TypeParamBasic typeParamBasic, String valor, ChangeListener onChangeAddressListener, View vistaBotonesTeclado){
        View view = typeParamBasic.getmInflater().inflate(R.layout.componente_direccion, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                typeParamBasic.getComponenteInterfaz().isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                typeParamBasic.getComponenteInterfaz().isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                typeParamBasic.getComponenteInterfaz().getNumeroExpansion().floatValue()));
        view.setTag(typeParamBasic.getComponenteInterfaz());
        init(typeParamBasic, valor, view, onChangeAddressListener, vistaBotonesTeclado);
        return view;
    }

    public static void init(final TypeParamBasic typeParamBasic, final String valor, final View view, final ChangeListener changeUrlListener, final View vistaBotonesTeclado){

        TextView tTitulo = (TextView) view.findViewById(R.id.tTitulo);
        // A mandatory field gets " *" appended to a non-empty title.
        if(typeParamBasic.getComponenteInterfaz().getTitulo()!=null&&typeParamBasic.getComponenteInterfaz().getTitulo().length()>0){
            String extraTitulo = "";
            if(typeParamBasic.getComponenteInterfaz().isObligatorio()) extraTitulo = " *";
            tTitulo.setText(typeParamBasic.getComponenteInterfaz().getTitulo() + extraTitulo);
            tTitulo.setVisibility(View.VISIBLE);
                if(typeParamBasic.getComponenteInterfaz().getHint()!=null){typeParamBasic.getComponenteInterfaz().getHint();}else{typeParamBasic.getComponenteInterfaz().getTitulo();}
        }else{
            tTitulo.setVisibility(View.GONE);
        }
        // This overrides the visibility set above: the title ends up visible whenever
        // isVisibleTitulo is true, even when it is empty, and hidden otherwise.
        tTitulo.setVisibility(typeParamBasic.getComponenteInterfaz().isVisibleTitulo()?View.VISIBLE:View.GONE);

        final LinearLayout lbotonesTeclado = (LinearLayout) vistaBotonesTeclado;
        // The keyboard button bar passed in starts hidden; the focus listener decides when it
        // appears.
        lbotonesTeclado.setVisibility(View.GONE);


        final ImageButton ibLimpiar = (ImageButton) view.findViewById(R.id.ibLimpiar);

        final boolean editable = typeParamBasic.getComponenteInterfaz().isEditable();

        AutoCompleteTextView edit = view.findViewById(R.id.autoCompleteDireccion);
        // Picking a suggestion hands the Address to onChangeAddress, then closes the dropdown and
        // clears focus from the field.
        AutoCompleteAddressAdapter autoCompleteAddressAdapter = new AutoCompleteAddressAdapter(typeParamBasic.getContext(), edit, new AutoCompleteAddressAdapter.AddressListener() {
            @Override
            public void tengoAddress(android.location.Address mAddress) {
                changeUrlListener.onChangeAddress(mAddress, typeParamBasic.getComponenteInterfaz());
                edit.dismissDropDown();
                edit.clearFocus();



            }
        }, typeParamBasic.getComponenteInterfaz().getRestoDireccion());
        edit.setAdapter(autoCompleteAddressAdapter);
        edit.setHint("");

        edit.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus){
                // Focus changes go to TypeEditText.focusChange together with the keyboard bar, so
                // that shared logic controls the bar.
                TypeEditText.focusChange(v, hasFocus, 1, lbotonesTeclado, edit, false);
            }
        });

        lbotonesTeclado.setVisibility(View.GONE);

        if(typeParamBasic.getComponenteInterfaz().getAlineacion()!=null){
            edit.setGravity(typeParamBasic.getComponenteInterfaz().getAlineacion());
        }

        if(typeParamBasic.getComponenteInterfaz().getTamanioTexto()!=null){
            edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, typeParamBasic.getComponenteInterfaz().getTamanioTexto().floatValue());
        }

        edit.setSingleLine(typeParamBasic.getComponenteInterfaz().isSingleLine());

        // A numeric component with group formatting shows its value through
        // TypeEditText.doubleFormatGroupSeparator after parsing, e.g. "1234.5" is parsed to 1234.5
        // before formatting. Text that fails to parse is shown as is, and null or empty gives an
        // empty field.
        if(valor != null && valor.length() > 0){
            Double dd = null;
            if(typeParamBasic.getComponenteInterfaz().isNumericWithFormatGroup()){
                try{
                    dd = Double.parseDouble(valor);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }
            if(dd!=null){
                edit.setText(TypeEditText.doubleFormatGroupSeparator(dd));
            }else {
                edit.setText(valor);
            }
        }else{
            edit.setText("");
        }



        // The watcher is attached after the initial setText so that filling the field does not
        // fire onChange. From here on, each edit, including one from the clear button, sends the
        // whole current text to onChange and updates the clear button.
        edit.addTextChangedListener(new TextWatcher() {
            boolean isEdiging;
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                changeUrlListener.onChange(edit.getText().toString(), typeParamBasic.getComponenteInterfaz());
                habilitarBorrarTextoSiNecesario(edit, ibLimpiar, typeParamBasic.getComponenteInterfaz());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                if(isEdiging) return;
                isEdiging = true;
                s.toString();
                isEdiging = false;
            }
        });

        if(typeParamBasic.getComponenteInterfaz().getMinLineas()!=null){
            edit.setMinLines(typeParamBasic.getComponenteInterfaz().getMinLineas());
        }
        if(typeParamBasic.getComponenteInterfaz().getMaxNumeroCaracteres()!=null){
            // setFilters replaces any existing input filters with this single length limit.
            edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(typeParamBasic.getComponenteInterfaz().getMaxNumeroCaracteres()) });
        }
        ibLimpiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text passes through the watcher, so the listener receives "" and
                // the clear button hides.
                edit.setText("");
            }
        });

        // A read-only field also loses its key listener, so no input method can change the text.
        if(!editable){
            edit.setEnabled(false);
            edit.setFocusable(false);
            edit.setClickable(false);
            view.setEnabled(false);
            view.setFocusable(false);
            view.setClickable(false);
            edit.setKeyListener(null);
            edit.setFocusable(false);
        }else{
            edit.setEnabled(true);
            edit.setFocusable(true);
            edit.setClickable(true);
        }

        habilitarBorrarTextoSiNecesario(edit, ibLimpiar, typeParamBasic.getComponenteInterfaz());
        view.setVisibility(View.VISIBLE);
        if(!typeParamBasic.getComponenteInterfaz().isVisible()){ view.setVisibility(View.GONE);}
        // The background uses the OK drawable only for non-empty text that the component's valida
        // accepts; empty text skips validation.
        if(editable){
            boolean diferenteBlanco = edit.getText().toString().length() > 0;
            boolean valido = diferenteBlanco && typeParamBasic.getComponenteInterfaz().valida(typeParamBasic.getContext(), edit.getText().toString()).isValido();
            view.setBackgroundResource(diferenteBlanco && valido ? R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable);
        }else{
            edit.setTextColor(ContextCompat.getColor(typeParamBasic.getContext(), R.color.texto_componente_no_editable));
            boolean diferenteBlanco = edit.getText().toString().length() > 0;
            boolean valido = diferenteBlanco && typeParamBasic.getComponenteInterfaz().valida(typeParamBasic.getContext(), edit.getText().toString()).isValido();
            view.setBackgroundResource(diferenteBlanco&&valido ? ComunesComponentView.drawable_no_editable_y_relleno : R.drawable.button_selector_no_editable);
        }
    }

    /**
     * The clear button appears only for non-empty text when isEditarEnGrande is false, e.g.
     * "Calle" shows it and "" hides it.
     */
    public static void habilitarBorrarTextoSiNecesario(EditText edit, ImageButton ibLimpiar, ComponenteInterfaz componenteInterfaz) {
        //Hay que habilitar borrar texto.
        if (edit.getText().toString().length() > 0 && !componenteInterfaz.isEditarEnGrande()) {
            ibLimpiar.setVisibility(View.VISIBLE);
        } else {
            ibLimpiar.setVisibility(View.GONE);
        }
    }

    /**
     * onChange fires on every text edit with the whole current text; onChangeAddress fires when a
     * suggestion is picked.
     */
    public static interface ChangeListener{
        public void onChange(String valor, ComponenteInterfaz componenteInterfaz);
        public void onChangeAddress(android.location.Address address, ComponenteInterfaz componenteInterfaz);
    }


}

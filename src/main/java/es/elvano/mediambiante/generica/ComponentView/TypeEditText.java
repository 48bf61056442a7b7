/*
 * Builds and wires a form text field for a configured ComponenteInterfaz: getComponente inflates a
 * layout suited to its numeric mode and hands it to init. init sets the title, hint, filters,
 * buttons and editability, and attaches a TextWatcher that normalises text and reports each change
 * to a ChangeListener, in dot-decimal form for grouped numbers. Fields flagged for large editing
 * open showEditDialog instead, and the accepted text is written back into the field, so it flows
 * through the same watcher. focusChange drives an optional on-screen number/letter key strip, and
 * intButtonSpeak launches speech recognition. The static helpers convert between Spanish-style
 * grouped text and dot-decimal strings and validate input against decimals, bounds, length and
 * spaces; the textWatcher map, dialogSpeak and textBefore are static, so every field built here
 * shares them.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.CustomView.DecimalDigitsInputFilter;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TypeEditText {
    private static final String TAG = "TypeEditText";
    /**
     * These values are compared against ComponenteInterfaz.getTypeInputText() and the typeInput
     * argument. Only 1, 2, 3, 6, 7, 8, 26, 27 and 28 change behaviour in this class; the remaining
     * values are not read here.
     */
    public static final int TYPE_INPUT_TEXT_DEFAULT = 1;
    public static final int TYPE_INPUT_TEXT_NUMERIC = 2;
    public static final int TYPE_INPUT_TEXT_ONLY_LETTER = 3;
    public static final int TYPE_INPUT_TEXT_ONLY_RFID = 4;
    public static final int TYPE_INPUT_TEXT_ONLY_GPS = 5;
    /**
     * Permite solo números decimales de tipe DOUBLE sin importar el separador decimal de la configuración regional
     */
    public static final int TYPE_INPUT_TEXT_ONLY_NUMERIC_DECIMAL = 6;
    public static final int TYPE_INPUT_TEXT_ONLY_NUMERIC = 7;
    /**
     * Permite solo números decimales de tipe DOUBLE sin importar el separador decimal de la configuración regional, incluyendo negativos
     */
    public static final int TYPE_INPUT_TEXT_ONLY_NUMERIC_DECIMAL_AND_NEGATIVE = 8;
    public static final int TYPE_INPUT_TEXT_ONLY_NFC = 9;
    public static final int TYPE_INPUT_TEXT_RFID_AND_NFC = 10;
    public static final int TYPE_INPUT_TEXT_LEER_AND_NFC = 11;
    public static final int TYPE_INPUT_TEXT_ONLY_DISCOVERY_UHF = 12;
    public static final int TYPE_INPUT_TEXT_ONLY_RFID_125_MINI = 13;
    public static final int TYPE_INPUT_TEXT_LEER_AND_RFID_125_MINI = 14;
    public static final int TYPE_INPUT_TEXT_ONLY_BASCULA_DXN60 = 15;
    public static final int TYPE_INPUT_TEXT_ONLY_RFID_125_CHAFON = 16;
    public static final int TYPE_INPUT_TEXT_ONLY_RFID_134_CHAFON = 17;
    public static final int TYPE_INPUT_TEXT_LEER_AND_RFID_125_CHAFON = 18;
    public static final int TYPE_INPUT_TEXT_LEER_AND_RFID_134_CHAFON = 19;
    public static final int TYPE_INPUT_TEXT_ONLY_RFID_MOBA_BTR2 = 20;
    public static final int TYPE_INPUT_TEXT_LEER_AND_RFID_MOBA_BTR2 = 21;
    public static final int TYPE_INPUT_TEXT_ONLY_POS_USER= 22;
    public static final int TYPE_INPUT_TEXT_ONLY_ITOS= 23;
    public static final int TYPE_INPUT_TEXT_ONLY_UHF_XMINNOV = 24;
    public static final int TYPE_INPUT_TEXT_ONLY_BARON_A8R5R20 = 25;
    public static final int TYPE_INPUT_TEXT_ONLY_UPPER_CASE = 26;
    public static final int TYPE_INPUT_TEXT_ONLY_NOT_SPACES = 27;
    public static final int TYPE_INPUT_TEXT_ONLY_UPPER_CASE_AND_NOT_SPACES = 28; //Incluye mayúsculas y no espacios




    /**
     * Holds one watcher per component, so a later init for the same ComponenteInterfaz can detach
     * the watcher it attached before and add a fresh one. Lookups depend on ComponenteInterfaz's
     * equals and hashCode, as with any HashMap key.
     */
    public static HashMap<ComponenteInterfaz, TextWatcher> textWatcher = new HashMap<>();

    /**
     * Only a numeric-with-grouping component picks its layout by input type (number, decimal or
     * signed decimal); every other component uses the plain layout. Width, height and weight come
     * from the separate componente argument. init receives the inner layoutGeneral and null for
     * editability, so the component's own isEditable applies.
     */
    public static View getComponente(final TypeParamBasic typeParamBasic, final ChangeListener changeListener, final int requestCodeVoice, final StartActivityForResultSpeakListener startActivityForResultSpeakListener, String creadorValue, String iconPath, final ComponenteInterfaz componente, final int typeInput, View layoutKeyBoard) {

        View convertView = null;
        if (typeParamBasic.getComponenteInterfaz().isNumericWithFormatGroup()) {
            if (typeParamBasic.getComponenteInterfaz().getTypeInputText() == TypeEditText.TYPE_INPUT_TEXT_ONLY_NUMERIC) {
                convertView = typeParamBasic.getmInflater().inflate(R.layout.componente_edittext_number, null);
            } else if (typeParamBasic.getComponenteInterfaz().getTypeInputText() == TypeEditText.TYPE_INPUT_TEXT_ONLY_NUMERIC_DECIMAL) {
                convertView = typeParamBasic.getmInflater().inflate(R.layout.componente_edittext_numberdecimal, null);
            } else if (typeParamBasic.getComponenteInterfaz().getTypeInputText() == TypeEditText.TYPE_INPUT_TEXT_ONLY_NUMERIC_DECIMAL_AND_NEGATIVE) {
                convertView = typeParamBasic.getmInflater().inflate(R.layout.componente_edittext_numberdecimalnegative, null);
            } else {
                convertView = typeParamBasic.getmInflater().inflate(R.layout.componente_edittext, null);
            }
        } else {
            convertView = typeParamBasic.getmInflater().inflate(R.layout.componente_edittext, null);
        }


        LinearLayout layoutGeneral = (LinearLayout) convertView.findViewById(R.id.layoutGeneral);
        convertView.setLayoutParams(new LinearLayout.LayoutParams(componente.isExpandirElementoAncho() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, (componente.isExpandirElementoAlto() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT), componente.getNumeroExpansion().floatValue()));
        convertView.setTag(typeParamBasic.getComponenteInterfaz());
        init(typeParamBasic, layoutGeneral, changeListener, requestCodeVoice, startActivityForResultSpeakListener, creadorValue, iconPath, typeInput, layoutKeyBoard, null);
        return convertView;
    }

    /**
     * Holds the view of the large-edit dialog while it is open. The edit click listener sets it,
     * and both closing that dialog and a new init call clear it.
     */
    static View dialogSpeak = null;

    /**
     * Configures an already inflated field. convertViewBase must contain edit, icono, iconos,
     * ibLimpiar, tTituloComponente and speakButton, since each is used without a null check.
     * Filters and the watcher are installed before the initial text is set, so that setText runs
     * through them. Editability and the background are decided last, once the text is in place.
     */
    public static void init(final TypeParamBasic typeParamBasic, final View convertViewBase, final ChangeListener changeListener, final int requestCodeVoice, final StartActivityForResultSpeakListener startActivityForResultSpeakListener, final String creadorValue, final String iconPath, final int typeInput, final View layoutKeyBoard, Boolean isEditableComponente) {
        MyApp.getAppContext();
        final ComponenteInterfaz componente = typeParamBasic.getComponenteInterfaz();
        final EditText edit = (EditText) convertViewBase.findViewById(R.id.edit);
        // Reset before intButtonSpeak below, so this field's own speak button is always wired with
        // a null dialog view. This matches the listener's rule that the view is null outside the
        // large-edit dialog.
        dialogSpeak = null;

        ImageButton icono = (ImageButton) convertViewBase.findViewById(R.id.icono);
        if (iconPath != null && iconPath.length() > 0) {
            icono.setVisibility(View.VISIBLE);
            Utils.setImageFromFileOrDefault(typeParamBasic.getContext(), icono, iconPath, R.mipmap.ic_default, false);
        } else {
            icono.setVisibility(View.GONE);
        }

        LinearLayout layoutBotones = (LinearLayout) convertViewBase.findViewById(R.id.iconos);
        // Cleared first so that running init again on the same view does not stack duplicate
        // buttons.
        layoutBotones.removeAllViews();
        if (componente.getBotones() != null) {

            for (Boton boton : componente.getBotones()) {
                layoutBotones.addView(boton.getView(typeParamBasic.getmInflater(), typeParamBasic.getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button action receives the component, the activity-result launcher
                        // and the field's text as it is at click time, not at build time.
                        boton.realizaAccionClick(componente, () -> {}, typeParamBasic.getContext(), typeParamBasic.getListStarResul(),edit.getText().toString());
                    }
                }));
            }
        }

        final ImageButton ibLimpiar = (ImageButton) convertViewBase.findViewById(R.id.ibLimpiar);

        TextView tituloComponente = (TextView) convertViewBase.findViewById(R.id.tTituloComponente);
        boolean isEditableComponenteDefecto = typeParamBasic.getComponenteInterfaz().isEditable();
        // A non-null argument overrides the component's own isEditable; getComponente always
        // passes null.
        final boolean isEditableComponenteBoolean = isEditableComponente != null ? isEditableComponente.booleanValue() : isEditableComponenteDefecto;

        // The hint is set only when a title exists, and it falls back to the title when getHint is
        // null. With no title, the field gets no hint even if getHint is set.
        String hintName = "";
        if (typeParamBasic.getComponenteInterfaz().getTitulo() != null && typeParamBasic.getComponenteInterfaz().getTitulo().length() > 0) {
            String addObligatorio = typeParamBasic.getComponenteInterfaz().isObligatorio() ? " *" : "";
            tituloComponente.setText(typeParamBasic.getComponenteInterfaz().getTitulo() + (addObligatorio));
            tituloComponente.setVisibility(View.VISIBLE);
            hintName = typeParamBasic.getComponenteInterfaz().getHint() != null ? typeParamBasic.getComponenteInterfaz().getHint() : typeParamBasic.getComponenteInterfaz().getTitulo();
        } else {
            tituloComponente.setVisibility(View.GONE);
        }

        // Overrides the visibility chosen above, so isVisibleTitulo alone decides whether the
        // title shows. The title text is still written only when it is non-empty.
        tituloComponente.setVisibility(typeParamBasic.getComponenteInterfaz().isVisibleTitulo() ? View.VISIBLE : View.GONE);
        // Large-edit fields cannot take focus, so a tap goes to the click listener that opens the
        // dialog rather than to the soft keyboard.
        if (typeParamBasic.getComponenteInterfaz().isEditarEnGrande()) {
            edit.setFocusable(false);
        }
        edit.setTag(typeParamBasic.getComponenteInterfaz().getIdComponente());//pongo un tag al crear el componente

        // Here the typeInput passed by the caller, not the component's getTypeInputText, chooses
        // the key strip mode.
        edit.setOnFocusChangeListener((v, hasFocus) -> {

            focusChange(v, hasFocus, typeInput, layoutKeyBoard, edit, typeParamBasic.getComponenteInterfaz().isFiltroNumericoDefecto());
            habilitarBorrarTextoSiNecesario(edit, ibLimpiar, typeParamBasic.getComponenteInterfaz());
        });

        //se configuran los parametros del filtro
        DecimalDigitsInputFilter decimalDigitsInputFilter = new DecimalDigitsInputFilter(typeParamBasic.getComponenteInterfaz().getNumeroDecimales(), typeParamBasic.getComponenteInterfaz().getValorMaximo(), edit, typeParamBasic.getComponenteInterfaz().isNumericWithFormatGroup(),typeParamBasic.getComponenteInterfaz().getMinNumeroCaracteres(),typeParamBasic.getComponenteInterfaz().getMaxNumeroCaracteres(),typeParamBasic.getComponenteInterfaz().isPermitirEspacios());
        // The DecimalDigitsInputFilter takes the decimals, maximum, character limits and space
        // rule from the component. setFilters replaces any filters the view already had.
        InputFilter[] filters = null;
        filters = new InputFilter[1];
        filters[0] = decimalDigitsInputFilter;
        edit.setFilters(filters);
        //End configuración del filtro
//se quita el TextWatcher anterior del componente
        if (TypeEditText.textWatcher.get(typeParamBasic.getComponenteInterfaz()) != null) {
            // Detaches the watcher stored by an earlier init for the same component. If the same
            // view is re-bound without this, both watchers would run and each change would be
            // reported twice.
            edit.removeTextChangedListener(textWatcher.get(typeParamBasic.getComponenteInterfaz()));
        }
        // setFilters replaces the whole array, so when a maximum length is set, the length
        // filter is added alongside the DecimalDigitsInputFilter above.
        if(typeParamBasic.getComponenteInterfaz().getMaxNumeroCaracteres() != null) {
            edit.setFilters(new InputFilter[]{decimalDigitsInputFilter, new InputFilter.LengthFilter(typeParamBasic.getComponenteInterfaz().getMaxNumeroCaracteres())});
        }

        // The new watcher replaces the map entry before it is attached, so the next init removes
        // exactly this instance.
        TypeEditText.textWatcher.put(typeParamBasic.getComponenteInterfaz(), new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // onTextChanged runs before this, so the listener sees the uncorrected text first.
                // edit.setText then re-enters the watcher with the corrected text and reports it
                // again. The equality and contains checks end the re-entry once the text stops
                // changing, and setSelection puts the caret back at the end.
                if (typeParamBasic.getComponenteInterfaz().getTypeInputText() == TypeEditText.TYPE_INPUT_TEXT_ONLY_UPPER_CASE) {
                    String editStr = editable.toString();
                    if (!editStr.equals(editStr.toUpperCase())) {
                        editStr = editStr.toUpperCase();
                        edit.setText(editStr);
                        edit.setSelection(edit.getText().length());
                    }
                }
                if (typeParamBasic.getComponenteInterfaz().getTypeInputText() == TypeEditText.TYPE_INPUT_TEXT_ONLY_NOT_SPACES ) {
                    String editStr = editable.toString();
                    if (editStr.contains(" ")) {
                        editStr = editStr.replace(" ","");
                        edit.setText(editStr);
                        edit.setSelection(edit.getText().length());
                    }
                }
                // Upper-cases and then strips spaces, and each setText re-enters the watcher.
                // Example: "a b" is set to "A B", whose nested run turns it into "AB". The outer
                // run then sets "AB" again from its own local copy, which still holds the space.
                if (typeParamBasic.getComponenteInterfaz().getTypeInputText() == TypeEditText.TYPE_INPUT_TEXT_ONLY_UPPER_CASE_AND_NOT_SPACES) {
                    String editStr = editable.toString();
                    if (!editStr.equals(editStr.toUpperCase())) {
                        editStr = editStr.toUpperCase();
                        edit.setText(editStr);
                        edit.setSelection(edit.getText().length());
                    }
                    if (editStr.contains(" ")) {
                        editStr = editStr.replace(" ","");
                        edit.setText(editStr);
                        edit.setSelection(edit.getText().length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Writes to the static textBefore, which every field shares, so it holds the
                // pre-change text of whichever field changed last.
                setTextBefore(s.toString());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //s es el  texto que se  esta editando/enviado
                habilitarBorrarTextoSiNecesario(edit, ibLimpiar, typeParamBasic.getComponenteInterfaz());

                String str = s.toString();
                //convierto del formato número español a internacional para que sea compatible con castings
                if (typeParamBasic.getComponenteInterfaz().isNumericWithFormatGroup()) {
                    // Grouped numbers reach the listener as dot-decimal text without grouping:
                    // "1.234,5" is read as 1234.5 and written back by doubleToDatabase as
                    // "1234.5". Empty or unparseable text yields null here, so str is passed on
                    // unchanged.
                    Double valor = convertStringDoubleCommaDecimal(str);
                    if (valor != null) {
                        str = doubleToDatabase(valor);
                    }
                }
                changeListener.onChange(str, typeParamBasic.getComponenteInterfaz());

                // The background shows the ok state only when the field has text and the
                // component's valida accepts it. Editable and read-only fields use different
                // drawable pairs.
                if (isEditableComponenteBoolean) {
                    convertViewBase.setBackgroundResource((edit.getText().toString().length() > 0 && typeParamBasic.getComponenteInterfaz().valida(typeParamBasic.getContext(), edit.getText().toString()).isValido()) ? R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable);
                } else {
                    convertViewBase.setBackgroundResource((edit.getText().toString().length() > 0 && typeParamBasic.getComponenteInterfaz().valida(typeParamBasic.getContext(), edit.getText().toString()).isValido()) ? ComunesComponentView.drawable_no_editable_y_relleno : R.drawable.button_selector_no_editable);
                }
            }
        });
        edit.addTextChangedListener(textWatcher.get(typeParamBasic.getComponenteInterfaz()));
        // Tapping opens the large-edit dialog. When the dialog is accepted, its callback sets this
        // field's text, which runs the watcher above and so reaches changeListener.
        if (typeParamBasic.getComponenteInterfaz().isEditarEnGrande() && isEditableComponenteBoolean) {
            edit.setOnClickListener(v -> {
                dialogSpeak = showEditDialog(typeParamBasic, edit.getText().toString(), requestCodeVoice, (value, componenteInterfaz) -> {
                    edit.setText(value);
                }, startActivityForResultSpeakListener);
            });
        }

        // Taps on the whole row are forwarded. A normal field gets focus and the keyboard, while a
        // large-edit field replays the edit's click so the dialog opens.
        convertViewBase.setOnClickListener(v -> {
            if (!typeParamBasic.getComponenteInterfaz().isEditarEnGrande()) {
                edit.requestFocus();
                Utils.mostrarTeclado(edit);
            } else {
                edit.performClick();
            }
        });

        //configuración del teclado propio de números, solo se utiliza si el componente es numérico por defecto
        final LinearLayout botonera = (LinearLayout) layoutKeyBoard;
        // The custom key strip is wired only when the component is numeric by default and the
        // caller supplied a layoutKeyBoard.
        boolean isNumerClickDefecto = typeParamBasic.getComponenteInterfaz().isFiltroNumericoDefecto();
        boolean hideKeyboardIniAux = typeParamBasic.getComponenteInterfaz().hideKeyboardIni;

        if (isNumerClickDefecto && botonera != null) {
            final LinearLayout buttonnumbers = (LinearLayout) botonera.findViewById(R.id.buttonnumbers);
            final LinearLayout buttonletters = (LinearLayout) botonera.findViewById(R.id.buttonletters);
            final LinearLayout buttonfin = (LinearLayout) botonera.findViewById(R.id.buttonfin);
            // A View keeps a single click listener, so for a large-edit field this replaces the
            // dialog opener set above.
            edit.setOnClickListener(v -> {
                botonera.setVisibility(View.VISIBLE);
                layoutKeyBoard.setVisibility(View.VISIBLE);
                buttonnumbers.setVisibility(View.VISIBLE);
                buttonletters.setVisibility(View.VISIBLE);
                edit.setInputType(InputType.TYPE_CLASS_NUMBER);
            });
        }
        if (hintName.length() > 0) edit.setHint(hintName);
        if (typeParamBasic.getComponenteInterfaz().getAlineacion() != null) {
            edit.setGravity(typeParamBasic.getComponenteInterfaz().getAlineacion());
        }
        if (typeParamBasic.getComponenteInterfaz().getTamanioTexto() != null) {
            edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, typeParamBasic.getComponenteInterfaz().getTamanioTexto().floatValue());
        }
        edit.setSingleLine(typeParamBasic.getComponenteInterfaz().isSingleLine());

        // For grouped numbers, creadorValue is expected in dot-decimal form, the same form the
        // watcher reports. It is shown Spanish-style only when more than zero decimals are
        // configured, e.g. "1234.5" shows as "1.234,5" under a pattern that groups by three.
        // Otherwise, or if it does not parse, the raw string is shown. The watcher is already
        // attached, so this setText reports the value to changeListener.
        if (creadorValue != null && creadorValue.length() > 0) {

            Double creadorValueNumberDecimal = null;
            if (typeParamBasic.getComponenteInterfaz().isNumericWithFormatGroup()) {
                try {
                    creadorValueNumberDecimal = Double.parseDouble(creadorValue);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (creadorValueNumberDecimal != null && typeParamBasic.getComponenteInterfaz().getNumeroDecimales() != null && typeParamBasic.getComponenteInterfaz().getNumeroDecimales() > 0) {
                //convierto a formato con coma para que se vea con el formato de España
                edit.setText(doubleFormatGroupSeparator(creadorValueNumberDecimal));
            } else {
                edit.setText(creadorValue);
            }
        } else {
            edit.setText("");
        }
        if (typeParamBasic.getComponenteInterfaz().getMinLineas() != null) {
            edit.setMinLines(typeParamBasic.getComponenteInterfaz().getMinLineas());
        }
        // This button reports to startActivityForResultSpeakListener with this field's edit and no
        // dialog view.
        intButtonSpeak((ImageButton) convertViewBase.findViewById(R.id.speakButton), requestCodeVoice, typeParamBasic, edit, startActivityForResultSpeakListener, dialogSpeak);

        // Clearing goes through setText, so the watcher reports an empty string to changeListener.
        ibLimpiar.setOnClickListener(v -> {
            edit.setText("");
        });


        // Read-only fields lose focus, clicks and the key listener on both the edit and its row,
        // so neither taps nor typing reach them.
        if (!isEditableComponenteBoolean) {
            edit.setEnabled(false);
            edit.setFocusable(false);
            edit.setClickable(false);
            convertViewBase.setEnabled(false);
            convertViewBase.setFocusable(false);
            convertViewBase.setClickable(false);
            edit.setKeyListener(null);
            edit.setFocusable(false);
        } else {
            edit.setEnabled(true);
            edit.setFocusable(true);
            edit.setClickable(true);
        }
        convertViewBase.setVisibility(typeParamBasic.getComponenteInterfaz().isVisible() ? View.VISIBLE : View.GONE);
        if (isEditableComponenteBoolean) {
            convertViewBase.setBackgroundResource((edit.getText().toString().length() > 0 && typeParamBasic.getComponenteInterfaz().valida(typeParamBasic.getContext(), edit.getText().toString()).isValido()) ? R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable);
        } else {
            // Read-only text gets its own colour; editable fields keep the colour from the layout.
            edit.setTextColor(ContextCompat.getColor(typeParamBasic.getContext(),R.color.texto_componente_no_editable));
            convertViewBase.setBackgroundResource((edit.getText().toString().length() > 0 && typeParamBasic.getComponenteInterfaz().valida(typeParamBasic.getContext(), edit.getText().toString()).isValido()) ? ComunesComponentView.drawable_no_editable_y_relleno : R.drawable.button_selector_no_editable);
        }

    }


    private static boolean isNumeric(String str) {
        try {
            Float.parseFloat(str);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Pre-change text of the field that changed most recently, set from each watcher's
     * beforeTextChanged.
     */
    static String textBefore = "";

    public static String getTextBefore() {
        return textBefore;
    }

    public static void setTextBefore(String textBefore) {
        TypeEditText.textBefore = textBefore;
    }

    private static boolean permitirEscritura(String valorFinal, int numeroDecimales) {
        boolean permitir = true;
        if (numeroDecimales > 0) {
            String[] partedecimales = valorFinal.split(",");
            if (partedecimales.length == 2 && partedecimales[1].length() > numeroDecimales) {
                permitir = false;
            }
        }
        return permitir;
    }

    /**
     * habilita el botón de limpiar si hay contenido, hay foco y no se edita en grande
     *
     * @param edit
     * @param ibLimpiar
     */
    public static void habilitarBorrarTextoSiNecesario(final EditText edit, final ImageButton ibLimpiar, final ComponenteInterfaz componenteInterfaz) {
        // The clear button shows only while the field has focus, holds text and is not a
        // large-edit field. It is re-evaluated from both the focus listener and onTextChanged, so
        // it follows focus changes as well as text changes.
        boolean hasFocus = edit.hasFocus();
        String txtOriginal = edit.getText().toString();
        if (hasFocus && txtOriginal.length() > 0 && !componenteInterfaz.isEditarEnGrande()) {
            ibLimpiar.setVisibility(View.VISIBLE);
        } else {
            ibLimpiar.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same rule without the large-edit check, for callers that have no
     * ComponenteInterfaz.
     */
    public static void habilitarBorrarTextoSiNecesario(final EditText edit, final ImageButton ibLimpiar) {
        boolean hasFocus = edit.hasFocus();
        String txtOriginal = edit.getText().toString();
        if (hasFocus && txtOriginal.length() > 0) {
            ibLimpiar.setVisibility(View.VISIBLE);
        } else {
            ibLimpiar.setVisibility(View.GONE);
        }
    }

    /**
     * Creo el dialogo para editar en grande
     *
     * @param typeParamBasic
     * @param creadorValue
     * @param requestCodeVoice
     * @param changeListener
     */
    private static View showEditDialog(final TypeParamBasic typeParamBasic, String creadorValue, final int requestCodeVoice, final ChangeListener changeListener, final StartActivityForResultSpeakListener startActivityForResultSpeakListener) {


        // Chooses the dialog layout by the same rule getComponente uses for the field layout, so
        // grouped numeric fields get number, decimal or signed-decimal input.
        View dialogView = null;
        if (typeParamBasic.getComponenteInterfaz().isNumericWithFormatGroup()) {
            if (typeParamBasic.getComponenteInterfaz().getTypeInputText() == TypeEditText.TYPE_INPUT_TEXT_ONLY_NUMERIC) {
                dialogView = typeParamBasic.getmInflater().inflate(R.layout.dialog_edittext_grande_number, null);
            } else if (typeParamBasic.getComponenteInterfaz().getTypeInputText() == TypeEditText.TYPE_INPUT_TEXT_ONLY_NUMERIC_DECIMAL) {
                dialogView = typeParamBasic.getmInflater().inflate(R.layout.dialog_edittext_grande_numberdecimal, null);
            } else if (typeParamBasic.getComponenteInterfaz().getTypeInputText() == TypeEditText.TYPE_INPUT_TEXT_ONLY_NUMERIC_DECIMAL_AND_NEGATIVE) {
                dialogView = typeParamBasic.getmInflater().inflate(R.layout.dialog_edittext_grande_numberdecimalnegative, null);
            } else {
                dialogView = typeParamBasic.getmInflater().inflate(R.layout.dialog_edittext_grande, null);
            }
        } else {
            dialogView = typeParamBasic.getmInflater().inflate(R.layout.dialog_edittext_grande, null);
        }

        final EditText editObservaciones = (EditText) dialogView.findViewById(R.id.editObservaciones);

        // botonera is the dialog's own key strip. focusChange and the numeric click handler below
        // use it instead of the field's layoutKeyBoard. The focus listener is given the
        // component's getTypeInputText rather than the typeInput passed to init.
        final LinearLayout botonera = (LinearLayout) dialogView.findViewById(R.id.lBotonesTeclado);

        String hintName = "";
        if (typeParamBasic.getComponenteInterfaz().getTitulo() != null && typeParamBasic.getComponenteInterfaz().getTitulo().length() > 0) {
            hintName = typeParamBasic.getComponenteInterfaz().getHint() != null ? typeParamBasic.getComponenteInterfaz().getHint() : typeParamBasic.getComponenteInterfaz().getTitulo();
        }

        if (hintName.length() > 0) editObservaciones.setHint(hintName);
        if (typeParamBasic.getComponenteInterfaz().isNumericWithFormatGroup()) {
            editObservaciones.setSingleLine(true);
        }
//el foco está en el numerico por defecto según configuracion
        editObservaciones.setOnFocusChangeListener((v, hasFocus) -> focusChange(v, hasFocus, typeParamBasic.getComponenteInterfaz().getTypeInputText(), botonera, editObservaciones, typeParamBasic.getComponenteInterfaz().isFiltroNumericoDefecto()));
        // Reformats grouped numbers as they are typed, and s.replace re-enters afterTextChanged,
        // so isEdiging makes the nested call return at once. Example: typing "12345" gives
        // 12345.0, shown as "12.345". A trailing "," or ",0" is re-appended, because formatting
        // 12.0 or 1.0 drops it. So "12," stays "12," and the user can keep typing decimals.
        editObservaciones.addTextChangedListener(new TextWatcher() {
            boolean isEdiging;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (isEdiging) return;
                isEdiging = true;
                // formatea para que tenga el separador de miles
                String str = s.toString();
                if (str.length() > 0 && typeParamBasic.getComponenteInterfaz().isNumericWithFormatGroup()) {
                    Double valor = convertStringDoubleCommaDecimal(str);
                    if (valor != null) {
                        String numerFormater = doubleFormatGroupSeparator(valor);
                        if (numerFormater != null) {
                            if (str.endsWith(",") && !numerFormater.endsWith(",")) {
                                numerFormater += ",";
                            } else if (str.endsWith(",0")) {
                                numerFormater += ",0";
                            }
                            s.replace(0, s.length(), numerFormater);
                        }
                    }
                }
                isEdiging = false;
            }
        });
        // Only the DecimalDigitsInputFilter is set here; unlike init, no LengthFilter is added.
        DecimalDigitsInputFilter nDigitFilter = new DecimalDigitsInputFilter(typeParamBasic.getComponenteInterfaz().getNumeroDecimales(), typeParamBasic.getComponenteInterfaz().getValorMaximo(), editObservaciones, typeParamBasic.getComponenteInterfaz().isNumericWithFormatGroup(),typeParamBasic.getComponenteInterfaz().getMinNumeroCaracteres(),typeParamBasic.getComponenteInterfaz().getMaxNumeroCaracteres(),typeParamBasic.getComponenteInterfaz().isPermitirEspacios());
        InputFilter[] filters = new InputFilter[1];
        filters[0] = nDigitFilter;
        editObservaciones.setFilters(filters);
        boolean isNumerClickDefecto = typeParamBasic.getComponenteInterfaz().isFiltroNumericoDefecto();
        boolean hideKeyboardIniAux = typeParamBasic.getComponenteInterfaz().hideKeyboardIni;

        // The dialog layout must contain lBotonesTeclado with its three button groups, because
        // botonera is used here without a null check.
        if (isNumerClickDefecto) {
            final LinearLayout buttonnumbers = (LinearLayout) botonera.findViewById(R.id.buttonnumbers);

            final LinearLayout buttonletters = (LinearLayout) botonera.findViewById(R.id.buttonletters);
            final LinearLayout buttonfin = (LinearLayout) botonera.findViewById(R.id.buttonfin);

            editObservaciones.setOnClickListener(v -> {
                botonera.setVisibility(View.VISIBLE);
                buttonnumbers.setVisibility(View.VISIBLE);
                buttonletters.setVisibility(View.VISIBLE);
                editObservaciones.setInputType(InputType.TYPE_CLASS_NUMBER);
            });
        }
        if (typeParamBasic.getComponenteInterfaz().getAlineacion() != null) {
            editObservaciones.setGravity(typeParamBasic.getComponenteInterfaz().getAlineacion());
        }
        // creadorValue is the field's current display text, already in grouped form. Setting it
        // runs the reformatting watcher above.
        if (creadorValue != null) {
            editObservaciones.setText(creadorValue);
        } else {
            editObservaciones.setText("");
        }

        ImageButton imageButton = (ImageButton) dialogView.findViewById(R.id.speakButton);
        // Here the speak listener receives dialogView, so the host can tell a dialog recognition
        // apart from a field one.
        intButtonSpeak(imageButton, requestCodeVoice, typeParamBasic, editObservaciones, startActivityForResultSpeakListener, dialogView);
        AlertDialog _alertDialog;
        // Accept passes the dialog's text, still in grouped display form, to changeListener;
        // init's callback writes it into the field, whose watcher converts it to dot-decimal.
        // Cancel, back and accept all hide the keyboard and clear dialogSpeak.
        _alertDialog = new AlertDialog.Builder(typeParamBasic.getContext())
                .setOnCancelListener((dialog) -> {

                    ((InputMethodManager) typeParamBasic.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editObservaciones.getWindowToken(), 0);
                    dialogSpeak = null;
                })
                .setTitle(typeParamBasic.getComponenteInterfaz().getTitulo())
                .setView(dialogView)
                .setPositiveButton(R.string.android_aceptar, (dialog, which) -> {
                    changeListener.onChange(editObservaciones.getText().toString(), typeParamBasic.getComponenteInterfaz());

                    ((InputMethodManager) typeParamBasic.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editObservaciones.getWindowToken(), 0);
                    dialogSpeak = null;
                }).setNeutralButton(R.string.android_limpiar, (dialog, which) -> {


        }).setNegativeButton(R.string.android_cancelar, (dialog, which) -> {
                    // Ocultar teclado virtual
                    ((InputMethodManager) typeParamBasic.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editObservaciones.getWindowToken(), 0);
                    dialogSpeak = null;

                }).show();


        // Replacing the neutral button's listener after show() keeps the dialog open when
        // clearing, whereas the builder's listener alone would dismiss it. getButton returns the
        // button only after the dialog has been shown.
        _alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener((View view) -> {//overrided onClick
            editObservaciones.setText("");

        });


        // Focuses the text box and forces the soft keyboard open so typing can start straight
        // away.
        editObservaciones.requestFocus();

        ((InputMethodManager) typeParamBasic.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Returned so init can keep it in dialogSpeak.
        return dialogView;
    }

    /**
     * Shows the microphone only when some activity handles ACTION_RECOGNIZE_SPEECH and the
     * component enables speech. On tap it first calls onStart so the host knows which EditText,
     * and which dialog if any, the result is for. It then launches free-form recognition with
     * requestCodeVoice so the host can match the returned result.
     */
    public static void intButtonSpeak(final ImageButton speak, final int requestCodeVoice, final TypeParamBasic typeParamBasic, final EditText editObservaciones, final StartActivityForResultSpeakListener startActivityForResultSpeakListener, final View dialogView) {
        MyApp.getAppContext();
        PackageManager pm = typeParamBasic.getContext().getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() == 0 || !typeParamBasic.getComponenteInterfaz().isSpeak()) { //Verifica si existe una actividad disponible para hacer el reconocimiento de voz
            speak.setEnabled(false);
            speak.setVisibility(View.GONE);
        } else {
//SI ESTA CONFIGURADO QUE EL COMPONENTE POSEA REALMENTE ESIE PLR
            Utils.setImageFromFileOrDefault(typeParamBasic.getContext(), speak, typeParamBasic.getComponenteInterfaz().getIconMicrofono(), R.mipmap.microfono, false);

            speak.setEnabled(true);
            speak.setVisibility(View.VISIBLE);
        }
        speak.setOnClickListener(v -> {
            startActivityForResultSpeakListener.onStart(editObservaciones, dialogView);
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    "Indique las observaciones");

            // Uses the launcher from getListStarResul when there is one, and otherwise the
            // context's startActivityForResult.
            if (typeParamBasic.getListStarResul() != null) {
                typeParamBasic.getListStarResul().lanza(intent, requestCodeVoice);
            } else {
                // Envía el intent
                typeParamBasic.getContext().startActivityForResult(intent, requestCodeVoice);
            }

        });
    }

    private static boolean validateEditText(String editText) {
        boolean valid = false;
        try {
            if (editText != null) {
                if (editText.length() != 0) {
                    // Not empty

                    valid = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return valid;
    }




    /**
     * Runs only when a key strip exists and the view gains focus; losing focus leaves the strip as
     * it is. typeInput picks the mode: letter and numeric show the strip with both toggles and set
     * the input class, the numeric decimal types show the strip but hide the toggles, and any
     * other value hides it. isNumericoAllway then forces number input with both toggles.
     */
    public static void focusChange(View v, boolean hasFocus, int typeInput, View layoutKeyBoard, EditText editObservaciones, boolean isNumericoAllway) {

        if (layoutKeyBoard != null) {

            if (hasFocus) {
                Utils.mostrarTeclado(editObservaciones);
                final LinearLayout buttonnumbers = (LinearLayout) layoutKeyBoard.findViewById(R.id.buttonnumbers);

                final LinearLayout buttonletters = (LinearLayout) layoutKeyBoard.findViewById(R.id.buttonletters);
                final LinearLayout buttonfin = (LinearLayout) layoutKeyBoard.findViewById(R.id.buttonfin);


                switch (typeInput) {
                    case TYPE_INPUT_TEXT_ONLY_LETTER:
                        editObservaciones.setInputType(InputType.TYPE_CLASS_TEXT);
                        layoutKeyBoard.setVisibility(View.VISIBLE);
                        buttonnumbers.setVisibility(View.VISIBLE);
                        buttonletters.setVisibility(View.VISIBLE);
                        break;
                    case TYPE_INPUT_TEXT_NUMERIC:
                        editObservaciones.setInputType(InputType.TYPE_CLASS_NUMBER);
                        layoutKeyBoard.setVisibility(View.VISIBLE);
                        buttonnumbers.setVisibility(View.VISIBLE);
                        buttonletters.setVisibility(View.VISIBLE);
                        break;
                    case TYPE_INPUT_TEXT_ONLY_NUMERIC_DECIMAL:
                    case TYPE_INPUT_TEXT_ONLY_NUMERIC:
                        layoutKeyBoard.setVisibility(View.VISIBLE);
                        buttonnumbers.setVisibility(View.GONE);
                        buttonletters.setVisibility(View.GONE);
                        break;

                    case TYPE_INPUT_TEXT_ONLY_NUMERIC_DECIMAL_AND_NEGATIVE:

                        layoutKeyBoard.setVisibility(View.VISIBLE);
                        buttonnumbers.setVisibility(View.GONE);
                        buttonletters.setVisibility(View.GONE);
                        break;

                    case TYPE_INPUT_TEXT_DEFAULT:
                    default:
                        layoutKeyBoard.setVisibility(View.GONE);
                        break;
                }
                if (isNumericoAllway) {
                    layoutKeyBoard.setVisibility(View.VISIBLE);
                    buttonnumbers.setVisibility(View.VISIBLE);
                    buttonletters.setVisibility(View.VISIBLE);
                    editObservaciones.setInputType(InputType.TYPE_CLASS_NUMBER);
                }

                // on below line we are adding on click listener for our number button.
                if (buttonnumbers != null)
                    buttonnumbers.setOnClickListener(view -> {
                        // The toggle listeners are set again on every focus gain, so they act on
                        // the field that focused last. The number toggle switches to
                        // TYPE_CLASS_NUMBER and the letter toggle to TYPE_CLASS_TEXT.
                        editObservaciones.setInputType(InputType.TYPE_CLASS_NUMBER);
                        buttonnumbers.setVisibility(View.VISIBLE);
                        buttonletters.setVisibility(View.VISIBLE);
                    });
                // on below line we are adding on click listener for our letter button.
                if (buttonletters != null)
                    buttonletters.setOnClickListener(view -> {
                        editObservaciones.setInputType(InputType.TYPE_CLASS_TEXT);
                        buttonnumbers.setVisibility(View.VISIBLE);
                        buttonletters.setVisibility(View.VISIBLE);
                    });
                // on below line we are adding on click listener for our end button.
                if (buttonfin != null)
                    buttonfin.setOnClickListener(view -> {
                        // The end button only hides the soft keyboard and leaves the strip's
                        // visibility unchanged.
                        Utils.ocultarTeclado(editObservaciones);
                    });


            }
        }


    }


    /**
     * de momento solo diferencio entre el string de entrada y los cvalores maximos
     *
     * @param valorFinal
     * @param numeroDecimales
     * @param valorMaximo
     */
    public static boolean isValidForInputFilter(String valorFinal, final Integer numeroDecimales, final Double valorMaximo, Integer numeroCaracteres, boolean permitirEspacios) {
        // A null numeroDecimales skips the format check. Otherwise each pattern accepts digits
        // with an optional separator and up to numeroDecimales fraction digits, or empty text (the
        // empty middle alternative of ||), or a lone separator. With 2 decimals, "12.34" and
        // "12,3" pass and "12.345" fails both patterns. With 0 decimals, "12." passes and "12.3"
        // fails.
        boolean validNDecimal = false;
// si está configurado el número de decimales, paso la verificación a regex para eveluar el número con un número de decimales concreto
        if (numeroDecimales != null) {
            //acepta tanto el punto como la coma como separador decimal
            Pattern patternParaPunto = Pattern.compile("[0-9]*((\\.[0-9]{0," + numeroDecimales + "})?)||(\\.)?");
            Pattern patternParaComa = Pattern.compile("[0-9]*((,[0-9]{0," + numeroDecimales + "})?)||(,)?");

            Matcher matcherPunto = patternParaPunto.matcher(valorFinal);
            Matcher matcherComa = patternParaComa.matcher(valorFinal);
            boolean validForPunto = matcherPunto.matches();
            boolean validForComa = matcherComa.matches();
            if (validForPunto || validForComa) {
                validNDecimal = true;
            }
        } else {
            validNDecimal = true;
        }

        // Empty text or no maximum passes this check. When a maximum is set, text that does not
        // parse, such as a lone ".", leaves the flag false.
        boolean validValorMaximo = false;
        if (valorMaximo != null && valorFinal.length() > 0) {
            try {
                // Double.parseDouble accepts only a dot, so a comma decimal is read as a dot. The
                // bound is inclusive: with a maximum of 100, "100" passes and "100.5" fails.
                double tValorIntroducido = Double.parseDouble(valorFinal.replace(',', '.'));

                if (tValorIntroducido <= valorMaximo) {
                    validValorMaximo = true;
                }
            } catch (NumberFormatException e) {

            }
        } else {
            validValorMaximo = true;
        }
        // The length limit is inclusive: with 5, "12345" passes and "123456" fails; null means no
        // limit.
        boolean validNumeroCaracteres = true;
        if(numeroCaracteres != null && valorFinal.length() > numeroCaracteres) {
            validNumeroCaracteres = false;
        }
        boolean validNEspacios = true;
        if(!permitirEspacios && Utils.contieneEspacios(valorFinal)) {
            validNEspacios = false;
        }


        return validNDecimal && validValorMaximo && validNumeroCaracteres && validNEspacios;
    }

    /**
     * Reads Spanish-style text: every dot is dropped as a grouping separator and commas become the
     * decimal point. So "1.234,56" gives 1234.56, and "12.5" gives 125. Empty or unparseable text,
     * such as "1,2,3", yields null. mNumber itself must not be null, because the replacements run
     * before the try.
     */
    public static Double convertStringDoubleCommaDecimal(String mNumber) {
        mNumber = mNumber.replaceAll("\\.", "").replaceAll(",", ".");//evito errores de parseo, obtengo el equivalente en punto para la base de datos
        Double valor = null;
        try {
            if (!mNumber.isEmpty()) {
                valor = Double.parseDouble(mNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return valor;
    }

    /**
     * Reads the text the same way, then rounds to two decimals through a "0.00" pattern with
     * English symbols, so parseFloat sees a dot. Example: "3,456" becomes 3.456, is formatted as
     * "3.46" and is returned as 3.46f.
     */
    public static Float convertStringFloatCommaDecimal(String mNumber) {
        mNumber = mNumber.replaceAll("\\.", "").replaceAll(",", ".");//evito errores de parseo, obtengo el equivalente en punto para la base de datos

        Float valor = null;
        try {
            if (!mNumber.isEmpty()) {
                DecimalFormat decim = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                decim.setMaximumFractionDigits(2);
                valor = Float.parseFloat(decim.format(Double.parseDouble(mNumber)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return valor;
    }

    /**
     * Produces plain dot-decimal text without grouping. Pattern "0" drops trailing zeros and the
     * fraction of whole numbers, and 340 is the most fraction digits DecimalFormat uses for a
     * double, so none are cut. Example: 1234.5 gives "1234.5" and 3.0 gives "3".
     */
    public static String doubleToDatabase(Double mNumber) {
        DecimalFormat dfToDB = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));//ponerle el punto
        dfToDB.setMaximumFractionDigits(340);
        return dfToDB.format(mNumber);
    }

    /**
     * Float counterpart of doubleToDatabase, with the same pattern and symbols.
     */
    public static String floatToDatabase(Float mNumber) {
        DecimalFormat dfToDB = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));//ponerle el punto
        dfToDB.setMaximumFractionDigits(340);
        return dfToDB.format(mNumber);
    }

    /**
     * Produces Spanish-style display text using the default locale's pattern, with its symbols
     * overridden to a comma decimal and a dot grouping separator. Under a pattern such as
     * #,##0.###, 1234.5678 gives "1.234,568". A null value gives null.
     */
    public static String doubleFormatGroupSeparator(Double mNumber) {
        String resultado = null;
        if (mNumber != null) {

            DecimalFormat dfToDB = new DecimalFormat();
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();


            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');

            dfToDB.setDecimalFormatSymbols(symbols);
            resultado = dfToDB.format(mNumber);
        }
        return resultado;

    }

    /**
     * Float counterpart of doubleFormatGroupSeparator, with the same separator overrides.
     */
    public static String floatFormatGroupSeparator(Float mNumber) {
        String resultado = null;
        if (mNumber != null) {
            DecimalFormat dfToDB = new DecimalFormat();
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();

            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            dfToDB.setDecimalFormatSymbols(symbols);
            resultado = dfToDB.format(mNumber);
        }
        return resultado;

    }

    /**
     * Empty text or no minimum passes. A comma decimal is read as a dot, and text that does not
     * parse fails. The bound is inclusive.
     */
    public static boolean isValidMinimum(String valorFinal, Double valorMinimo) {
        boolean valorMinimoCorrecto = true;
        if (valorMinimo != null && valorFinal.length() > 0) {
            try {
                double tValorIntroducido = Double.parseDouble(valorFinal.replace(',', '.'));

                // With a minimum of 5, "4,9" reads as 4.9 and fails, while "5" passes.
                if (tValorIntroducido < valorMinimo) {
                    valorMinimoCorrecto = false;
                }
            } catch (NumberFormatException e) {
                valorMinimoCorrecto = false;
            }
        }
        return valorMinimoCorrecto;
    }
    public static boolean isValidMinNumeroCaracteres(String valorFinal, Integer numeroCaracteres) {
        // A null minimum passes; otherwise the length must reach it, so empty text fails any
        // minimum above zero.
        return numeroCaracteres == null ? true : valorFinal.length() >= numeroCaracteres;
    }

    public static boolean isValidAll(String valorFinal, final Integer numeroDecimales, final Double valorMaximo, Double valorMinimo, Integer numeroCaracteres,Integer minNumeroCaracteres,boolean permitirEspacios) {
        // && short-circuits, so the input-filter rules run only when the minimum holds, and the
        // minimum-length check runs only when both of those pass.
        return isValidMinimum(valorFinal, valorMinimo) && isValidForInputFilter(valorFinal, numeroDecimales, valorMaximo, numeroCaracteres,permitirEspacios) && isValidMinNumeroCaracteres(valorFinal,minNumeroCaracteres);
    }

    /**
     * Receives the text and its component. From init's watcher, grouped numeric text arrives
     * dot-decimal; the dialog's accept passes grouped display text to the listener it was given.
     */
    public static interface ChangeListener {
        public void onChange(@NotNull String pin, ComponenteInterfaz componenteInterfaz);
    }

    /**
     * Called just before the recognition intent is launched, with the EditText that the result is
     * for.
     */
    public static interface StartActivityForResultSpeakListener {
        /**
         * El view es null si no se lanza desde el diálogo de edición en grande
         *
         * @param dialog
         */
        public void onStart(EditText editObservaciones, @Nullable View dialog);
    }

}

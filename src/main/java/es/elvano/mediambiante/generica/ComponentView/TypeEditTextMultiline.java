/*
 * Builds a form field for long free text, configured by the ComponenteInterfaz inside
 * TypeParamBasic. getComponente inflates the layout, sizes and tags the root view, then init wires
 * the title, hint, text watcher, edit dialog and speech button onto the inner layout. Tapping an
 * editable field opens a dialog with its own text box; saving writes that text back into the
 * field, which fires the watcher and so the caller's ChangeListener. The static dialogSpeak is
 * shared by every instance: it holds the open dialog's view and is cleared on init, save, cancel
 * and back-out. Speech input is started through StartActivityForResultSpeakListener.onStart, then
 * launched with the caller's request code.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.List;

public class TypeEditTextMultiline {

    /**
     * Static, so one value serves all multiline fields at once: the inflated view of the edit
     * dialog currently open, or null.
     */
    static View dialogSpeak;

    public static View getComponente(final TypeParamBasic param,
                                     final ChangeListener changeListener,
                                     final int requestCodeSpeak, final StartActivityForResultSpeakListener activityForResultSpeakListener,
                                     String texto, final ComponenteInterfaz componenteInterfaz) {


        // Inflating with a null parent drops the layout params of the XML root, so they are
        // rebuilt below.
        View componenteFormulario = param.getmInflater().inflate(R.layout.componente_edittext_multiline, null);

        LinearLayout layoutGeneral = (LinearLayout) componenteFormulario.findViewById(R.id.layoutGeneral);

        // getNumeroExpansion() must not be null, since floatValue() is called on it. Each flag
        // picks MATCH_PARENT or WRAP_CONTENT; for example, expandirElementoAncho true with
        // expandirElementoAlto false gives a full-width, wrap-height field.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        componenteInterfaz.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                        componenteInterfaz.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, componenteInterfaz.getNumeroExpansion().floatValue());

        componenteFormulario.setLayoutParams(layoutParams);

        // The root carries the whole ComponenteInterfaz as its tag, while the inner EditText (set
        // below) carries only the component id.
        componenteFormulario.setTag(param.getComponenteInterfaz());
        // init receives layoutGeneral, not the root, so the background, visibility and enabled
        // state it sets land on the inner layout.
        init(param, layoutGeneral, changeListener, requestCodeSpeak, activityForResultSpeakListener, texto);
        return componenteFormulario;
    }

    public static void init(final TypeParamBasic param,
                            final View paretView,
                            final ChangeListener changeListener,
                            final int requestCodeSpeak, final StartActivityForResultSpeakListener activityForResultSpeakListener,
                            String texto
    ) {

        // Any reference left from an earlier dialog is dropped each time a field is built.
        dialogSpeak = null;

        TextView text_tileview = (TextView) paretView.findViewById(R.id.tTituloComponente);
        // Example: title "Notas" on a required field gives the label "Notas *" and the hint "Notas
        // (" + android_obligatorio + ")". With no title, the label is hidden and the hint is only
        // the text in parentheses.
        String hintText = null;
        if (param.getComponenteInterfaz().getTitulo() != null && param.getComponenteInterfaz().getTitulo().length() > 0) {
            String caracterObligatorio = "";
            if (param.getComponenteInterfaz().isObligatorio()) {
                caracterObligatorio = " *";
            }
            text_tileview.setText(param.getComponenteInterfaz().getTitulo() + caracterObligatorio);
            text_tileview.setVisibility(View.VISIBLE);
            hintText = param.getComponenteInterfaz().getTitulo();
            if (param.getComponenteInterfaz().isObligatorio()) {
                hintText = hintText + " (" + param.getContext().getString(R.string.android_obligatorio) + ")";
            } else {
                hintText = hintText + " (" + param.getContext().getString(R.string.android_opcional) + ")";
            }
        } else {
            text_tileview.setVisibility(View.GONE);
            if (param.getComponenteInterfaz().isObligatorio()) {
                hintText = "(" + param.getContext().getString(R.string.android_obligatorio) + ")";
            } else {
                hintText = "(" + param.getContext().getString(R.string.android_opcional) + ")";
            }
        }

        final EditText editObservaciones = (EditText) paretView.findViewById(R.id.editObservaciones);
        editObservaciones.setTag(param.getComponenteInterfaz().getIdComponente());


        // si queremos abrir en grande el componente
        editObservaciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A read-only field ignores taps, so no dialog opens.
                if (!param.getComponenteInterfaz().isEditable()) {
                    return;
                }
                // The dialog starts from the field's current text. Its save listener only calls
                // setText; the TextWatcher below then notifies the outer changeListener and
                // repaints the background.
                dialogSpeak = showEditDialog(param,
                        editObservaciones.getText().toString(),
                        requestCodeSpeak,
                        new ChangeListener() {
                            @Override
                            public void onChange(String text, ComponenteInterfaz componenteInterfaz) {
                                editObservaciones.setText(text);
                            }
                        }, activityForResultSpeakListener
                );
            }
        });

        editObservaciones.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including programmatic setText calls such as the initial
                // text below, because the watcher is added before that call.
                changeListener.onChange(s.toString(), param.getComponenteInterfaz());

                if (param.getComponenteInterfaz().isEditable()) {
                    // An editable field gets the "ok" background as soon as it holds at least one
                    // character, and the plain one when it is empty.
                    paretView.setBackgroundResource(validateEditTextMultiline(editObservaciones.getText().toString()) ? R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable);

                } else {
                    editObservaciones.setTextColor(ContextCompat.getColor(param.getContext(), R.color.texto_componente_no_editable));
                    paretView.setBackgroundResource(validateEditTextMultiline(editObservaciones.getText().toString()) ? ComunesComponentView.drawable_no_editable_y_relleno : R.drawable.button_selector_no_editable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // A tap on the surrounding layout is forwarded to the EditText, so it takes the same
        // guarded path and opens the same dialog.
        paretView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editObservaciones.performClick();
            }
        });


        // hintText is never null here, because every branch above assigns it a string in
        // parentheses.
        if (hintText.length() > 0) {
            editObservaciones.setHint(hintText);
        }

        editObservaciones.setSingleLine(param.getComponenteInterfaz().isSingleLine());
        paretView.setVisibility(param.getComponenteInterfaz().isVisible() ? View.VISIBLE : View.GONE);


        if (param.getComponenteInterfaz().getTamanioTexto() != null) {
            // The size is read as scaled pixels, so it follows the user's font-size setting.
            editObservaciones.setTextSize(TypedValue.COMPLEX_UNIT_SP, param.getComponenteInterfaz().getTamanioTexto().floatValue());

        }
        // A null or empty texto leaves the field empty and does not call onChange. Any other text
        // goes through the watcher, so changeListener hears the initial value once.
        if (texto != null && texto.length() > 0) {
            editObservaciones.setText(texto);
        }

        // Only the container is disabled. The EditText keeps its own click listener, which checks
        // isEditable itself.
        if (!param.getComponenteInterfaz().isEditable()) {
            paretView.setEnabled(false);
            paretView.setFocusable(false);
            paretView.setClickable(false);
        } else {
            paretView.setEnabled(true);
            paretView.setFocusable(true);
            paretView.setClickable(true);
        }


        ImageButton speakButton = (ImageButton) paretView.findViewById(R.id.speakButton);
        intButtonSpeak(speakButton, requestCodeSpeak, param, editObservaciones, activityForResultSpeakListener, dialogSpeak);


        // This sets the starting background with the same rule the watcher uses, because the
        // watcher has not run when there was no initial text.
        if (param.getComponenteInterfaz().isEditable()) {
            paretView.setBackgroundResource(validateEditTextMultiline(editObservaciones.getText().toString()) ? R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable);

        } else {
            editObservaciones.setTextColor(ContextCompat.getColor(param.getContext(), R.color.texto_componente_no_editable));
            paretView.setBackgroundResource(validateEditTextMultiline(editObservaciones.getText().toString()) ? ComunesComponentView.drawable_no_editable_y_relleno : R.drawable.button_selector_no_editable);
        }
    }

    private static View showEditDialog(final TypeParamBasic param,
                                       String texto,
                                       final int requestCodeSpeak,
                                       final ChangeListener guardarListener,
                                       final StartActivityForResultSpeakListener activityForResultSpeakListener
    ) {
        // Returns the dialog's inflated view, which the caller keeps in dialogSpeak. The dialog's
        // EditText gets the same id tag as the field's.
        final View view = param.getmInflater().inflate(R.layout.dialog_observaciones, null);
        final EditText editObservaciones = (EditText) view.findViewById(R.id.editObservaciones);
        editObservaciones.setTag(param.getComponenteInterfaz().getIdComponente());
        editObservaciones.setText(texto);
        ImageButton speakButton = (ImageButton) view.findViewById(R.id.speakButton);
        // Passing the dialog view to the speech button lets onStart see which editor the request
        // came from.
        intButtonSpeak(speakButton, requestCodeSpeak, param, editObservaciones, activityForResultSpeakListener, view);

        // The AlertDialog comes back from show(). Its buttons exist only once it is shown, so the
        // neutral-button lookup below must come after this call.
        AlertDialog alertDialog = new AlertDialog.Builder(param.getContext())
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or an outside touch hides the keyboard that was forced open below,
                        // and clears the shared dialog reference.
                        InputMethodManager imm = (InputMethodManager) param.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editObservaciones.getWindowToken(), 0);
                        dialogSpeak = null;
                    }

                })
                .setTitle(param.getContext().getString(R.string.android_introduzca_el_comentario))
                .setView(view)
                .setPositiveButton(R.string.android_save,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The edited text is handed to guardarListener first, then the
                                // keyboard is hidden and dialogSpeak is cleared.
                                guardarListener.onChange(editObservaciones.getText().toString(), param.getComponenteInterfaz());
                                InputMethodManager imm = (InputMethodManager) param.getContext().getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editObservaciones.getWindowToken(), 0);
                                dialogSpeak = null;
                            }
                        }
                ).setNeutralButton(R.string.android_limpiar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        InputMethodManager imm = (InputMethodManager) param.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editObservaciones.getWindowToken(), 0);
                        dialogSpeak = null;
                    }
                }).show();

        // El botón neutro limpia el texto sin cerrar el diálogo
        Button neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        // A View listener set directly on the button takes the place of the dialog's own handler,
        // which would also have dismissed it.
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editObservaciones.setText("");
            }
        });


        // Focus goes to the dialog's text box, and the keyboard is forced open. The save, cancel
        // and back-out handlers close it again.
        editObservaciones.requestFocus();
        InputMethodManager imm = (InputMethodManager) param.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        return view;
    }


    /**
     * The button is shown only if the device has at least one activity for ACTION_RECOGNIZE_SPEECH
     * and the component has isSpeak set. Otherwise it is disabled and GONE, even though its click
     * listener is still attached.
     */
    public static void intButtonSpeak(ImageButton speakButton, final int requestCode, final TypeParamBasic param, final EditText editObservaciones, final StartActivityForResultSpeakListener activityForResultSpeakListener, final View view) {
        PackageManager pm = param.getContext().getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() != 0 && param.getComponenteInterfaz().isSpeak()) {
            Utils.setImageFromFileOrDefault(param.getContext(), speakButton, param.getComponenteInterfaz().getIconMicrofono(), R.mipmap.microfono, false);
            speakButton.setEnabled(true);
            speakButton.setVisibility(View.VISIBLE);

        } else {
            speakButton.setEnabled(false);
            speakButton.setVisibility(View.GONE);
        }

        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onStart runs before the launch, so the listener learns which EditText and view
                // the result is meant for.
                activityForResultSpeakListener.onStart(editObservaciones, view);
                // Lanzamos un intent de reconocimiento de voz hacia una actividad del SO que lo resuelva
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        param.getContext().getString(R.string.android_descripcion_aviso));

                // If a launcher is supplied in param, the request goes through it; otherwise it
                // goes to the context with the same request code.
                if (param.getListStarResul() != null) {
                    param.getListStarResul().lanza(intent, requestCode);
                } else {
                    param.getContext().startActivityForResult(intent, requestCode);
                }
            }
        });
    }

    /**
     * Returns true for any non-null, non-empty string, whitespace included: "" gives false, " "
     * gives true.
     */
    private static boolean validateEditTextMultiline(String texto) {
        boolean validacion = false;
        try {
            if (texto != null && texto.length() != 0) {
                validacion = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validacion;
    }

    //region interface
    public interface ChangeListener {
        /**
         * Receives the full current text, not the change, along with the component's
         * configuration.
         */
        public void onChange(String text, ComponenteInterfaz componenteInterfaz);
    }

    public interface StartActivityForResultSpeakListener {
        /**
         * editText is the box to fill with the result. view is the dialog view, or null when the
         * inline field's button was pressed.
         */
        public void onStart(EditText editText, View view);
    }
    //endregion

}

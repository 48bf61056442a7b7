/*
 * Abstract dialog fragment for entering one text value, by keyboard or by speech. newInstance
 * picks a subclass from a type constant and stores the initial value in the arguments.
 * onCreateDialog inflates the layout, binds views in init, lets the subclass set the input type in
 * setupViews, fills in the initial value and builds an AlertDialog. Save passes the current text
 * to OnInputCompletedListener. A speech result comes back through onActivityResult, is formatted
 * by VoiceRecognitionParser and replaces the field's text.
 */
package es.elvano.mediambiante.generica.applications.a24.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

public abstract class InputDialogFragment extends DialogFragment {
    public static final String PARAM_INITIAL_VALUE = "param_initial_value";
    /**
     * Request code tagging the speech recognition activity, so onActivityResult can tell its
     * result apart.
     */
    public static final int REQUEST_CODE_SPEAK = 2;

    public static final int TYPE_NUMERIC = 1;
    public static final int TYPE_LETTER = 2;
    public static final int TYPE_DECIMAL = 3;
    public static final int TYPE_INTEGER = 4;

    private static final String PARAM_TITLE = "param_title";

    protected EditText inputView;
    private ViewGroup container;
    protected View keyboardTypeContainer;
    protected View speakButton;

    private OnInputCompletedListener onInputCompletedListener;
    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred over the arguments when the fragment is recreated.
        final Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        if (args.containsKey(PARAM_TITLE)) {
            getDialog().setTitle(args.getString(PARAM_TITLE));
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_input, null);

        // init must run first because setupViews uses inputView and keyboardTypeContainer, which
        // it assigns. The initial value is set after setupViews, so the input type is already in
        // place.
        init(view);
        setupViews();
        if (getArguments() != null && getArguments().containsKey(PARAM_INITIAL_VALUE)) {
            inputView.setText(getArguments().getString(PARAM_INITIAL_VALUE));
        }

        // The title is whatever setTitle stored before the dialog is built, or null if setTitle
        // was not called. Clear empties the field and Cancel dismisses the dialog, neither calling
        // the listener.
        return new AlertDialog.Builder(getContext())
                .setView(view)
                .setTitle(title)
                .setPositiveButton(R.string.android_save, (dialog, which) -> {
                    if (onInputCompletedListener != null) {
                        onInputCompletedListener.onInputCompleted(inputView.getText().toString());
                    }
                })
                .setNeutralButton(R.string.android_limpiar, (dialogInterface, i) -> inputView.setText(""))
                .setNegativeButton(R.string.android_cancelar, (dialog, which) -> dialog.dismiss()).create();
    }


    /**
     * Returns this so the setters can be chained after newInstance.
     */
    public InputDialogFragment setOnInputCompletedListener(OnInputCompletedListener onInputCompletedListener) {
        this.onInputCompletedListener = onInputCompletedListener;
        return this;
    }

    /**
     * Resolves the string at call time through the fragment's resources, so the fragment must
     * already be attached to a context.
     */
    public InputDialogFragment setTitle(int titleRes) {
        this.title = getString(titleRes);
        return this;
    }

    public interface OnInputCompletedListener {
        void onInputCompleted(String input);
    }

    /**
     * container and keyboardTypeContainer refer to the same view, so subclasses hide the keyboard
     * buttons through keyboardTypeContainer.
     */
    private void init(View view) {
        inputView = view.findViewById(R.id.editObservaciones);
        container = view.findViewById(R.id.lBotonesTeclado);
        keyboardTypeContainer = container;
        speakButton = view.findViewById(R.id.speakButton);
        speakButton.setOnClickListener(view1 -> {
            Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Indique las observaciones");
            // Started from the fragment, so the result is delivered to this fragment's
            // onActivityResult with REQUEST_CODE_SPEAK.
            startActivityForResult(recognizerIntent, REQUEST_CODE_SPEAK);
        });
    }

    protected abstract void setupViews();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the speech request is used. It replaces the whole text
        // rather than appending to it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SPEAK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            inputView.setText(new VoiceRecognitionParser().parse(matches));
        }
    }

    /**
     * Plain text entry, with the keyboard type buttons hidden.
     */
    public static class DefaultInputDialogFragment extends InputDialogFragment {
        @Override
        protected void setupViews() {
            keyboardTypeContainer.setVisibility(View.GONE);
            inputView.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Numeric keyboard that also accepts a decimal separator.
     */
    public static class DecimalInputDialogFragment extends InputDialogFragment {
        @Override
        protected void setupViews() {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * Numeric keyboard without decimals.
     */
    public static class NumericInputDialogFragment extends InputDialogFragment {
        @Override
        protected void setupViews() {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * TYPE_DECIMAL, TYPE_LETTER and TYPE_NUMERIC map to their subclasses. TYPE_INTEGER and any
     * other value return null without arguments, so callers must check the result.
     */
    public static InputDialogFragment newInstance(int type, String initialValue) {
        Bundle args = new Bundle();
        args.putString(PARAM_INITIAL_VALUE, initialValue);
        InputDialogFragment fragment = null;
        switch (type) {
            case TYPE_DECIMAL:
                fragment = new DecimalInputDialogFragment();
                break;
            case TYPE_LETTER:
                fragment = new DefaultInputDialogFragment();
                break;
            case TYPE_NUMERIC:
                fragment = new NumericInputDialogFragment();
                break;
        }
        if(fragment!=null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Formats the best speech match: it capitalises the first letter, adds a leading space and
     * appends a period. For example, ["hola mundo"] gives " Hola mundo.".
     */
    public static class VoiceRecognitionParser {
        public String parse(List<String> data) {
            // The leading space stays in every result. An empty list returns " ", and an empty
            // first match throws inside the try, is printed, and also returns " ".
            String result = " ";
            if (data.size() > 0) {
                try {
                    String val = data.get(0).substring(0, 1).toUpperCase() + data.get(0).substring(1);
                    result += val;
                    result += ".";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

}

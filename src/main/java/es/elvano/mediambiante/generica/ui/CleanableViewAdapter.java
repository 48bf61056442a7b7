/*
 * Shows a clear button beside an EditText only while the field has focus and holds text. After
 * initializeWatcher, every text change and every focus change recomputes the button's visibility
 * through computeText. A click on the button empties the field, which in turn fires the watcher
 * and hides the button.
 */
package es.elvano.mediambiante.generica.ui;

import android.view.View;
import android.widget.EditText;

import es.elvano.mediambiante.generica.applications.gescontenedores.TextWatcherAdapter;

public class CleanableViewAdapter {

    private TextWatcherAdapter textWatcherAdapter;
    private View cleanView;
    private EditText inputView;

    public CleanableViewAdapter(EditText inputView, View cleanView) {
        super();
        textWatcherAdapter = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                computeText(s.toString());
            }
        };
        this.inputView = inputView;
        this.cleanView = cleanView;
    }

    public void initializeWatcher() {
        inputView.addTextChangedListener(textWatcherAdapter);
        inputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                computeText(inputView.getText().toString());
            }
        });
        cleanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputView.setText("");
                inputView.setLines(2);
            }
        });

    }

    /**
     * Only the text watcher is removed; the focus and click listeners set in initializeWatcher
     * stay attached.
     */
    public void stopWatcher() {
        inputView.removeTextChangedListener(textWatcherAdapter);
    }

    protected void computeText(String text) {
        // Example: a focused field with text "ab" gives VISIBLE; after focus leaves, or after the
        // field is emptied, the button is GONE and frees its space.
        if (inputView.hasFocus() && text.length() > 0) {
            cleanView.setVisibility(View.VISIBLE);
        } else {
            cleanView.setVisibility(View.GONE);
        }
    }

    public static void initializeWatchers(CleanableViewAdapter... adapters) {
        for (CleanableViewAdapter adapter : adapters) {
            adapter.initializeWatcher();
        }
    }

    public static void stopWatchers(CleanableViewAdapter... adapters) {
        for (CleanableViewAdapter adapter : adapters) {
            adapter.stopWatcher();
        }
    }
}

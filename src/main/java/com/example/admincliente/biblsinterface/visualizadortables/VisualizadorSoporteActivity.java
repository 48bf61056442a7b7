/*
 * Runs an SQL statement against the database opened through BiblSInterface and shows the result as
 * a grid of TableRows: one header row plus at most 100 data rows. onCreate needs a "tablename"
 * extra and runs SELECT * FROM that table at once. Tapping the query field opens a dialog where
 * the user can edit and rerun any statement. execAndShow queries on a background thread held in
 * threadDatos and posts each finished row to the UI thread, while a progress dialog stays up.
 * onPause stops that thread, and onResume reruns the current query text if the load was cut short.
 */
package com.example.admincliente.biblsinterface.visualizadortables;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.R;
import com.example.admincliente.biblsinterface.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VisualizadorSoporteActivity extends AppCompatActivity {
    /**
     * Limits how many data rows are drawn; the row counter still reports the cursor's full count.
     */
    final int maximoNumeroElementos = 100;
    LayoutInflater inflater = null;TableLayout table=null;
    String etiqueta="";
    private String tableName = "";
    /**
     * Only one loader runs at a time, because each call to execAndShow first interrupts the one
     * stored here.
     */
    private Thread threadDatos;
    ProgressDialog progress=null;
    /**
     * Set in onPause when a load was still running, so that onResume knows to run the query again.
     */
    private boolean recargarAlVolver = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visualizador_main);
        this.findViewById(R.id.editText2).requestFocus();
        if(getIntent().hasExtra("ETIQUETA")){
            etiqueta= getIntent().getStringExtra("ETIQUETA");
        }

        inflater = this.getLayoutInflater();
        table = ((TableLayout)this.findViewById(R.id.table));

        // The dialog starts with the field's text, and Ejecutar copies the trimmed text back into
        // the field before running it, so onResume later reruns what is shown.
        this.findViewById(R.id.editText2).setOnClickListener((v) -> {
            final EditText editText = new EditText(this);
            editText.setText(((TextView) findViewById(R.id.editText2)).getText() );

            new AlertDialog.Builder(this)
                    .setTitle("Lanzar SQL")
                    .setView(editText)
                    .setPositiveButton("Ejecutar", (dialog, whichButton) -> {
                        String query = editText.getText().toString().trim();
                        ((TextView) findViewById(R.id.editText2)).setText(query);
                        execAndShow(query, getIntent().getIntExtra("VERSION",1),etiqueta);
                    })
                    .setNegativeButton("Cancelar", (dialog, whichButton) -> {
                    }).show();
        });
        // Without a table name the activity closes; with one, the table's column types are also
        // shown in the header of any later query whose column names match.
        if (getIntent().getExtras().containsKey("tablename")) {
           tableName = getIntent().getExtras().getString("tablename");
            ((TextView) this.findViewById(R.id.editText2)).setText("SELECT * FROM "+getIntent().getExtras().getString("tablename"));
            execAndShow("SELECT * FROM "+getIntent().getExtras().getString("tablename"),getIntent().getIntExtra("VERSION",1),etiqueta);
            // Hiding the keyboard needs a focused window, so hideKeyboard keeps retrying until
            // that works.
            hideKeyboard();
        } else {
            this.finish();
        }
    }

    /**
     * Clears both the loader and its dialog; the loader checks its interrupt flag only between
     * rows, so a row already being built is still finished and posted.
     */
    public void interruptThreadDatos() {
        if (threadDatos != null) {
            threadDatos.interrupt();
            threadDatos = null;
        }
        if(progress!=null) {
            progress.dismiss();
            progress = null;
        }
    }

    private void execAndShow(final String query, final int version, final String etiq) {
        interruptThreadDatos();
            final TextView resultCounter = this.findViewById(R.id.textViewRowCounter);
        progress = ProgressDialog.show(this, "", "Cargando...", true);
        // Keeps this run's own dialog, since by the time the thread ends the progress field may
        // point to a newer run's dialog or be null.
        final ProgressDialog progressActual = progress;
        progress.setCancelable(true);
        threadDatos = new Thread(() -> {

            SQLiteDatabase db ;
            // Each run opens its own BiblSInterface with an empty list and a no-op upgrade
            // callback, and closes the database when the run is done.
            BiblSInterface databaseHelper=new BiblSInterface(VisualizadorSoporteActivity.this, new ArrayList<>(), version,
                    etiq, (db1, oldVersion, newVersion) -> {

                    });
            db = databaseHelper.getDb();

            runOnUiThread(() -> {
                resultCounter.setText("Filas recuperadas:" + 0);
            });

            try {

                Cursor c = db.rawQuery(query, null);

                final String[] cols = c.getColumnNames();
                // Types come from the table named in the intent, not from the query; an empty name
                // gives an empty map, so the headers show bare column names.
                Map tableColTypesMap = columnTypes(db, tableName);

                this.runOnUiThread(() -> {
                    table.removeAllViews();
                    resultCounter.setText("Filas recuperadas:" + c.getCount());
                    // Example: a 250-row result reads "Filas recuperadas:250 se muestran los 100
                    // primeros".
                    if (c.getCount() > maximoNumeroElementos) {
                        resultCounter.append(" se muestran los " + maximoNumeroElementos + " primeros");
                    }

                    TableRow row = new TableRow(this);
                    row.setBackgroundColor(getResources().getColor(android.R.color.black));
                    for (String col : cols) {
                        TextView t = (TextView)  inflater.inflate(R.layout.visualizador_title, null);
                        t.setText(col);
                        if (tableColTypesMap.containsKey(col)) {
                            t.append(String.format(" (%s)", tableColTypesMap.get(col)));
                        }
                        row.addView(t);
                    }
                    table.addView(row);

                });
                int dp = 20;
                 // Blob images are scaled down to about 20dp, converted into pixels for this
                 // screen.
                 dp = Utils.convertDpToPixel(this, dp);
                int nroItem= 0;

                // Stops on interrupt, at the cursor's end or after 100 rows, whichever comes
                // first.
                while(!Thread.currentThread().isInterrupted() && c.moveToNext() && nroItem < maximoNumeroElementos) {
                    TableRow row = new TableRow(this);
                    makeSelectable(row);
                    for (String col : cols)
                        try {
                            // SQL NULL cells show the literal word NULL, so they can be told apart
                            // from empty text.
                            if (c.isNull(c.getColumnIndex(col))) {
                                row.addView(getTexViewItem("NULL"));
                            } else {
                                try {
                                    int type = c.getType(c.getColumnIndex(col));
                                    // Floats are read with getDouble. Every other type is first
                                    // tried as text.
                                    if (type == Cursor.FIELD_TYPE_FLOAT) {
                                        row.addView(getTexViewItem("" + c.getDouble(c.getColumnIndex(col))));
                                    } else {
                                        row.addView(getTexViewItem(c.getString(c.getColumnIndex(col))));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // When reading the value as text failed, it is read as a blob
                                    // and decoded as an image; a null blob, a failed decode or any
                                    // other error shows *** instead.
                                    try {
                                        byte[] logoBytes = c.getBlob(c.getColumnIndex(col));

                                        if (logoBytes != null) {

                                            try {


                                                ImageView view = (ImageView) inflater
                                                        .inflate(
                                                                R.layout.visualizador_item_image, null);
                                                android.graphics.Bitmap decodeByteArray = BitmapFactory
                                                        .decodeByteArray(logoBytes, 0,
                                                                logoBytes.length);
                                                android.graphics.Bitmap scaledBitmap = Utils.scaleDown(decodeByteArray,
                                                        dp, true);

                                                view.setImageBitmap(scaledBitmap);
                                                row.addView(view, new TableRow.LayoutParams(
                                                        TableRow.LayoutParams.WRAP_CONTENT,
                                                        TableRow.LayoutParams.WRAP_CONTENT));

                                            } catch (Exception e2) {
                                                e2.printStackTrace();
                                                row.addView(getTexViewItem("" + "***"));
                                            }

                                        } else {
                                            row.addView(getTexViewItem("" + "***"));
                                        }
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                        row.addView(getTexViewItem("" + "***"));
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            row.addView(getTexViewItem("***"));
                        }
                        // Each row goes to the UI thread as soon as it is built, so rows appear
                        // one by one while the loop goes on.
                        this.runOnUiThread(() -> {
                            table.addView(row);

                        });

                    nroItem++;


                }


                c.close();
            } catch (Exception e) {
                // Any failure in the query, such as an SQL syntax error, is shown as a toast with
                // the exception class and message, and the database is still closed afterwards.
                final String msg = e.getClass() + ": " + e.getMessage();
                e.printStackTrace();
                this.runOnUiThread(() -> Toast.makeText(VisualizadorSoporteActivity.this, msg, Toast.LENGTH_LONG).show());
            }
            if (db != null) {
                db.close();
            }
        // Reached after both a successful query and a caught failure, so the dialog for this run
        // is closed either way.
        this.runOnUiThread(() -> progressActual.dismiss());
        });
        threadDatos.start();
    }

    public TextView getTexViewItem(String s) {
        TextView t = (TextView) inflater.inflate(R.layout.visualizador_item,	null);
        // Cells take the row's full height, so text cells line up with taller image cells in the
        // same row.
        t.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
        t.setText(s);
        return t;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A load that is still running when the activity pauses is repeated on return; a finished
        // load is left as it is.
        recargarAlVolver = threadDatos != null && threadDatos.isAlive();
        interruptThreadDatos();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recargarAlVolver) {
            recargarAlVolver = false;
            execAndShow(((TextView) findViewById(R.id.editText2)).getText().toString(), getIntent().getIntExtra("VERSION",1), etiqueta);
        }
    }

    private void makeSelectable(View v) {
        // The tag holds the selected state; each tap flips it and switches the background between
        // black and orange.
        v.setTag(Boolean.FALSE);
        v.setBackgroundColor(getResources().getColor(android.R.color.black));
        v.setOnClickListener((View r) -> {
            r.setTag(!(Boolean) r.getTag());
            if ((Boolean) r.getTag()) {
                r.setBackgroundColor(getResources()
                        .getColor(android.R.color.holo_orange_dark));
            } else {
                r.setBackgroundColor(getResources().getColor(android.R.color.black));
            }
        });
    }

    private void hideKeyboard() {
        if (!hideKeyboardAux()) {
            // Retries every 100 ms for as long as hiding fails, for example while no view has
            // focus yet.
            new android.os.Handler().postDelayed(() -> hideKeyboard(), 100);
        }
    }

    // tipos de las columnas de la tabla (nombre -> tipo)
    private Map columnTypes(SQLiteDatabase db, String table) {
        final Map<String, String> tableColTypes = new HashMap<String, String>();
        if (TextUtils.isEmpty(table)) {
            return tableColTypes;
        }
        final Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            final String name = c.getString(1);
            final String type = c.getString(2);
            tableColTypes.put(name, type);
            c.moveToNext();
        }
        c.close();

        return tableColTypes;
    }

    // cierra el teclado de android
    private boolean hideKeyboardAux() {
        // Returns false instead of throwing when there is no focused view or the service call
        // fails, and that false result makes hideKeyboard try again.
        try {
            final InputMethodManager imm = ((InputMethodManager) this
                    .getSystemService(INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        } catch (Exception e) {
        }
        return false;
    }


}

/*
 * A drawing or signature screen. It reads the optional target size and expansion factor from the
 * extras and sizes the canvas to match. On save it refuses an empty drawing, renders it, scales it
 * back to the target size when one is given, and writes it as a PNG in the public Pictures
 * directory. The file path and the component id are then returned as the result. Nothing is
 * returned if saving fails or the user leaves.
 */
package es.elvano.mediambiante.generica;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.elvano.mediambiante.generica.databinding.ActivityDibujoBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Drawing or signature screen. The drawing is saved as a PNG file and its path goes back to the
 * caller as "url", with the component id as "idAsociado" (see LanzadorPantallas.pantallaGetDibujo).
 */
public class DibujoActivity extends AppCompatActivity {

    ActivityDibujoBinding binding;
    int idAsociado;
    int ancho;
    int alto;
    float numeroExpansion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDibujoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle bundle = getIntent().getExtras();
        // Missing extras give id 0, a size of -1 (no fixed size) and an expansion of 1.
        idAsociado = bundle != null ? bundle.getInt("idAsociado", 0) : 0;
        ancho = bundle != null ? bundle.getInt("ancho", -1) : -1;
        alto = bundle != null ? bundle.getInt("alto", -1) : -1;
        numeroExpansion = bundle != null ? bundle.getFloat("numeroExpansion", 1f) : 1f;

        // With a given size the drawing area is that size times numeroExpansion, and the saved
        // image is scaled back to the given size.
        ViewGroup.LayoutParams lp = binding.signatureCanvas.getLayoutParams();
        if (ancho > 0 && alto > 0) {
            // For example, ancho 300, alto 150 and numeroExpansion 1.5 give a drawing area of
            // 450×225.
            lp.width = Math.round(ancho * numeroExpansion);
            lp.height = Math.round(alto * numeroExpansion);
        } else {
            // With no size given, the width stays as the layout sets it and the height is half the
            // screen height.
            lp.height = getResources().getDisplayMetrics().heightPixels / 2;
        }
        binding.signatureCanvas.setLayoutParams(lp);

        binding.bSave.setText(R.string.android_guardar);
        binding.tLimpiar.setText(R.string.android_limpiar);
        binding.tLimpiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.signatureCanvas.clearCanvas();
            }
        });
        binding.bSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guardar();
            }
        });
    }

    void guardar() {
        // An empty drawing only shows a message; the screen stays open and no result is set.
        if (binding.signatureCanvas.isVacio()) {
            Toast.makeText(this, getString(R.string.android_firma), Toast.LENGTH_LONG).show();
            return;
        }
        Bitmap bitmap = binding.signatureCanvas.getBitmap();
        if (ancho > 0 && alto > 0) {
            // Scaled back with filtering, so a 450×225 drawing is saved at 300×150.
            bitmap = Bitmap.createScaledBitmap(bitmap, ancho, alto, true);
        }
        try {
            // If the directory cannot be created, createTempFile throws and the outer catch shows
            // the error message.
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!storageDir.exists())
                storageDir.mkdirs();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // createTempFile adds its own random part to the name, so two saves in the same second
            // still get different files.
            File fichero = File.createTempFile("PNG_" + timeStamp + "_", ".png", storageDir);
            try (FileOutputStream out = new FileOutputStream(fichero)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                // The partly written file is removed before rethrowing, so a failed write leaves
                // no file behind.
                fichero.delete();
                throw e;
            }

            Intent intent = new Intent();
            intent.putExtra("url", fichero.getAbsolutePath());
            intent.putExtra("idAsociado", idAsociado);
            // The result is set only after the file is fully written; leaving any other way leaves
            // the default cancelled result.
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.android_error), Toast.LENGTH_LONG).show();
        }
    }
}

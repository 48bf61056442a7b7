/*
 * Shows a rear-camera preview, runs text recognition on it and returns the recognised string in
 * the "matricula" extra with RESULT_OK once two valid reads in a row agree. onCreate binds the
 * views and action bar, then init checks permissions: if all are granted, initPermisosOk builds
 * the recognizer and camera source at once; otherwise the request's answer arrives in
 * onRequestPermissionsResult, which calls initPermisosOk(true) so the activity is recreated. Each
 * non-empty detection batch is posted to the UI thread, checked by isValid and joined by
 * getMatriculaLeida. The fields matriculaAnterior and numVecesValidaMatAnterior carry the last
 * valid read between batches. Surface callbacks start and stop the camera, and onDestroy releases
 * it.
 */
package es.elvano.mediambiante.generica;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.admincliente.biblsinterface.Utils.Utils;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import es.elvano.mediambiante.generica.ClasesModel.MyLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatriculaRecognitionActivity extends ActivityPadre {

    private SurfaceView cameraView;
    private TextView barcodeValue;

    private CameraSource cameraSource;

    /**
     * Last valid string read and how many valid batches in a row produced it, ignoring case. Reads
     * "1234ABC" then "1234abc" give a count of 2 and end the activity, while "1234ABC" then
     * "5678XYZ" resets the count to 1. Both fields are only touched inside the posted runnable, so
     * only the UI thread uses them.
     */
    String matriculaAnterior = "";
    int numVecesValidaMatAnterior=0;

    //para permisos ----------------------------------
    protected final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x10;
    //------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matricula_recognition);

        super.onCreateBegin();

        new MyLog(MatriculaRecognitionActivity.class.getSimpleName(), "Oncreate");

        this.cameraView = (SurfaceView) findViewById(R.id.surface_view);
        this.barcodeValue = (TextView) findViewById(R.id.text_value);

        initActionBar();
        // init must run after cameraView and barcodeValue are bound, because initPermisosOk adds a
        // callback to cameraView's holder and the detection runnable writes to barcodeValue.
        init();

        super.onCreateEnd();

    }

    public void init() {

        // The camera is set up here only when nothing was missing; otherwise the request is
        // asynchronous and setup continues from onRequestPermissionsResult.
        if (checkAndRequestPermissions()) {

            initPermisosOk(false);

        }

    }

    /**
     * Collects the missing permissions for this platform level: the three READ_MEDIA ones from
     * TIRAMISU on, the two external-storage ones before it, and CAMERA on every level. Returns
     * true only when the list is empty; otherwise it starts a request and returns false.
     */
    private  boolean checkAndRequestPermissions() {
        int permissionGranted = PackageManager.PERMISSION_GRANTED;
        int writeStoragePermissionCheck = ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermissionCheck = ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.CAMERA);

        // These three checks run on every platform level, but their results are only read on
        // TIRAMISU and later.
        int imagesPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        int audioPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO);
        int videosPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);


        List<String> listPermissionsNeeded = new ArrayList<>();

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
            if (imagesPermissionCheck != permissionGranted) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            if (audioPermissionCheck != permissionGranted) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_AUDIO);
            }
            if (videosPermissionCheck != permissionGranted) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
        }else{
            if (writeStoragePermissionCheck != permissionGranted) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (readStoragePermissionCheck != permissionGranted) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (cameraPermissionCheck != permissionGranted) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }


        if (!listPermissionsNeeded.isEmpty()) {
            // REQUEST_ID_MULTIPLE_PERMISSIONS is the code that onRequestPermissionsResult switches
            // on to handle this answer.
            ActivityCompat.requestPermissions(this.getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        } else {
            return true;
        }
    }

    /**
     * With recreate true, the recognizer and camera source are built and then the activity is
     * recreated. The new instance runs init again and now finds the permissions granted, and the
     * old instance's onDestroy releases the camera source built here.
     */
    public void initPermisosOk(final boolean recreate) {
        TextRecognizer textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        textRecognizer.setProcessor(new Detector.Processor<TextBlock>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<TextBlock> detections) {
                Log.d("Main", "receiveDetections");
                final SparseArray<TextBlock> items = detections.getDetectedItems();
                // Empty batches are ignored entirely, so they neither clear the shown text nor
                // reset the counter.
                if (items.size() != 0 ){
                    // receiveDetections is called off the UI thread, so the view updates, the
                    // counter and finish() are posted to barcodeValue's thread.
                    barcodeValue.post(new Runnable() {
                        @Override
                        public void run() {

                            if(isValid(items)){
                                String matriculaLeida = getMatriculaLeida(items);

                                // A batch that fails isValid only clears the text and does not
                                // reset the counter. So valid "1234ABC", an invalid batch, then
                                // valid "1234ABC" still reaches 2 and finishes.
                                if(matriculaAnterior.equalsIgnoreCase(matriculaLeida)){

                                    numVecesValidaMatAnterior++;

                                    if(numVecesValidaMatAnterior >= 2){

                                        // The launch intent is reused as the result. It carries
                                        // the read string plus idAsociado copied from the launch
                                        // extras, or 0 when there are no extras or no such key.
                                        Intent intent = getIntent();
                                        intent.putExtra("matricula", matriculaLeida);
                                        Bundle b = getIntent().getExtras();
                                        int idAsociado = (b != null) ? b.getInt("idAsociado", 0) : 0;
                                        intent.putExtra("idAsociado", idAsociado);

                                        MatriculaRecognitionActivity.this.setResult(RESULT_OK, intent);
                                        MatriculaRecognitionActivity.this.finish();

                                    }

                                }else {
                                    matriculaAnterior = matriculaLeida;
                                    numVecesValidaMatAnterior = 1;
                                }
                                barcodeValue.setText(matriculaLeida);
                            }else{
                                barcodeValue.setText("");
                            }

                        }
                    });
                }
            }
        });

        // When the detector is not operational this only logs; the camera source is still built
        // and started.
        if (!textRecognizer.isOperational()) {
            // The detector's native libraries may not be available on the device yet.
            Log.w("MainActivity", "Detector dependencies are not yet available.");
        }

        // The requested preview size comes from fixed dp values converted to pixels for this
        // screen; CameraSource then chooses a supported size near the request.
        final int height  = Utils.convertDpToPixel(this,230);
        final int width = Utils.convertDpToPixel(this,173);

        cameraSource = new CameraSource.Builder(getApplicationContext(), textRecognizer)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(height, width)
                .setRequestedFps(30.0f)
                .setAutoFocusEnabled(true)
                .build();

        // The camera can only start once the surface exists, and it stops when the surface goes
        // away. A start failure is shown to the user and the activity finishes as cancelled.
        cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // start needs the camera permission, which holds here because this callback is
                    // only added by initPermisosOk after the permission checks pass.
                    cameraSource.start(cameraView.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(MatriculaRecognitionActivity.this, "No se ha podido abrir la camara", Toast.LENGTH_LONG).show();
                    MatriculaRecognitionActivity.this.setResult(RESULT_CANCELED);
                    MatriculaRecognitionActivity.this.finish();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only stop here, not release: if the surface is created again, for example when
                // the activity returns to the foreground, surfaceCreated can start the same source
                // again. Release happens in onDestroy.
                cameraSource.stop();
            }
        });

        // recreate is only true on the path from onRequestPermissionsResult.
        if (recreate) {
            this.recreate();
        }
    }


    /**
     * Replaces the action bar content with an inflated custom view whose textViewTitulo shows the
     * title string. It needs a theme that supplies a support action bar, since
     * getSupportActionBar() is used without a null check.
     */
    public void initActionBar(){

        String title = getString(R.string.android_reconocimiento_matricula);

        ActionBar actionBar = getSupportActionBar();
        //Establecemos el tipo de ActionBar
        //que queremos, en este caso custom
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        //Le decimos que el título no se muestre
        //ya que el título lo pondremos con otra
        //vista en nuestro layout
        actionBar.setDisplayShowTitleEnabled(false);
        //inscribimos en la action bar una vista
        //en este caso simple compuesta por una
        //imagen y un texto
        View aBar = getLayoutInflater().inflate(R.layout.action_bar_view_menu, null);
        aBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        //colocamos la vista personalizada en la action bar
        actionBar.setCustomView(aBar);
        //ponemos a cero el inset (el margen) del padre de la vista de la action bar
        Toolbar parent = (Toolbar) aBar.getParent();
        // The cast relies on the custom view's parent being a Toolbar once setCustomView has run.
        // The insets are set to zero so the custom view spans the whole bar.
        parent.setContentInsetsAbsolute(0, 0);
        //buscamos en nuestra vista el elemento textView para modificar el titulo
        //Encuéntralo tal cual harías en cualquier otra vista, con el método
        //findViewById le pasamos el identificador del elemento a encontrar
        //lo hacemos con el método getCustomView que me devuelve la vista personalizada
        //usando esa vista personalizada podemos buscar elementos as él pertenecientes
        TextView textViewTitulo = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo);
        //seteamos el texto deseado, en este caso el titulo de la Activity
        textViewTitulo.setText(title);
        //ponemos el título a la ActionBar
        getSupportActionBar().setTitle(title);

    }


    /**
     * True only for a non-null line that, after removing CR and LF, is non-empty and made only of
     * digits, uppercase A–Z, spaces and hyphens. For example "1234 ABC" and "12-34\nAB" pass,
     * while "1234abc", "" and "\n" fail. The hyphen must stay last in cadena, or inside the
     * character class it would form a range.
     */
    public boolean isValidLine(String linea){

        String cadena = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ -";

        // The initial true is always overwritten by one of the branches below.
        boolean isValid = true;
        if(linea != null && linea.length() > 0){

            linea = linea.replace("\n","");
            linea = linea.replace("\r","");


            String patron = "[" + cadena + "]+";

            if(linea.matches(patron)){
                isValid = true;
            }else{
                isValid = false;
            }

        }else{
            isValid = false;
        }
        return isValid;

    }

    /**
     * Accepts a batch when at least one block passes isValidLine and the joined string is 7 to 19
     * characters long and matches the letters/digits pattern. For example the blocks "1234" and
     * "BCD" join to "1234BCD", which has 7 characters and matches the second alternative, so the
     * batch is valid. "ABCDEFG" fails because it has no digit.
     */
    public boolean isValid(SparseArray<TextBlock> items){
        boolean isValid = false;
        boolean encontrado = false;

        for(int i=0; i<items.size(); i++){

            TextBlock t = items.valueAt(i);
            // Every block in each batch is logged at error level, valid or not.
            Log.e("Matricula","Leido "+t.getValue()+"");

            if(isValidLine(t.getValue())){
                encontrado = true;
            }
        }
        String matricula = getMatriculaLeida(items);
        // Length 7 is accepted and length 20 is rejected.
        if(encontrado && matricula != null && matricula.length() >= 7 && matricula.length() < 20){
            isValid = true;
        }else{
            isValid = false;
        }

        // matches() checks the whole string: either letters, then digits, then any letters and
        // digits ("AB1234CD"), or digits, then one letter, then any letters and digits
        // ("1234BCD").
        String patron ="[a-zA-Z]+[0-9]+[a-zA-Z0-9]*|[0-9]+[a-zA-Z][a-zA-Z0-9]*";
        // The short-circuit skips the regex when the earlier checks already failed.
        isValid = isValid && matricula.matches(patron);
        return isValid;
    }

    /**
     * Joins, in the SparseArray's index order, only the blocks that pass isValidLine, dropping
     * CR/LF and then all hyphens and whitespace. For example "1234-" and "A BC" give "1234ABC". It
     * returns "" when no block passes, and isValid then rejects the result on length.
     */
    public String getMatriculaLeida(SparseArray<TextBlock> items){
        String matricula = "";
        for (int i = 0; i < items.size(); ++i) {
            TextBlock item = items.valueAt(i);
            if(isValidLine(item.getValue())){
                matricula += item.getValue().replace("\n","").replace("\r","");
            }
        }
        //Eliminamos posibles guiones y espacios que haya leído
        matricula = matricula.replaceAll("-","").replaceAll("\\s+","");

        return matricula;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cameraSource stays null when the permissions were never all granted in this instance.
        if(cameraSource != null) {
            cameraSource.release();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case  REQUEST_ID_MULTIPLE_PERMISSIONS:{

                // Every permission this platform level needs is first set to GRANTED. Permissions
                // that were not in the request, because they were already granted, then count as
                // granted, and the requested ones are overwritten with their real results below.
                // Because every key is present, the get() calls below never unbox null.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
                    perms.put(Manifest.permission.READ_MEDIA_IMAGES, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.READ_MEDIA_AUDIO, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.READ_MEDIA_VIDEO, PackageManager.PERMISSION_GRANTED);
                }else{
                    perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                }

                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                // Android delivers empty results when the request is interrupted; in that case
                // nothing happens and the screen stays without a camera.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for all permissions
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
                        // All required permissions granted: build the camera and recreate the
                        // activity.
                        if (perms.get(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            // perms is granted
                            initPermisosOk(true);
                        } else {
                            // When no rationale is to be shown for any of them, which includes the
                            // case where the user chose not to be asked again, only the toast is
                            // shown and no new request is made.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.READ_MEDIA_IMAGES)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.READ_MEDIA_AUDIO)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.READ_MEDIA_VIDEO)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.CAMERA)) {
                                es.elvano.mediambiante.generica.Utils.Utils.showDialogOK(this.getActivity(), "Es necesario poder leer/escribir en ficheros y acceder a la camara para obtener las fotos",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        // The return value is ignored; a new request's
                                                        // answer comes back through this same method.
                                                        checkAndRequestPermissions();
                                                        break;
                                                }
                                            }
                                        });
                            } else {
                                Toast.makeText(this.getActivity(), this.getActivity().getString(R.string.android_ajustes_permiso_camara_almacen), Toast.LENGTH_LONG).show();
                            }
                        }
                    }else{
                        // Check for all permissions
                        if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            // perms is granted
                            initPermisosOk(true);
                        } else {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.CAMERA)) {
                                es.elvano.mediambiante.generica.Utils.Utils.showDialogOK(this.getActivity(), "Es necesario poder leer/escribir en ficheros y acceder a la camara para obtener las fotos",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        checkAndRequestPermissions();
                                                        break;
                                                }
                                            }
                                        });
                            } else {
                                Toast.makeText(this.getActivity(), this.getActivity().getString(R.string.android_ajustes_permiso_camara_almacen), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                }
            }
        }
        // Request codes other than REQUEST_ID_MULTIPLE_PERMISSIONS fall through to the superclass
        // only.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns this activity so the permission and dialog calls can be written against an Activity.
     */
    public Activity getActivity() {
        return this;
    }
}

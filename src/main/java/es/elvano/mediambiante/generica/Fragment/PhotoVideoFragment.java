/*
 * Lets the user obtain a photo, a video or a PDF from the camera, the gallery or the document
 * picker, previews it, and passes every collected path or URI to the hosting PhotoVideoActivity. A
 * source is launched either from the gallery and camera buttons, whose listeners init() builds, or
 * by lanzarAccion(), which onCreateView runs once from the static lanzaAccion. Each launched
 * activity reports back through onActivityResult, keyed by request code. That method updates
 * urlParametro, appends to the static urlsParams and refreshes the preview. When vueltaAutomatica
 * is set, it also clicks the next button, which hands urlsParams to the activity and clears it.
 * Photo capture first passes checkAndRequestPermissions, and a refused check resumes in
 * onRequestPermissionsResult.
 */
package es.elvano.mediambiante.generica.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.loader.content.CursorLoader;

import es.elvano.mediambiante.generica.PhotoVideoActivity;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoVideoFragment extends Fragment {

    private static final String LOG_TAG = PhotoVideoFragment.class.getSimpleName();

    /**
     * Path of the item now shown. The picker handlers and camera results write it; the video touch
     * listener, onViewCreated, setImagePreview and imagenOVideoCancelado read it. Because it is
     * static, a new fragment instance sees the last value, and onViewCreated uses it to restore
     * the preview.
     */
    public static String urlParametro = null;

    /**
     * Enables photo options in both button listeners. onCreate sets it to true when the fragment
     * has no arguments.
     */
    private boolean admiteFoto = true;

    /**
     * Enables video options in both button listeners. Like admiteFoto, it defaults to true when
     * there are no arguments.
     */
    private boolean admiteVideo = true;

    /**
     * When true, a successful result clicks next on its own, a cancelled result calls
     * onClickCancel, and setImagePreview recycles the bitmap instead of showing it.
     */
    private boolean vueltaAutomatica = false;

    /**
     * Host activity. onAttach sets it, and getMyActivity fills it from getActivity() if it is
     * still null.
     */
    private PhotoVideoActivity mActivity;

    /**
     * Request codes passed to startActivityForResult and matched in the onActivityResult switch.
     * They must differ from each other and from 16 and 18, which are also used in this class.
     */
    protected static final int IMAGE_PICKER_SELECT = 10;

    protected static final int IMAGE_CAMERA_SELECT = 11;

    protected static final int IMAGE_VIDEO_PICKER_SELECT = 14;

    protected static final int VIDEO_PICKER_SELECT = 12;

    protected static final int VIDEO_CAMERA_SELECT = 13;

    protected static final int DOCUMENT_SELECT = 17;

    /**
     * Root of the inflated layout. onActivityResult and the picker setters look up views on it, so
     * they assume onCreateView has already run.
     */
    View rootView;

    /**
     * One-shot action chosen before the fragment is shown. lanzarAccion runs it on the next
     * onCreateView and then resets it to ACCION_SIN_ACCION. A value with no matching case launches
     * nothing and is still reset.
     */
    public static int lanzaAccion = 0;

    public static final int ACCION_SIN_ACCION = 0;

    public static final int ACCION_CAMARA_FOTO = 1;

    public static final int ACCION_CAMARA_VIDEO = 2;

    public static final int ACCION_GALERIA_FOTO_VIDEO = 3;

    public static final int ACCION_GALERIA_FOTO = 4;

    public static final int ACCION_GALERIA_VIDEO = 5;

    public static final int ACCION_GALERIA_FOTO_VIDEO_MULTISELECT = 8;

    public static final int ACCION_DOCUMENTO = 7;

    public static final int MAX_IMAGE_SIZE = 1500;

    private static PhotoVideoFragment fragment = null;

    /**
     * Both listeners are null until init() assigns them, so onCreateView must call init() before
     * it sets them on the buttons.
     */
    View.OnClickListener gallerySelectListener = null;
    View.OnClickListener cameraSelectListener = null;

    /**
     * Static list of every path or content-URI string obtained since the last press of next.
     * addUrlToArray appends without removing duplicates. The next button's listener passes the
     * list to the activity and then clears it.
     */
    private static ArrayList<String> urlsParams = new ArrayList<String>();

    /**
     * File path of the temp file most recently created for a camera capture. It is set before the
     * camera is launched, so onActivityResult can find the output. setImagePreview compares
     * against it to decide whether to overwrite the file.
     */
    public static String urlTemp = null;

    /**
     * Debounce flag for the video tap. It is set on a down event and cleared 100 ms later through
     * mHandler, so a second down within that window is ignored.
     */
    private boolean bVideoIsBeingTouched = false;

    /**
     * Runs the delayed reset of bVideoIsBeingTouched on the thread that created this fragment.
     */
    private Handler mHandler = new Handler();

    /**
     * Request code for the combined permission request. onRequestPermissionsResult only acts on
     * this value.
     */
    protected static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 16;

    private boolean multiSelection = false;

    /**
     * Request code for a multi-select gallery pick. onActivityResult sends it to the same handler
     * as a single pick.
     */
    protected static final int IMAGE_VIDEO_PICKER_SELECT_MULTIPLE = 18;

    /**
     * Packs the four flags into the arguments bundle, which onCreate reads back. Arguments are
     * kept when the framework recreates the fragment, unlike plain fields.
     */
    public static PhotoVideoFragment newInstance(boolean admitePhoto, boolean admiteVideo, boolean vueltaAutomatica,
                                                 boolean multiSelection) {
        PhotoVideoFragment fragment = new PhotoVideoFragment();
        Bundle args = new Bundle();
        args.putBoolean("admiteFoto", admitePhoto);
        args.putBoolean("admiteVideo", admiteVideo);
        args.putBoolean("vueltaAutomatica", vueltaAutomatica);
        args.putBoolean("multiSelection", multiSelection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, photo and video are both allowed, and automatic return and
        // multi-selection are off. With a bundle present, a missing key reads as false from
        // getBoolean.
        admiteFoto = getArguments() == null || getArguments().getBoolean("admiteFoto");
        admiteVideo = getArguments() == null || getArguments().getBoolean("admiteVideo");
        vueltaAutomatica = getArguments() != null && getArguments().getBoolean("vueltaAutomatica");
        multiSelection = getArguments() != null && getArguments().getBoolean("multiSelection");
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so configuration has
     * to travel in the arguments that newInstance sets.
     */
    public PhotoVideoFragment() {
    }

    /**
     * Opens a chooser over ACTION_PICK for images. The result arrives with code 10, and that case
     * stores the returned content URI string in urlsParams rather than the resolved file path.
     */
    public void lanzaSeleccionarImagenGaleria() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.android_escoja_imagen)),
                IMAGE_PICKER_SELECT);
    }

    /**
     * Asks for images and videos in one pick. The multiple flag only chooses the request code, 18
     * or 14, and both codes end in setImageVideoFromPickerSelect.
     */
    public void lanzaSeleccionarImagenVideoGaleria(boolean multiple) {
        Intent intent = new Intent();
        intent.setType("image/* video/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        if (multiple) {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.android_escoja_imagen)),
                    IMAGE_VIDEO_PICKER_SELECT_MULTIPLE);
        } else {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.android_escoja_imagen)),
                    IMAGE_VIDEO_PICKER_SELECT);
        }
    }

    /**
     * Opens a chooser over ACTION_PICK for videos, with result code 12.
     */
    public void lanzaSeleccionarVideoGaleria() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(
                Intent.createChooser(intent,
                        getString(R.string.android_escoja_imagen)),
                VIDEO_PICKER_SELECT);
    }

    /**
     * Opens the system document picker, limited to openable PDFs. onActivityResult checks the MIME
     * type again under code 17 before it accepts the document.
     */
    public void lanzarSeleccionarDocumento() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        startActivityForResult(intent, DOCUMENT_SELECT);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a PhotoVideoActivity.
        mActivity = (PhotoVideoActivity) activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params of the root element are not applied.
        rootView = inflater.inflate(R.layout.fragment_report_takephoto, null);

        init();

        ImageButton buttonNext = (ImageButton) rootView.findViewById(R.id.button_next);
        // Gives the collected list to the activity, then empties it so the next batch starts
        // fresh.
        buttonNext.setOnClickListener(v -> {
            mActivity.onClickNext(urlsParams);
            urlsParams.clear();
        });

        Button button = (Button) rootView.findViewById(R.id.button_gallery);
        Button camButton = (Button) rootView.findViewById(R.id.button_camera);
        button.setOnClickListener(gallerySelectListener);
        camButton.setOnClickListener(cameraSelectListener);
        ((ImageView) rootView.findViewById(R.id.image_preview)).setOnClickListener(cameraSelectListener);
        // Returning true consumes every touch event. Only the down event of a tap toggles
        // playback, so its move and up events do not toggle it again.
        rootView.findViewById(R.id.videoView).setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !bVideoIsBeingTouched) {
                bVideoIsBeingTouched = true;
                // v is the VideoView itself, and findViewById on a view returns that view when its
                // own id matches.
                VideoView video = (VideoView) v.findViewById(R.id.videoView);
                try {
                    if (video.isPlaying()) {
                        Log.d(LOG_TAG,"***STOP");
                        // stopPlayback releases the player. That is why the start branch sets the
                        // path again before seeking to 0 and starting.
                        video.stopPlayback();
                        rootView.findViewById(R.id.imageView6).setVisibility(View.VISIBLE);
                    } else {
                        Log.d(LOG_TAG,"***START");
                        video.setVideoPath(urlParametro);
                        video.seekTo(0);
                        video.start();
                        rootView.findViewById(R.id.imageView6).setVisibility(View.GONE);
                    }
                    mHandler.postDelayed(() -> bVideoIsBeingTouched = false, 100);
                    // When playback ends, the overlay image6 is shown again, the same as after a
                    // manual stop.
                    video.setOnCompletionListener(mp -> {
                        try {
                            rootView.findViewById(R.id.imageView6).setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        });
        // Runs the pending action only once the view and listeners exist, because the handlers
        // later use rootView.
        lanzarAccion();
        return rootView;
    }

    /**
     * Builds the two button listeners. When both photo and video are allowed, a dialog asks which
     * one, with index 0 meaning photo and any other index meaning video. When only one is allowed,
     * it is launched directly. When neither is allowed, a tap does nothing.
     */
    public void init() {
        cameraSelectListener = v -> {
            if (admiteFoto && admiteVideo) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Seleccione tipo")
                        .setItems(new CharSequence[]{"Foto", "Vídeo"}, (dialog, which) -> {
                            if (which == 0) {
                                obtenerImagenCamara();
                            } else {
                                dispatchTakeVideoIntent();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else if (admiteFoto) {
                obtenerImagenCamara();
            } else if (admiteVideo) {
                dispatchTakeVideoIntent();
            }
        };
        // The gallery listener launches separate image or video pickers, never the combined picker
        // that lanzarAccion can start.
        gallerySelectListener = v -> {
            if (admiteFoto && admiteVideo) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Seleccione tipo")
                        .setItems(new CharSequence[]{"Foto", "Vídeo"}, (dialog, which) -> {
                            if (which == 0) {
                                lanzaSeleccionarImagenGaleria();
                            } else {
                                lanzaSeleccionarVideoGaleria();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else if (admiteFoto) {
                lanzaSeleccionarImagenGaleria();
            } else if (admiteVideo) {
                lanzaSeleccionarVideoGaleria();
            }
        };
    }

    /**
     * Example: lanzaAccion = ACCION_GALERIA_FOTO_VIDEO_MULTISELECT (8) calls
     * lanzaSeleccionarImagenVideoGaleria(true), which starts request 18.
     */
    public void lanzarAccion() {
        switch (lanzaAccion) {
            case ACCION_CAMARA_FOTO:
                obtenerImagenCamara();
                break;
            case ACCION_CAMARA_VIDEO:
                dispatchTakeVideoIntent();
                break;
            case ACCION_GALERIA_FOTO:
                lanzaSeleccionarImagenGaleria();
                break;
            case ACCION_GALERIA_FOTO_VIDEO:
                lanzaSeleccionarImagenVideoGaleria(false);
                break;
            case ACCION_GALERIA_VIDEO:
                lanzaSeleccionarVideoGaleria();
                break;
            case ACCION_DOCUMENTO:
                lanzarSeleccionarDocumento();
                break;
            case ACCION_GALERIA_FOTO_VIDEO_MULTISELECT:
                lanzaSeleccionarImagenVideoGaleria(true);
                break;
        }
        // The reset means that recreating the view does not launch the same action again.
        lanzaAccion = ACCION_SIN_ACCION;
    }

    /**
     * Creates an empty file in the public Pictures directory. createTempFile adds a unique part
     * between the prefix and ".jpg", so two captures in the same second do not collide. The result
     * of mkdirs is not checked. If the directory cannot be used, createTempFile throws IOException
     * and the caller shows a toast.
     */
    protected File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists())
            storageDir.mkdirs();
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );

        if (!image.exists())
            Log.e(LOG_TAG, "Temporal file does not exist");

        return image;
    }

    /**
     * Same as createImageFile, but with the "MP4_" prefix and ".mp4" suffix. It also writes into
     * the Pictures directory.
     */
    protected File createVideoFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = "MP4_" + timeStamp + "_";
        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists())
            storageDir.mkdirs();
        File image = File.createTempFile(imageFileName, /* prefix */
                ".mp4", /* suffix */
                storageDir /* directory */
        );

        if (!image.exists())
            Log.e(LOG_TAG, "Temporal file does not exist");

        return image;
    }

    /**
     * Returns true only when nothing is missing. On API 33 and above it checks READ_MEDIA_IMAGES,
     * AUDIO and VIDEO; below that it checks WRITE and READ_EXTERNAL_STORAGE. CAMERA is checked in
     * both cases. All six states are read up front, and only those for the running version are
     * used. Missing permissions are requested together with code 16, and the method returns false
     * so the caller stops.
     */
    private boolean checkAndRequestPermissions() {
        int grabberWriteStorage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int leerStorage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int camara = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int permisoReadImages = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES);
        int permisoReadAudio = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_AUDIO);
        int permisoReadVideo = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_VIDEO);
        List<String> listPermisosNeeded = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (permisoReadImages != PackageManager.PERMISSION_GRANTED) {
                listPermisosNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            if (permisoReadAudio != PackageManager.PERMISSION_GRANTED) {
                listPermisosNeeded.add(Manifest.permission.READ_MEDIA_AUDIO);
            }
            if (permisoReadVideo != PackageManager.PERMISSION_GRANTED) {
                listPermisosNeeded.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
        } else {
            if (grabberWriteStorage != PackageManager.PERMISSION_GRANTED) {
                listPermisosNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (leerStorage != PackageManager.PERMISSION_GRANTED) {
                listPermisosNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

        }
        if (camara != PackageManager.PERMISSION_GRANTED) {
            listPermisosNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermisosNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermisosNeeded.toArray(
                    new String[listPermisosNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Launches the photo capture at once if the permissions are held. Otherwise the capture waits
     * for the permission result.
     */
    protected void obtenerImagenCamara() {
        if (checkAndRequestPermissions()) {
            obtenerImagenCamaraPermisosOK();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // The map is first filled with GRANTED for every permission this version needs,
                // then overwritten with the actual results. A permission granted earlier, and so
                // absent from this request, therefore counts as granted. Example: only CAMERA was
                // requested and granted, so all entries read GRANTED and the capture proceeds.
                Map<String, Integer> perms = new HashMap<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    perms.put(Manifest.permission.READ_MEDIA_IMAGES, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.READ_MEDIA_AUDIO, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.READ_MEDIA_VIDEO, PackageManager.PERMISSION_GRANTED);
                } else {
                    perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                }
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                // Empty results, as when the request is interrupted, lead to nothing: no capture
                // and no message.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (perms.get(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            // Whatever started the request, a full grant continues with photo
                            // capture.
                            obtenerImagenCamaraPermisosOK();
                        } else {
                            // shouldShowRequestPermissionRationale is false once the user has
                            // chosen not to be asked again. In that case only the settings toast
                            // can help. Otherwise the dialog's positive button requests the
                            // permissions again.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.READ_MEDIA_IMAGES)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.READ_MEDIA_AUDIO)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.READ_MEDIA_VIDEO)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.CAMERA)) {
                                Utils.showDialogOK(getContext(), "Es necesario poder leer/escribir en ficheros y acceder a la camara para obtener las fotos",
                                        (dialog, which) -> {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    break;
                                            }
                                        });
                            } else {
                                Toast.makeText(getContext(), mActivity.getString(R.string.android_ajustes_permiso_camara_almacen), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            obtenerImagenCamaraPermisosOK();
                        } else {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.CAMERA)) {
                                Utils.showDialogOK(getContext(), "Es necesario poder leer/escribir en ficheros y acceder a la camara para obtener las fotos",
                                        (dialog, which) -> {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:

                                                    break;
                                            }
                                        });
                            } else {
                                Toast.makeText(getContext(), mActivity.getString(R.string.android_ajustes_permiso_camara_almacen), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Checks for a camera feature, then creates the output file. urlTemp is set before launch so
     * onActivityResult can find the file. The FileProvider authority is the package name plus
     * ".fileprovider". If the temp file cannot be created, a toast is shown and no camera is
     * started.
     */
    protected void obtenerImagenCamaraPermisosOK() {
        Context context = getActivity();
        PackageManager pm = context.getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getActivity(),
                    R.string.android_camera_not_available, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        File path = null;
        try {
            path = createImageFile();
        } catch (IOException e) {
            Toast.makeText(getMyActivity(),
                    R.string.android_on_image_save_error, Toast.LENGTH_SHORT)
                    .show();
        }
        if (path != null) {
            Uri mediaFile = FileProvider.getUriForFile(getMyActivity(),
                    getMyActivity().getPackageName() + ".fileprovider", path);
            urlTemp = path.getPath();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mediaFile);
            Utils.corregirErrorPermisosOpenProvider(context, takePictureIntent, mediaFile);
            startActivityForResult(takePictureIntent, IMAGE_CAMERA_SELECT);
        }
    }

    /**
     * Follows the same steps as the photo capture and adds recording limits. Quality 0 is the
     * low-quality setting of MediaStore.EXTRA_VIDEO_QUALITY.
     */
    protected void dispatchTakeVideoIntent() {
        Context context = getActivity();
        PackageManager pm = context.getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getActivity(),
                    R.string.android_camera_not_available, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        File path = null;
        try {
            path = createVideoFile();
        } catch (IOException e) {
            Toast.makeText(getMyActivity(),
                    R.string.android_on_image_save_error, Toast.LENGTH_SHORT)
                    .show();
        }
        if (path != null) {
            Uri mediaFile = FileProvider.getUriForFile(getMyActivity(),
                    getMyActivity().getPackageName() + ".fileprovider", path);
            urlTemp = path.getPath();
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mediaFile);
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            // EXTRA_DURATION_LIMIT is in seconds and is taken from the video_duration_limit
            // resource.
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,
                    getResources().getInteger(R.integer.video_duration_limit));
            // The size resource is in megabytes. The long factor keeps the product from
            // overflowing int; for example, 10 becomes 10 × 1048576 = 10485760 bytes.
            takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,
                    getResources().getInteger(R.integer.video_size_limit) * (1024 * 1024L));
            Utils.corregirErrorPermisosOpenProvider(context, takeVideoIntent, mediaFile);
            startActivityForResult(takeVideoIntent, VIDEO_CAMERA_SELECT);
        }
    }

    /**
     * Falls back to getActivity() when onAttach has not filled mActivity. It can return null while
     * the fragment is detached.
     */
    private PhotoVideoActivity getMyActivity() {
        if (mActivity == null) {
            mActivity = (PhotoVideoActivity) getActivity();
        }
        return mActivity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the preview of a urlParametro that survived from an earlier instance. An image
        // is downscaled to 700, re-encoded as JPEG at quality 80 in memory and decoded for
        // display. If that fails, Utils.setFullImageFromFilePath is used instead. A video is
        // loaded at position 0, with the image view hidden and the overlay shown.
        if (getMyActivity() != null && urlParametro != null) {
            ImageView image = (ImageView) view.findViewById(R.id.image_preview);

            if (!com.example.admincliente.biblsinterface.Utils.Utils.isVideoFile(urlParametro)) {
                try {
                    // 16384 is only the initial buffer capacity; the stream grows as the JPEG
                    // needs.
                    ByteArrayOutputStream outstr = new ByteArrayOutputStream(16384);
                    com.example.admincliente.biblsinterface.Utils.Utils.resizeImageBitmap(urlParametro, 700)
                            .compress(Bitmap.CompressFormat.JPEG, 80, outstr);
                    byte[] b = outstr.toByteArray();
                    image.setImageBitmap(BitmapFactory.decodeByteArray(b, 0, b.length));
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.setFullImageFromFilePath(getMyActivity(),
                            image, urlParametro);
                }
                rootView.findViewById(R.id.imageView6).setVisibility(View.GONE);
                rootView.findViewById(R.id.videoView).setVisibility(View.GONE);
            } else {
                VideoView video = (VideoView) rootView.findViewById(R.id.videoView);
                video.setVideoPath(urlParametro);
                video.seekTo(0);
                video.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.imageView6).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.image_preview).setVisibility(View.GONE);
            }
        } else if (getMyActivity() != null && urlParametro != null) {
            if (!com.example.admincliente.biblsinterface.Utils.Utils.isVideoFile(urlParametro)) {
                try {
                    Bitmap bmp = com.example.admincliente.biblsinterface.Utils.Utils.resizeImageBitmap(urlParametro, 700);
                    ((ImageView) view.findViewById(R.id.image_preview)).setImageBitmap(bmp);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.setFullImageFromFilePath(mActivity,
                            ((ImageView) view
                                    .findViewById(R.id.image_preview)),
                            urlParametro);
                }
                rootView.findViewById(R.id.imageView6).setVisibility(View.GONE);
                rootView.findViewById(R.id.videoView).setVisibility(View.GONE);
            } else {
                VideoView video = (VideoView) rootView.findViewById(R.id.videoView);
                video.setVideoPath(urlParametro);
                video.seekTo(0);
                video.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.imageView6).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.image_preview).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The loop variable hides the static field of the same name. The String overload writes each
     * path into that field, so the last path stays current. Every path is also added to
     * urlsParams.
     */
    public void setVideoFromPickerSelect(Intent data) {
        for (String urlParametro : Utils.getImagePathFromIntent(data, getMyActivity(), urlParametro)) {
            setVideoFromPickerSelect(urlParametro);
            addUrlToArray(urlParametro);
        }
    }

    public void setVideoFromPickerSelect(String urlParametro) {
        // Assigning through this still writes the static field shared by every instance.
        this.urlParametro = urlParametro;
        VideoView vw = (VideoView) rootView.findViewById(R.id.videoView);
        vw.setVideoPath(urlParametro);
        try {
            String multimediaName = new File(this.urlParametro).getName();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PhotoVideoFragment.this.getMyActivity(), "Error al leer el vídeo desde la galería", Toast.LENGTH_LONG).show();
        }
        vw.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.imageView6).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.image_preview).setVisibility(View.GONE);
    }

    /**
     * Unlike the video version, this one does not add to urlsParams. The IMAGE_PICKER_SELECT case
     * adds the content URI itself.
     */
    public void setImageFromPickerSelect(Intent data) {
        for (String urlParametro : Utils.getImagePathFromIntent(data, getMyActivity(), this.urlParametro)) {
            setImageFromPickerSelect(urlParametro);
        }
    }

    /**
     * Each returned path is sorted into video or image with isVideoFile, then added and previewed.
     * The success hook runs once after the loop, so an automatic return carries the whole
     * selection at once.
     */
    public void setImageVideoFromPickerSelect(Intent data) {
        for (String urlParametro : Utils.getImagePathFromIntent(data, getMyActivity(), this.urlParametro)) {
            Log.i("FOTOS", urlParametro);
            if (com.example.admincliente.biblsinterface.Utils.Utils.isVideoFile(urlParametro)) {
                setVideoFromPickerSelect(urlParametro);
            } else {
                setImageFromPickerSelect(urlParametro);
            }
            addUrlToArray(urlParametro);
            setImagePreview();
        }
        imagenOVideoObtenidoExito();
    }

    public void setImageFromPickerSelect(String urlParametro) {
        // A null path shows an error and keeps the previous urlParametro, but the views still
        // switch to image mode.
        if (urlParametro == null) {
            Toast.makeText(getMyActivity(),
                    R.string.android_error_al_leer_fotograf_a_pruebe_desdde_galer_a,
                    Toast.LENGTH_LONG).show();
        } else {
            this.urlParametro = urlParametro;
        }
        rootView.findViewById(R.id.image_preview).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.videoView).setVisibility(View.GONE);
        rootView.findViewById(R.id.imageView6).setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, including a user cancel, goes to imagenOVideoCancelado
        // regardless of request code.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case IMAGE_PICKER_SELECT:
                    setImageFromPickerSelect(data);
                    // The list receives the content URI string, while the preview uses the path
                    // that the Utils helper resolved from the same intent.
                    addUrlToArray((data.getData().toString()));
                    setImagePreview();
                    imagenOVideoObtenidoExito();
                    break;
                case IMAGE_CAMERA_SELECT:
                    rootView.findViewById(R.id.image_preview).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.videoView).setVisibility(View.GONE);
                    rootView.findViewById(R.id.imageView6).setVisibility(View.GONE);
                    if (urlTemp != null) {
                        try {
                            File file = new File(urlTemp);
                            // A missing file, or one of 100 bytes or less, is treated as a capture
                            // that did not write its output.
                            if (!file.exists() || file.length() <= 100) {
                                // The capture did not fill the temp file: fall back to the latest image in the media store
                                String CAPTURED_LARGE_IMAGE_PATH = "";
                                int imageLargeColumnIndex;
                                int dataColumnIndex;
                                long mImageIdLarge;

                                String[] projection = {
                                        MediaStore.Images.Thumbnails._ID,
                                        MediaStore.Images.Thumbnails.IMAGE_ID,
                                        MediaStore.Images.Thumbnails.KIND,
                                        MediaStore.Images.Thumbnails.DATA};

                                // Newest thumbnails of MINI_KIND come first because of the
                                // descending _ID order. The first row's IMAGE_ID names the latest
                                // captured image.
                                CursorLoader loadercursor = new CursorLoader(getMyActivity(),
                                        MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                                        MediaStore.Images.Thumbnails.KIND + "="
                                                + MediaStore.Images.Thumbnails.MINI_KIND, null,
                                        MediaStore.Images.Thumbnails._ID + " DESC");
                                Cursor myCursor = loadercursor.loadInBackground();

                                try {
                                    myCursor.moveToFirst();

                                    imageLargeColumnIndex = myCursor
                                            .getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID);
                                    mImageIdLarge = myCursor.getLong(imageLargeColumnIndex);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Toast.makeText(getMyActivity(),
                                            R.string.android_error_al_leer_fotograf_a_pruebe_desdde_galer_a,
                                            Toast.LENGTH_LONG).show();
                                    // This break leaves the whole switch. Nothing is added and no
                                    // automatic return happens.
                                    break;
                                } finally {
                                    myCursor.close();
                                    myCursor = null;
                                }

                                // The second query reads the DATA path of the newest image row. If
                                // it fails, the failure is only logged and the path stays the
                                // initial empty string.
                                projection = new String[]{MediaStore.Images.Media._ID,
                                        MediaStore.Images.Media.DATA};
                                CursorLoader cursorLoader = new CursorLoader(getMyActivity(),
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                                        null, null, MediaStore.Images.Media._ID + " DESC");
                                myCursor = cursorLoader.loadInBackground();
                                try {
                                    myCursor.moveToFirst();
                                    dataColumnIndex = myCursor
                                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                    CAPTURED_LARGE_IMAGE_PATH = myCursor.getString(dataColumnIndex);

                                    Log.d(LOG_TAG, "captured image largeImagePath:"
                                            + CAPTURED_LARGE_IMAGE_PATH);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally {
                                    myCursor.close();
                                    myCursor = null;
                                }
                                Uri uriLargeImage = Uri.withAppendedPath(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        String.valueOf(mImageIdLarge));

                                Log.d(LOG_TAG, "captured image uriLargeImage:"
                                        + uriLargeImage.getPath());

                                this.urlParametro = CAPTURED_LARGE_IMAGE_PATH;
                                Log.d(LOG_TAG, "IMAGE from database");
                                addUrlToArray(CAPTURED_LARGE_IMAGE_PATH);
                                setImagePreview();
                                imagenOVideoObtenidoExito();
                                // Leaves the switch so the shared tail below, which uses urlTemp,
                                // does not run for this branch.
                                break;
                            } else {
                                Log.d(LOG_TAG, "IMAGE from file " + urlTemp);
                                // Normal case: the file the camera filled becomes current. The
                                // tail then adds urlTemp, and setImagePreview overwrites that same
                                // file with the downscaled JPEG.
                                this.urlParametro = urlTemp;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    addUrlToArray((urlTemp));
                    setImagePreview();
                    imagenOVideoObtenidoExito();
                    break;
                case VIDEO_CAMERA_SELECT:
                    // The size check here only logs. Playback and the list entry go ahead either
                    // way.
                    File file = new File(urlTemp);
                    if (file.exists() && file.length() > 100) {
                        Log.d(LOG_TAG, "VIDEO from file " + urlTemp);
                    }
                    // Parsing a plain file path gives a URI with no scheme, which VideoView is
                    // given directly.
                    Uri mediaUriFile = Uri.parse(file.toString());

                    VideoView videoView = (VideoView) rootView.findViewById(R.id.videoView);

                    videoView.setVideoURI(mediaUriFile);
                    String tipo = com.example.admincliente.biblsinterface.Utils.Utils.getMimeType(urlTemp);
                    try {
                        String multimediaName = new File(urlTemp).getName();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PhotoVideoFragment.this.getMyActivity(), "Error al capturar vídeo, pruebe desde la galería", Toast.LENGTH_LONG).show();
                    }
                    videoView.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.imageView6).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.image_preview).setVisibility(View.GONE);
                    // No setImagePreview call for video: the VideoView with the overlay is the
                    // preview.
                    urlParametro = urlTemp;
                    addUrlToArray(urlTemp);
                    imagenOVideoObtenidoExito();
                    break;
                case IMAGE_VIDEO_PICKER_SELECT:
                    setImageVideoFromPickerSelect(data);
                    break;
                case VIDEO_PICKER_SELECT:
                    // The Intent overload adds to the list but does not fire the success hook, so
                    // it is called here.
                    setVideoFromPickerSelect(data);
                    imagenOVideoObtenidoExito();
                    break;
                case IMAGE_VIDEO_PICKER_SELECT_MULTIPLE:
                    // Marks the returned intent as multi-select before it goes to the same handler
                    // as a single combined pick.
                    data.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    setImageVideoFromPickerSelect(data);
                    break;
                case DOCUMENT_SELECT:
                    // The picker was already limited to PDF, and this checks the resolved type
                    // again. Only a match is added, as a content URI string.
                    if (!getContext().getContentResolver().getType(data.getData()).equals("application/pdf")) {
                        Toast.makeText(getContext(), "Debes seleccionar un fichero .pdf", Toast.LENGTH_LONG).show();
                    } else {
                        addUrlToArray((data.getData().toString()));
                        imagenOVideoObtenidoExito();
                    }
                    break;
            }
        } else {
            imagenOVideoCancelado();
        }
    }

    /**
     * Shows urlParametro downscaled to 700. Only the app's own capture (urlTemp) is overwritten
     * with that JPEG at quality 80; a picture picked from the gallery keeps its file. Any failure
     * is only logged, and the preview stays as it was.
     */
    public void setImagePreview() {
        try {
            Log.d(LOG_TAG, "********** image state " + (urlParametro != null));
            ImageView image = (ImageView) rootView.findViewById(R.id.image_preview);
            Bitmap bmp = com.example.admincliente.biblsinterface.Utils.Utils.resizeImageBitmap(urlParametro, 700);
            if (this.urlParametro.equals(urlTemp)) {
                try (FileOutputStream fos = new FileOutputStream(new File(this.urlParametro))) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                }
            }
            // With vueltaAutomatica set, the bitmap served only the file rewrite, so it is freed
            // right away instead of being shown.
            if (!vueltaAutomatica) {
                image.setImageBitmap(bmp);
            } else {
                bmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Goes through the next button's click listener, so an automatic return follows the same
     * onClickNext-then-clear path as a manual tap.
     */
    public void imagenOVideoObtenidoExito() {
        if (vueltaAutomatica) {
            rootView.findViewById(R.id.button_next).performClick();
        }
    }

    /**
     * Reports the current urlParametro, which may still hold an item from an earlier successful
     * pick.
     */
    public void imagenOVideoCancelado() {
        if (vueltaAutomatica) {
            mActivity.onClickCancel(urlParametro);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    /**
     * Recreates the list if it is null, then appends. Repeated URLs are kept.
     */
    private void addUrlToArray(String url) {
        if (urlsParams == null)
            urlsParams = new ArrayList<String>();

        urlsParams.add(url);
    }
}

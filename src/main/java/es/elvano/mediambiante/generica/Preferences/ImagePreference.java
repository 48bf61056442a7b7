/*
 * Shows a preference row whose image comes from a file whose path is stored in the default
 * SharedPreferences, falling back to a bundled logo. onCreateView inflates the row, draws the
 * current image and registers a listener that redraws it whenever the path key changes. Tapping
 * the row opens a dialog that either launches an image picker from the hosting Activity or clears
 * the stored path. Clearing the path triggers the listener, which then shows the bundled logo.
 */
package es.elvano.mediambiante.generica.Preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.io.File;

public class ImagePreference extends Preference {
	
    private static final String LOG_TAG = ImagePreference.class.getSimpleName();
    /**
     * Holds the most recently inflated row; the change listener looks up the image view through it
     * rather than through a captured local.
     */
    View itemView = null;
    // Kept as a field because SharedPreferences holds registered listeners only weakly.
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = null;

    public ImagePreference(Context context) {
        super(context);
    }

    public ImagePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected View onCreateView(ViewGroup parent) {

        super.onCreateView(parent);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        // A new listener is created on each onCreateView call, and it replaces the previous
        // reference held in the field.
        preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener(){

            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPref, String key) {
                // The key is compared to the resource string without regard to case; changes to
                // any other key are ignored.
                if(key.equalsIgnoreCase(getContext().getString(R.string.key_user_logo_file)))
                {
                    String fileSystemPath=sharedPref.getString(getContext().getString(R.string.key_user_logo_file), "");
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView2);
                    // A missing file and any exception thrown while loading it end the same way,
                    // with the bundled logo shown instead.
                    try {
                        if(new File(fileSystemPath).exists())
                            Utils.setFullImageFromFilePath(getContext(), imageView, fileSystemPath);
                        else throw new Exception("external logo file dos not exist");
                    }catch(Exception e){
                        imageView.setImageResource(R.mipmap.ic_client_logo);
                    }
                    Log.e(LOG_TAG,"onPreferenceChange listener *********");
                }
            }
        };
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
        itemView = inflater.inflate(R.layout.icon_preference, parent, false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setMessage(getContext().getString(R.string.android_image_logo)).setCancelable(false)
                        .setPositiveButton(R.string.android_gallery, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_PICK);
                                ((Activity)getContext()).startActivityForResult(Intent.createChooser(intent, getContext().getString(R.string.android_escoja_imagen)), 111);
                            }
                        }).setNegativeButton(R.string.android_reset_to_default,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        SharedPreferences.Editor sharedPreferenceEditor=PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                        // An empty path never names an existing file, so once apply notifies the
                        // listener, the row falls back to the bundled logo.
                        sharedPreferenceEditor.putString(getContext().getString(R.string.key_user_logo_file),"");
                        sharedPreferenceEditor.apply();
                    }
                });
                // This overrides the earlier setCancelable(false), so the dialog can be dismissed
                // with the back key.
                alertDialogBuilder.setCancelable(true);
                final AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        // The same loading rule as in the listener, applied once to the new row so that it shows
        // the current image straight away.
        String fileSystemPath=sharedPreferences.getString(getContext().getString(R.string.key_user_logo_file), "");
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView2);
        try{
            if(new File(fileSystemPath).exists())
                Utils.setFullImageFromFilePath(getContext(), imageView, fileSystemPath);
            else throw new Exception("external logo file dos not exist");
        }catch(Exception e){
            imageView.setImageResource(R.mipmap.ic_client_logo);
        }
        return itemView;
    }
}

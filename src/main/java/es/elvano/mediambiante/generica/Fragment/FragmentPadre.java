package es.elvano.mediambiante.generica.Fragment;

import android.app.Fragment;

import es.elvano.mediambiante.generica.ActivityPadre;

/**
 * Base of the app's form fragments (platform fragments, managed with the activity's
 * getFragmentManager()): gives them their hosting activity as an ActivityPadre.
 */
public class FragmentPadre extends Fragment {

    private ActivityPadre mActivity;

    /**
     * Caches the activity and falls back to getActivity() if called before it has been set.
     */
    public ActivityPadre getMyActivity() {
        if (null == mActivity) {
            mActivity = (ActivityPadre) getActivity();
        }
        return mActivity;
    }
}

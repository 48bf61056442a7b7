package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The system's part of Activity.finish() (named in robolectric.properties): the result goes to the system
 * as it is at that moment, parcelled, as on a phone; Robolectric keeps the screen's own Intent, whose extras
 * the screen may still change after finishing (PhotoVideoFragment clears its list of photos).
 */
@Implements(Activity.class)
public class ShadowActivityResultado extends ShadowActivity {

    @Implementation
    @Override
    protected void finish() {
        super.finish();
        Intent resultado = getResultIntent();
        if (resultado == null) return;
        Parcel p = Parcel.obtain();
        resultado.writeToParcel(p, 0);
        p.setDataPosition(0);
        setResult(getResultCode(), Intent.CREATOR.createFromParcel(p));
        p.recycle();
    }
}

/*
 * Passes a dialog button click on to onDebouncedClick only when it is not too close to the
 * previous click on the same dialog. When onlyOnceClick is set, only the first click is passed on.
 * Each onClick first stores the click's uptime in a weak map keyed by dialog, then makes this
 * check.
 */
package es.elvano.mediambiante.generica.ClickListener;

import android.content.DialogInterface;
import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class DebouncedDialogInterfaceOnClickListener implements DialogInterface.OnClickListener {

    private final long minimumInterval;
    private final boolean onlyOnceClick;
    /**
     * Keys are weak, so an entry is dropped once its dialog is no longer referenced anywhere else.
     */
    private Map<DialogInterface, Long> lastClickMap;
    /**
     * One counter for the whole listener, not one per dialog, so in once-only mode the first click
     * on any dialog blocks every later one.
     */
    private int contadorClick=0;

    public DebouncedDialogInterfaceOnClickListener() {
        this.minimumInterval = 1000;
        onlyOnceClick=false;
        lastClickMap = new WeakHashMap<DialogInterface, Long>();
    }

    public DebouncedDialogInterfaceOnClickListener(long minimumInterval) {
        this.minimumInterval = minimumInterval;
        onlyOnceClick=false;
        lastClickMap = new WeakHashMap<DialogInterface, Long>();
    }

    public DebouncedDialogInterfaceOnClickListener(boolean onlyOnceClick) {
         minimumInterval = 1000;
        this.onlyOnceClick = onlyOnceClick;
        lastClickMap = new WeakHashMap<DialogInterface, Long>();
    }

    @Override
    public void onClick(DialogInterface dialogInterface,int v) {
        Long previousClickTimestamp = lastClickMap.get(dialogInterface);
        long currentTimestamp = SystemClock.uptimeMillis();

        // The time is stored even for suppressed clicks. With 1000 ms, clicks at 0, 600 and 1200
        // fire only the first, because 1200 is compared with 600.
        lastClickMap.put(dialogInterface, currentTimestamp);

        if(onlyOnceClick)
        {
            if(contadorClick==0)
            {
                onDebouncedClick(dialogInterface, v);
            }
        }else {
            if (previousClickTimestamp == null || (currentTimestamp - previousClickTimestamp.longValue() > minimumInterval)) {
                onDebouncedClick(dialogInterface, v);
            }
        }

        contadorClick++;
    }

    public abstract void onDebouncedClick(DialogInterface dialogInterface,int v);
}

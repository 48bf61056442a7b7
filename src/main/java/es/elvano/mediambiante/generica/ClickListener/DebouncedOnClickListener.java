/*
 * Passes a view click to onDebouncedClick only when no earlier click on that view is stored, or
 * when the earlier one is more than minimumInterval milliseconds old (1000 by default). Times are
 * kept in a weak map keyed by view.
 */
package es.elvano.mediambiante.generica.ClickListener;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 *  Clase para el control del doble click
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {

    public static final long MINIMUM_INTERVAL_DEFAULT = 1000;

    private final long minimumInterval;
    private Map<View, Long> lastClickMap;

    public DebouncedOnClickListener(long minimumInterval) {
        this.minimumInterval = minimumInterval;
        lastClickMap = new WeakHashMap<View, Long>();
    }

    public DebouncedOnClickListener() {
        this.minimumInterval = MINIMUM_INTERVAL_DEFAULT;
        lastClickMap = new WeakHashMap<View, Long>();
    }

    @Override
    public void onClick(View view) {
        Long previousClickTimestamp = lastClickMap.get(view);
        long currentTimestamp = SystemClock.uptimeMillis();

        // The new time is saved whether or not the click fires, so taps every 500 ms fire only the
        // first. Clicks exactly 1000 ms apart are also dropped, because the test is strict.
        lastClickMap.put(view, currentTimestamp);
        if(previousClickTimestamp == null || (currentTimestamp - previousClickTimestamp > minimumInterval)) {
            onDebouncedClick(view);
        }

    }

    public abstract void onDebouncedClick(View view);
}

/*
 * Picasso callback that ignores success and prints the stack trace of any non-null error.
 */
package es.elvano.mediambiante.generica.Utils.extensions;

import com.squareup.picasso.Callback;

public final class ErrorCallback implements Callback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        if (e == null) return;
        e.printStackTrace();
    }
}

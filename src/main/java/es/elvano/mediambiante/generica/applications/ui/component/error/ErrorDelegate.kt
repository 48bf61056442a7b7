package es.elvano.mediambiante.generica.applications.ui.component.error

import android.os.Handler
import android.view.View

import es.elvano.mediambiante.generica.R

class ErrorDelegate(val errorBackground: Int = R.drawable.button_selector_error) {
    private val handler = Handler()

    fun show(view: View, delay: Long) {
        // Captured before the swap so the delayed restore puts back whatever the view showed, even
        // no background.
        val previousBackground = view.background
        view.setBackgroundResource(errorBackground)
        // Restore the previous background once the delay has passed
        handler.postDelayed({
            view.background = previousBackground
        }, delay)
    }
}

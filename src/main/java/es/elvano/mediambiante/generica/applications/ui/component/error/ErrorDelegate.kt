package es.elvano.mediambiante.generica.applications.ui.component.error

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import java.util.WeakHashMap

import es.elvano.mediambiante.generica.R

class ErrorDelegate(val errorBackground: Int = R.drawable.button_selector_error) {
    private val handler = Handler()

    fun show(view: View, delay: Long) {
        // Captured before the swap so the delayed restore puts back whatever the view showed, even
        // no background. A view still showing the error keeps the background saved before it.
        val previousBackground = if (backgroundsBeforeError.containsKey(view)) backgroundsBeforeError[view] else view.background
        backgroundsBeforeError[view] = previousBackground
        view.setBackgroundResource(errorBackground)
        // Restore the previous background once the delay has passed
        handler.postDelayed({
            backgroundsBeforeError.remove(view)
            view.background = previousBackground
        }, delay)
    }

    companion object {
        private val backgroundsBeforeError = WeakHashMap<View, Drawable?>()
    }
}

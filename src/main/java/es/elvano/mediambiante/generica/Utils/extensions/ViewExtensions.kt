/*
 * Extension helpers for Android UI code: view visibility, toasts, TextInputLayout text, a custom
 * action bar header with an optional submit button, per-screen SharedPreferences, a class-name tag
 * and bitmap rotation. initActionBar installs the inflated header as the action bar's custom view.
 * enableActionBarSubmit and showSubmit later look up imageButton inside that same view, so
 * initActionBar must run first on the same activity.
 */
package es.elvano.mediambiante.generica.Utils.extensions

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.textfield.TextInputLayout

import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.core.PreferencesAppContext

fun EditText.isEmpty(): Boolean = text.isEmpty()

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT){
    Toast.makeText(this, message, duration).show()
}

fun Context.showToast(messageId: Int, duration: Int = Toast.LENGTH_SHORT){
    Toast.makeText(this, messageId, duration).show()
}

/**
 * Returns an empty string when the layout holds no EditText.
 */
fun TextInputLayout.text(): String = editText?.text?.toString() ?: ""

fun TextInputLayout.text(content: String) {
    editText?.setText(content)
}

fun AppCompatActivity.initActionBar(titleId: Int, iconId: Int) {
    val imageTitle = Utils.nombreIconoCache(iconId, this)
    // Inflated without a parent, so the layout params are set by hand on the next line.
    val cabecera = layoutInflater.inflate(es.elvano.mediambiante.generica.R.layout.action_bar_view_menu_level, null)
    cabecera.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
    supportActionBar?.run {
        setDisplayShowHomeEnabled(false)
        setDisplayShowCustomEnabled(true)
        setDisplayShowTitleEnabled(false)
        setCustomView(cabecera)
        (cabecera.parent as Toolbar).setContentInsetsAbsolute(0, 0)
        cabecera.findViewById<TextView>(es.elvano.mediambiante.generica.R.id.textViewTitulo).setText(titleId)
        Utils.setImageFromFileOrDefault(this@initActionBar, cabecera.findViewById(es.elvano.mediambiante.generica.R.id.imageTitle), imageTitle, R.mipmap.ic_launcher, false)
        setTitle(titleId)
    }
}

/**
 * Shows the header's submit button with cached icon 20053, falling back to ic_ok, and runs func on
 * each click.
 */
fun AppCompatActivity.enableActionBarSubmit(func: () -> Unit) {
    supportActionBar?.customView
    val imgButton: ImageButton = supportActionBar!!.customView.findViewById(R.id.imageButton)
    Utils.setImageFromFileOrDefault(this@enableActionBarSubmit, imgButton, Database.nombreIconoCache(20053, this@enableActionBarSubmit), R.mipmap.ic_ok, false)
    imgButton.show()
    imgButton.setOnClickListener { func() }
}

/**
 * Unlike enableActionBarSubmit, this sets no click listener; the caller can attach one to the
 * returned button.
 */
fun AppCompatActivity.showSubmit(visible: Boolean): ImageButton {
    val imgButton: ImageButton = supportActionBar!!.customView.findViewById(R.id.imageButton)
    if (visible) {
        Utils.setImageFromFileOrDefault(this@showSubmit, imgButton, Database.nombreIconoCache(20053, this@showSubmit), R.mipmap.ic_ok, false)
        imgButton.visibility = View.VISIBLE
    } else {
        imgButton.visibility = View.GONE
    }
    return imgButton
}

/**
 * Preferences are kept apart by area and screen: if area() returned "a22" and screenName were
 * "filtros", the file would be "a22_filtros".
 */
fun AppCompatActivity.getScreenPreferences(screenName: String): SharedPreferences {
    return getSharedPreferences("${PreferencesAppContext().area()}_$screenName", Context.MODE_PRIVATE)
}

fun Any.tag(): String {
    return javaClass.simpleName
}

/**
 * Returns a new bitmap sized to the rotated bounds, so a 90-degree turn makes a 400x300 bitmap
 * 300x400; filtering smooths the result.
 */
fun Bitmap.rotate(degrees: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/*
 * Runs a full-screen camera QR scanner and returns the first decoded text to the caller as the
 * activity result, with the camera and flash active only between onResume and onPause.
 */
package es.elvano.mediambiante.generica

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.google.zxing.Result

import me.dm7.barcodescanner.zxing.ZXingScannerView

class QrCodeScanner : AppCompatActivity(), ZXingScannerView.ResultHandler {

    lateinit var mScannerView : ZXingScannerView;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        mScannerView = ZXingScannerView(this);   // Programmatically initialize the scanner view
        // removeBars calls requestWindowFeature, which must run before setContentView, so this
        // order cannot be swapped.
        removeBars();
        setContentView(mScannerView);                // Set the scanner view as the content view
    }

    private fun removeBars ()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        // The result handler is set again on every resume, and the flash is turned on together
        // with the camera.
        mScannerView.setFlash(true);
        mScannerView.startCamera();          // Start camera on resume
    }

    override fun onPause() {
        super.onPause();
        mScannerView.setFlash(false);
        mScannerView.stopCamera();           // Stop camera on pause
    }

    override fun handleResult(result: Result?) {
        val returnIntent = Intent();
        // A null result leaves SCAN_RESULT null, yet RESULT_OK is still returned.
        returnIntent.putExtra("SCAN_RESULT", result?.text);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

}

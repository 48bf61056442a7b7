/*
 * Shows a token payload as text: on first launch it pretty-prints the JSON string passed in the
 * intent, and after recreation it restores whatever text was saved in onSaveInstanceState. Its
 * menu offers logout, which just closes this screen.
 */
package es.elvano.mediambiante.generica

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import org.json.JSONObject

class TokenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_token)

        val idToken = findViewById<TextView>(R.id.idToken)

        val payload = if (savedInstanceState == null) {
            // The extra under the payload key must be present and a String, or this cast throws.
            val jsonString = (intent.extras?.get(getString(R.string.payload))) as String
            if (jsonString.isEmpty()) {
                idToken.text = "Failed to obtain token"
                return
            } else {
                // Indented by 2 spaces, so {"a":1} shows as three lines with "a": 1 indented on
                // the middle one.
                JSONObject(jsonString).toString(2)
            }
        } else {
            savedInstanceState.getSerializable(getString(R.string.payload))
        }
        idToken.text = payload.toString()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved text is whatever is on screen, including the failure message.
        outState.putSerializable(
            getString(R.string.payload),
            findViewById<TextView>(R.id.idToken).text.toString()
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_logout, menu);
        return true;
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.logout -> {
                finish();
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}

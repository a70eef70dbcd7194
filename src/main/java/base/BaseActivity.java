/*
 * Gives every screen that extends it showNoInternet, a short toast with the app's no-internet
 * text.
 */
package base;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.document.viewer.doc.reader.R;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    public void showNoInternet() {
        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
    }
}

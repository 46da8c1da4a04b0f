/*
 * Displays the content_last layout and does nothing more; MenuActivity.lst is the handler that
 * opens it.
 */
package ug.gorillahead.com.crimepreventer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Last extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_last);
    }
}

/*
 * Shows the activity_forgot layout when started and does nothing else; MenuActivity.showme is what
 * opens it.
 */
package ug.gorillahead.com.crimepreventer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ForgotActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot);

    }

}

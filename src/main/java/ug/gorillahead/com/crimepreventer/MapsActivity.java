package ug.gorillahead.com.crimepreventer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands the map of police stations near the user to the device's map app.
 */
public class MapsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 0,0 position with a q parameter asks the map app to search for police stations near
        // the user. Finishing right away keeps this screen off the back stack.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=police+station")));
        finish();
    }
}

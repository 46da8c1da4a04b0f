/*
 * Shows the same crime report layout as NewCrimeActivity, with no listeners or logic attached.
 */
package ug.gorillahead.com.crimepreventer;

import android.app.Activity;
import android.os.Bundle;

public class Report extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crimereport);


    }
}

/*
 * Shows a police leadership screen under a toolbar and places phone calls from view-click
 * handlers. Each public handler that takes a View builds an ACTION_CALL intent for one fixed tel:
 * number and starts it at once. That places the call without showing the dialer first, and the
 * action needs the CALL_PHONE permission at run time. The handlers boss through twe share no
 * state, and eight of them dial the same number.
 */
package ug.gorillahead.com.crimepreventer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.VideoView;

public class LeaderActivity extends AppCompatActivity {


    VideoView videoView;
    public static final String ROOT_URL = "http://api-one.example/v1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leadership);
        // The toolbar is installed as the support action bar before getSupportActionBar is used on
        // the next line; under a theme without an action bar, that call would otherwise return
        // null.
        Toolbar toolbarTop = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbarTop);
        getSupportActionBar().setTitle("Police Leadership");


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu show, but nothing is inflated into it, so it has no
        // items.
        return true;
    }

    public void boss(View view) {

        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // The intent is built in two steps here, while tre and the later handlers pass the URI to
        // the constructor instead, with the same effect.
        callIntent.setData(Uri.parse("tel:04140000001"));
        startActivity(callIntent);
    }


    public void one(View view) {

        Intent call1 = new Intent(Intent.ACTION_CALL);
        // This is the same number as fr, sx, eg, nin, ten, ele and twe, so all eight buttons reach
        // one number.
        call1.setData(Uri.parse("tel:0414000002"));
        startActivity(call1);
    }

    public void two(View view) {


        Intent call2 = new Intent(Intent.ACTION_CALL);
        call2.setData(Uri.parse("tel:0800000001"));
        startActivity(call2);
    }

    public void tre(View view) {
        Intent call3 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0800000002"));
        startActivity(call3);

    }

    public void fr(View view) {
        Intent call4 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0414000002"));
        startActivity(call4);

    }

    public void fv(View view) {

        Intent call5 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0800000003"));
        startActivity(call5);

    }

    public void sx(View view) {

        Intent call6 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0414000002"));
        startActivity(call6);

    }

    public void sv(View view) {
        Intent call7 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:070000001"));
        startActivity(call7);

    }

    public void eg(View view) {
        Intent call8 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0414000002"));
        startActivity(call8);

    }

    public void nin(View view) {
        Intent call9 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0414000002"));
        startActivity(call9);

    }

    public void ten(View view) {
        Intent callo = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0414000002"));
        startActivity(callo);

    }

    public void ele(View view) {
        Intent callo1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0414000002"));
        startActivity(callo1);

    }

    public void twe(View view) {
        Intent callo2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0414000002"));
        startActivity(callo2);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // The search item is consumed here with no action of its own, so the base class never
            // sees it; all other items fall through to super.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}

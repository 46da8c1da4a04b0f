/*
 * Main menu that routes taps to the other screens. onCreate looks up four layout tiles and gives
 * each one a click listener. Three of them open NewCrimeActivity, TrafficActivity and
 * LeaderActivity. The fourth, the account tile, reads the stored user from SessionManagement and
 * shows a dialog with that name, and the dialog's Signout button clears the session and reopens
 * LoginActivity. mapz, showme and lst are further View-click handlers that open MapsActivity,
 * ForgotActivity and Last.
 */
package ug.gorillahead.com.crimepreventer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import me.drakeet.materialdialog.MaterialDialog;

public class MenuActivity extends AppCompatActivity {

    LinearLayout reportLayout;
    LinearLayout trafficLayout;
    LinearLayout leaderLayout;
    LinearLayout accountLayout;
    /**
     * Kept as a field rather than a local so that the dialog's own button listeners, built in the
     * same chain, can reach it to dismiss it once it has been assigned.
     */
    public MaterialDialog mMaterialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retailers_layout);
        Toolbar toolbarTop = (Toolbar) findViewById(R.id.toolbar1);
         // The ids lin1, lin2, lin3 and lin7 must exist in retailers_layout, because the
         // setOnClickListener calls below use these views without a null check.
         reportLayout = (LinearLayout) findViewById(R.id.lin1);
         trafficLayout = (LinearLayout) findViewById(R.id.lin2);
         leaderLayout = (LinearLayout) findViewById(R.id.lin3);
         accountLayout = (LinearLayout) findViewById(R.id.lin7);




        setSupportActionBar(toolbarTop);
        getSupportActionBar().setTitle("Main Menu");
        toolbarTop.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_launcher));
        // One SessionManagement instance is created here and shared by the account tile's listener
        // and the signout button.
        final SessionManagement session = new SessionManagement(this);

        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MenuActivity.this, NewCrimeActivity.class);
                MenuActivity.this.startActivity(i);
            }
        });

        trafficLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MenuActivity.this, TrafficActivity.class);
                MenuActivity.this.startActivity(i);
            }
        });

        leaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MenuActivity.this, LeaderActivity.class);
                MenuActivity.this.startActivity(i);
            }
        });

        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin is called each time the tile is tapped, before the user details are
                // read.
                session.checkLogin();
                HashMap<String, String> user = session.getUserDetails();
                // If the map holds nothing under name, get returns null and the message reads
                // "You're signed in as null".
                String name = user.get("name");
                String email = user.get("email");
                mMaterialDialog = new MaterialDialog(MenuActivity.this)
                        .setTitle("Account Information")
                        .setMessage("You're signed in as " + name)
                        .setPositiveButton("Not Me, Signout", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                                // The session is cleared before LoginActivity starts, because that
                                // activity's onCreate skips the form and returns to this menu
                                // whenever isLoggedIn is true.
                                session.logoutUser();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                MenuActivity.this.startActivity(intent);
                            }
                        })
                        .setNegativeButton("Okay", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        });
                // show runs after both buttons are attached; the listeners read mMaterialDialog
                // only later, when they are clicked.
                mMaterialDialog.show();


            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu stays empty.
        return true;
    }

    /**
     * Has the public void method taking a View that layout onClick attributes need, and opens
     * MapsActivity.
     */
    public void mapz(View view) {

        Intent x = new Intent(this, MapsActivity.class);
        startActivity(x);

    }

    public void showme(View view) {
        Intent y = new Intent(this, ForgotActivity.class);
        startActivity(y);

    }

    public void lst(View view) {
        Intent y = new Intent(this, Last.class);
        startActivity(y);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // The search item is consumed with no action; any other item goes to the base class.
            return true;
        }

        return super.onOptionsItemSelected(item);

    }


}

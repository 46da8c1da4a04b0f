/*
 * Collects a full name, email and phone number, checks them locally, sends them to a REST login
 * endpoint and opens MenuActivity on success. onCreate first asks SessionManagement whether a user
 * is stored, and if so it skips the form entirely. Otherwise the Login button runs login, which
 * calls validate and, only when that passes, loginUser. loginUser sends the three fields through
 * Retrofit and reads a JSON reply whose error flag chooses between showing an alert and saving the
 * session.
 */
package ug.gorillahead.com.crimepreventer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ug.gorillahead.com.crimepreventer.service.LoginAPI;

public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";
    public static final String ROOT_URL = "https://api-two.example/crime_api/";
    /**
     * This request code is matched in onActivityResult to recognise the result coming back from
     * SignupActivity.
     */
    private static final int REQUEST_SIGNUP = 0;
    private ProgressDialog progressBar;

    @Bind(R.id.email) EditText _email;
    @Bind(R.id.fullname) EditText _fullname;
    @Bind(R.id.contact) EditText _contact;
    @Bind(R.id.btn_login) Button _loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManagement session = new SessionManagement(getApplicationContext());

        // An existing session sends the user straight to the menu, and finish removes this
        // activity so that Back cannot return to the login form.
        if(!session.isLoggedIn()){
            setContentView(R.layout.activity_login);
            Toolbar toolbarTop = (Toolbar) findViewById(R.id.toolbar1);
            setSupportActionBar(toolbarTop);
            getSupportActionBar().setTitle("Login");
            toolbarTop.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_launcher));
            // Binding must come after setContentView so the views exist, and before the listener
            // setup because _loginButton is null until then.
            ButterKnife.bind(this);
            _loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    login();
                }
            });
        }else {
            finish();
            Intent intent = new Intent(getApplicationContext(),MenuActivity.class);
            startActivity(intent);
        }
    }

    public void login() {
        Log.d(TAG, "Login");

        if (validate()) {
            loginUser();
        }
    }


    private void loginUser() {
        // The endpoint can be overridden with the api.root system property; without it, ROOT_URL
        // is used.
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("api.root", ROOT_URL))
                .build();
        LoginAPI api = adapter.create(LoginAPI.class);
        final String fullnameadd = _fullname.getText().toString();
        final String emailadd = _email.getText().toString();
        final String contactadd = _contact.getText().toString();
        // Declared final so the anonymous callback can save the session after the reply arrives.
        final SessionManagement session = new SessionManagement(this);

        api.authUser(fullnameadd, emailadd, contactadd, new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                BufferedReader reader = null;
                String output = "";
                try {
                    // Only the first line of the body is read, so the server's JSON must fit on
                    // one line. If reading fails, output stays empty, the JSONObject parse below
                    // throws, and control ends in the Network Error branch.
                    reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
                    output = reader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    // The reply must be an object with a string message and a boolean error; a
                    // missing key also throws JSONException.
                    JSONObject json = new JSONObject(output);
                    String message = json.getString("message");
                    boolean error = json.getBoolean("error");


                           // When error is true, the server's message is shown as an alert Crouton
                           // and the user stays on the form to try again.
                           if (error) {

                               Crouton.showText(LoginActivity.this,message,Style.ALERT);

                     }

                    else {


                            Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                            // The session is written before MenuActivity starts, so the menu can
                            // read the user details back from it.
                            session.createLoginSession(fullnameadd,emailadd);
                           startActivity(intent);
                           // onLoginSuccess finishes this activity, which leaves MenuActivity on
                           // top.
                           onLoginSuccess();
                    }


                } catch (JSONException e) {
                    // The parse error text appears as a Toast, while a Crouton shows a generic
                    // message.
                    Toast.makeText(LoginActivity.this, e.getMessage().toString(), Toast.LENGTH_LONG).show();

                    Crouton.showText(LoginActivity.this,"Network Error", Style.ALERT);

                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Retrofit calls this for transport or HTTP errors; no JSON is read on this path.
                Toast.makeText(LoginActivity.this, error.toString(), Toast.LENGTH_LONG).show();

                Crouton.showText(LoginActivity.this,"Network Interruption Occured", Style.ALERT);


            }
        });
    }

    public void signup(View view) {
        Intent intent = new Intent(this, SignupActivity.class);
        // Started for a result so that a successful sign-up can close this screen as well.
        startActivityForResult(intent, REQUEST_SIGNUP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SIGNUP) {
            if (resultCode == RESULT_OK) {


                // Only a RESULT_OK reply for REQUEST_SIGNUP closes the login screen; a cancelled
                // sign-up leaves it open.
                this.finish();
            }
        }
    }


    @Override
    public void onBackPressed() {

        // Sends the whole task to the background instead of finishing, so Back hides the app and
        // the form keeps what was typed.
        moveTaskToBack(true);
    }

    public void onLoginSuccess() {
        _loginButton.setEnabled(true);
        finish();
    }


    public boolean validate() {
        // All three checks always run, so every invalid field gets its own error at once. For
        // example, an empty email with a valid phone and name marks only the email field and
        // returns false.
        boolean valid = true;

        String email = _email.getText().toString();
        String contact = _contact.getText().toString();
        String fullname = _fullname.getText().toString();

        if (!email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            _email.setError(null);
        } else {
            _email.setError("Enter a valid Email Address");
            valid = false;
        }

        // Patterns.PHONE accepts digits with common separators such as spaces, dashes, dots and a
        // leading plus.
        if (!contact.isEmpty() && Patterns.PHONE.matcher(contact).matches()) {
            _contact.setError(null);
        } else {
            _contact.setError("Enter a valid Phone Number");
            valid = false;
        }


        // The name is only checked for being non-empty, so whitespace alone passes.
        if(fullname.isEmpty()){
            _fullname.setError("Enter a Fullname");
            valid = false;
        }else {
            _fullname.setError(null);
        }
        return valid;

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }


}

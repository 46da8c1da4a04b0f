/*
 * Runs the account-creation screen: it checks the name, email and both password fields locally,
 * then posts the names, email and password to a register endpoint and acts on the JSON reply. A
 * button click calls signup, which goes on only if validate returns true. The button stays
 * disabled while a request is pending, and onSignupSuccess or onSignupFailed turn it back on. A
 * reply without error stores a login session, opens the menu screen and finishes this activity
 * with RESULT_OK; the login link just finishes it.
 */
package ug.gorillahead.com.crimepreventer;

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
import android.widget.TextView;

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

import ug.gorillahead.com.crimepreventer.service.RegisterAPI;

public class SignupActivity extends AppCompatActivity {
    private static final String TAG = "SignupActivity";
    /**
     * Default endpoint, used only when the api.root system property is unset.
     */
    public static final String ROOT_URL = "https://reports.example/crime_api/";

    /**
     * Filled by ButterKnife.bind in onCreate, so none of these fields may be touched before that
     * call.
     */
    @Bind(R.id.input_email) EditText _emailText;
    @Bind(R.id.input_name) EditText _nameText;
    @Bind(R.id.input_lname) EditText _lnameText;
    @Bind(R.id.btn_signup) Button _signupButton;
    @Bind(R.id.input_password) EditText _passwordText;
    @Bind(R.id.link_login) TextView _loginLink;
    @Bind(R.id.input_cpassword) EditText _cpasswordText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        Toolbar toolbarTop = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbarTop);
        getSupportActionBar().setTitle("Create Account");
        // Must follow setContentView, since binding searches the inflated layout, and precede the
        // listeners below that use _signupButton and _loginLink.
        ButterKnife.bind(this);

        _signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signup();
            }
        });

        _loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish the registration screen and return to the Login activity
                finish();
            }
        });
    }

    public void signup() {
        Log.d(TAG, "Signup");

        // On failure, the error markers that validate set stay on the fields and no request is
        // sent.
        if (!validate()) {
            onSignupFailed();
            return;
        }

        String firstname = _nameText.getText().toString();
        String lasttname = _lnameText.getText().toString();
        String email = _emailText.getText().toString();
        String password = _passwordText.getText().toString();
        String cpassword = _cpasswordText.getText().toString();

        // Disabled before the request so a second tap cannot send a duplicate registration; every
        // reply path below re-enables it.
        _signupButton.setEnabled(false);
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("api.root", ROOT_URL))
                .build();
        RegisterAPI api = adapter.create(RegisterAPI.class);
        // First and last name joined by a single space; this is what the session stores as the
        // user's name.
        final String fullname = firstname + " " + lasttname;
        final SessionManagement session = new SessionManagement(this);

        // Asynchronous: signup has already returned by the time Retrofit calls success or failure
        // on the main thread.
        api.insertUser(firstname, lasttname, email, password, new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                String output = "";
                try {
                    // Only the first line of the body is read, so a reply spread over several
                    // lines is parsed from its first line alone.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
                    output = reader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If reading failed, output is still empty, new JSONObject throws JSONException,
                // and the user sees the network-error message.
                try {
                    JSONObject json = new JSONObject(output);
                    // getBoolean throws JSONException when "error" is missing or not a boolean,
                    // which also ends in the catch below.
                    if (json.getBoolean("error")) {
                        Crouton.showText(SignupActivity.this, json.getString("message"), Style.ALERT);
                        onSignupFailed();
                    } else {
                        session.createLoginSession(fullname, email);
                        startActivity(new Intent(getApplicationContext(), MenuActivity.class));
                        // onSignupSuccess finishes this activity, so Back from the menu screen
                        // does not return to signup.
                        onSignupSuccess();
                    }
                } catch (JSONException e) {
                    Crouton.showText(SignupActivity.this, "Network Error", Style.ALERT);
                    onSignupFailed();
                }
            }

            // Retrofit calls this both for transport errors and for non-2xx HTTP status codes.
            @Override
            public void failure(RetrofitError error) {
                Crouton.showText(SignupActivity.this, "Network Interruption Occured", Style.ALERT);
                onSignupFailed();
            }
        });
    }

    public void onSignupSuccess() {
        _signupButton.setEnabled(true);
        setResult(RESULT_OK, null);
        finish();
    }

    public void onSignupFailed() {
        _signupButton.setEnabled(true);
    }

    /**
     * Checks every field instead of stopping at the first error, so all problems are marked at
     * once. Each field's error is set or cleared, and the result is false if any check failed.
     */
    public boolean validate() {
        boolean valid = true;

        String name = _nameText.getText().toString();
        String lname = _lnameText.getText().toString();
        String email = _emailText.getText().toString();
        String password = _passwordText.getText().toString();
        String cpassword = _cpasswordText.getText().toString();

        // Text is not trimmed, so three spaces count as a valid 3-character name.
        if (name.isEmpty() || name.length() < 3) {
            _nameText.setError("At least 3 characters");
            valid = false;
        } else {
            _nameText.setError(null);
        }

        if (lname.isEmpty() || lname.length() < 3) {
            _lnameText.setError("At least 3 characters");
            valid = false;
        } else {
            _lnameText.setError(null);
        }

        // Format is checked against Android's built-in EMAIL_ADDRESS pattern.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            _emailText.setError("Enter Valid email address");
            valid = false;
        } else {
            _emailText.setError(null);
        }

        // Accepts lengths 4 to 10 inclusive; "abc" and an 11-character password both fail.
        if (password.isEmpty() || password.length() < 4 || password.length() > 10) {
            _passwordText.setError("Between 4 and 10 Characters");
            valid = false;
        } else {
            // A mismatch is reported on both fields.
            if (password.equals(cpassword)){
                _cpasswordText.setError(null);
                _passwordText.setError(null);
            }else {
                _cpasswordText.setError("Passwords aint Matching");
                _passwordText.setError("Passwords aint Matching");
                valid = false;
            }

        }


        // Repeats the length and match checks for the confirmation, so its length error can
        // overwrite a mismatch set above. With password "abcd" and confirmation "ab", the password
        // field shows the mismatch and the confirmation shows the length error.
        if (cpassword.isEmpty() || cpassword.length() < 4 || cpassword.length() > 10) {
            _cpasswordText.setError("Between 4 and 10 Characters");
            valid = false;
        } else {
            if (password.equals(cpassword)){
                _cpasswordText.setError(null);
                _passwordText.setError(null);
            }else {
                _cpasswordText.setError("Passwords aint Matching");
                _passwordText.setError("Passwords aint Matching");
                valid = false;
            }

        }



        return valid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every item goes to the default handling; id is never consulted.
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Exercises SignupActivity under Robolectric against the local test server: how it is opened from
 * the login screen, what a valid registration sends, client-side validation, and how a server
 * error is handled. On success the sign-up must register the user, open a session, return
 * RESULT_OK to its caller, and start MenuActivity. The login screen, in turn, must close when it
 * gets that result.
 */
package ug.gorillahead.com.crimepreventer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest extends TestSupport {
    private SessionManagement session;

    @Before
    public void setUp() {
        session = new SessionManagement(RuntimeEnvironment.getApplication());
    }

    /**
     * The last name and email are fixed, so only the first name and the two passwords vary between
     * tests.
     */
    private SignupActivity submit(String name, String password, String confirmation) {
        SignupActivity signup = Robolectric.setupActivity(SignupActivity.class);
        ((EditText) signup.findViewById(R.id.input_name)).setText(name);
        ((EditText) signup.findViewById(R.id.input_lname)).setText("Doe");
        ((EditText) signup.findViewById(R.id.input_email)).setText("jane@example.com");
        ((EditText) signup.findViewById(R.id.input_password)).setText(password);
        ((EditText) signup.findViewById(R.id.input_cpassword)).setText(confirmation);
        signup.findViewById(R.id.btn_signup).performClick();
        return signup;
    }

    @Test
    public void loginLinkOpensSignupAndItsSuccessClosesTheForm() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        find(login.getWindow().getDecorView(), "Create an account").performClick();
        // The link must start sign-up for a result, which lets the login screen learn that sign-up
        // succeeded.
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SignupActivity.class.getName(), opened.intent.getComponent().getClassName());

        // A RESULT_OK from sign-up alone is enough for the login screen to finish. The result
        // carries no data.
        shadowOf(login).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void validAccountIsRegisteredAndSignedIn() throws Exception {
        SignupActivity signup = submit("Jane", "secret1", "secret1");
        await(signup::isFinishing);

        Map<String, String> sent = backend.users.get("jane@example.com");
        assertEquals("Jane", sent.get("firstname"));
        assertEquals("Doe", sent.get("othername"));
        assertEquals("secret1", sent.get("password"));
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        // The first name "Jane" and the fixed last name "Doe" are expected to be stored joined as
        // "Jane Doe".
        assertEquals("Jane Doe", session.getUserDetails().get("name"));
        assertEquals(MenuActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortNameAndMismatchedPasswordsSendNothing() {
        // A two-letter name and passwords that differ must both be flagged, and no request may be
        // sent.
        SignupActivity signup = submit("Al", "secret1", "secret2");
        assertNotNull(((EditText) signup.findViewById(R.id.input_name)).getError());
        assertNotNull(((EditText) signup.findViewById(R.id.input_cpassword)).getError());
        assertTrue(backend.users.isEmpty());
        assertFalse(signup.isFinishing());
    }

    @Test
    public void emailHeldUnderAnotherNameShowsTheServerError() throws Exception {
        backend.users.put("jane@example.com", Map.of("name", "Someone Else"));
        SignupActivity signup = submit("Jane", "secret1", "secret1");
        await(() -> find(signup.getWindow().getDecorView(), "This email is registered under another name") != null);

        assertFalse(signup.isFinishing());
        // After the server's error, the submit button must be enabled again so the user can retry.
        assertTrue(signup.findViewById(R.id.btn_signup).isEnabled());
        assertFalse(session.isLoggedIn());
    }
}

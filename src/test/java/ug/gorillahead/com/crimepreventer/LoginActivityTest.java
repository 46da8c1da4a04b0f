/*
 * Drives LoginActivity under Robolectric against the local test server that TestSupport starts.
 * The tests cover five cases: a signed-out user gets the form, a saved session skips straight to
 * MenuActivity, a valid submit registers the user and opens a session, bad input is rejected
 * before any request, and a server error leaves nobody signed in. Session state is checked through
 * a SessionManagement built on the same application context that the activity uses.
 */
package ug.gorillahead.com.crimepreventer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {
    private SessionManagement session;

    @Before
    public void setUp() {
        // Built on the application context, so it reads the same preferences file that the
        // activity writes.
        session = new SessionManagement(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns as soon as the click has been handled. Any network reply arrives later, so callers
     * that expect one must await it.
     */
    private LoginActivity submit(String name, String email, String contact) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.fullname)).setText(name);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.contact)).setText(contact);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void signedOutUserSeesTheForm() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertFalse(login.isFinishing());
        assertNotNull(login.findViewById(R.id.btn_login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signedInUserIsForwardedToTheMenu() {
        // The session is saved before the activity is created, so onCreate already finds it and
        // forwards the user.
        session.createLoginSession("Jane Doe", "jane@example.com");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signingInRegistersKeepsTheSessionAndOpensTheMenu() throws Exception {
        LoginActivity login = submit("Jane Doe", "jane@example.com", "0772123456");
        // Finishing marks the point where the server's success reply has been handled on the main
        // looper.
        await(login::isFinishing);

        // The server keeps each submitted form under its email, so this shows that the contact
        // number went out as the field "contact".
        assertEquals("0772123456", backend.users.get("jane@example.com").get("contact"));
        assertTrue(session.isLoggedIn());
        assertEquals("Jane Doe", session.getUserDetails().get("name"));
        assertEquals("jane@example.com", session.getUserDetails().get("email"));
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invalidFormSetsErrorsAndSendsNothing() {
        // The name is empty and the email is malformed, but the contact is valid. The test expects
        // errors on exactly the first two fields.
        LoginActivity login = submit("", "not-an-email", "0772123456");
        assertNotNull(((EditText) login.findViewById(R.id.fullname)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.email)).getError());
        assertNull(((EditText) login.findViewById(R.id.contact)).getError());
        // The check runs with no await, so validation must stop the request before anything is
        // sent.
        assertTrue(backend.users.isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void serverErrorLeavesNobodySignedIn() throws Exception {
        // The same email under a different name makes the server answer with error true.
        backend.users.put("jane@example.com", Map.of("name", "Someone Else"));
        LoginActivity login = submit("Jane Doe", "jane@example.com", "0772123456");
        await(() -> find(login.getWindow().getDecorView(), "This email is registered under another name") != null);

        assertFalse(session.isLoggedIn());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}

package ug.gorillahead.com.crimepreventer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import crimeapi.CrimeApiStub;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

/**
 * The backend stand-in that the app is pointed at, waiting for Retrofit's callbacks, and finding the
 * views that a layout shows by their text.
 */
abstract class TestSupport {
    protected CrimeApiStub backend;

    @Before
    public void startBackend() throws Exception {
        // Each test gets a fresh server on a free port, so users and reports never carry over
        // between tests.
        backend = new CrimeApiStub(0);
        System.setProperty("api.root", backend.url());
    }

    /** Also drops the croutons still queued: they leave only after a delay that a test never runs. */
    @After
    public void stopBackend() {
        backend.stop();
        Crouton.cancelAllCroutons();
    }

    /** Runs the main looper, where Retrofit posts its callback, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, and each pass runs the queued main-looper tasks
        // before checking.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** The visible view under root that shows the text, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only an exact match of the whole text counts.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first, so the first match in child order wins.
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Fills in NewCrimeActivity's report form under Robolectric and posts it to the local test server.
 * Each case then inspects the fields and the decoded image that the server stored. The activity is
 * reached through the menu tile while signed in as Jane Doe, so it gets the same intent the app
 * would give it. Photo and video picks are simulated by answering the activity's own started
 * intent with a prepared result, and content queries are answered by fake cursors.
 */
package ug.gorillahead.com.crimepreventer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewCrimeActivityTest extends TestSupport {
    private NewCrimeActivity report;

    @Before
    public void setUp() {
        // The test expects this name to come back as the report's user_id.
        new SessionManagement(RuntimeEnvironment.getApplication()).createLoginSession("Jane Doe", "jane@example.com");
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.lin1).performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        report = Robolectric.buildActivity(NewCrimeActivity.class, opened).setup().get();
    }

    private EditText details() {
        return (EditText) report.findViewById(R.id.etFeed);
    }

    /** Picks the photo item (0 camera, 1 gallery) and hands the activity the picker's result. */
    private void pickPhoto(int item, Intent result) {
        report.findViewById(R.id.btnimg).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    @Test
    public void photoReportReachesTheServerWithEveryField() throws Exception {
        // A 40×30 bitmap stands in for the camera's thumbnail extra, "data".
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        pickPhoto(0, new Intent().putExtra("data", photo));
        ((Spinner) report.findViewById(R.id.spinFood)).setSelection(44);
        ((Spinner) report.findViewById(R.id.spinFoods)).setSelection(1);
        details().setText("Phone snatched at the taxi park");
        report.findViewById(R.id.btnPost).performClick();
        // The details field is cleared only after the server's success reply is handled, so an
        // empty field marks completion.
        await(() -> details().getText().length() == 0);

        assertEquals(1, backend.reports.size());
        Map<String, String> sent = backend.reports.get(0).fields;
        // Spinner positions 44 and 1, set above, are expected to send "Kampala" and "Homicides".
        // No location fix exists under the test, and lat is expected to be "NONE".
        assertEquals("Kampala", sent.get("location"));
        assertEquals("Homicides", sent.get("crime_category"));
        assertEquals("Jane Doe", sent.get("user_id"));
        assertEquals("Phone snatched at the taxi park", sent.get("details"));
        assertEquals("NONE", sent.get("lat"));
        byte[] image = backend.reports.get(0).image;
        // The stored image is 400 pixels wide although the picked bitmap was 40, so the upload is
        // expected to be scaled to that width.
        assertEquals(400, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
    }

    @Test
    public void videoPickShowsItsPathAndSubmits() throws Exception {
        Uri video = Uri.parse("content://downloads/video/7");
        // The fake cursor answers every column with index 0 and gives a fixed file path. The
        // activity is expected to show that path.
        shadowOf(report.getContentResolver()).setCursor(video, new BaseCursor() {
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return "/sdcard/DCIM/clip.mp4"; }
            @Override public void close() { }
        });
        report.findViewById(R.id.btnvid).performClick();
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(video));
        assertEquals("/sdcard/DCIM/clip.mp4", ((TextView) report.findViewById(R.id.tvAttach)).getText().toString());

        details().setText("Fight filmed at the market");
        report.findViewById(R.id.btnPost).performClick();
        await(() -> backend.reports.size() == 1);
        assertEquals("Fight filmed at the market", backend.reports.get(0).fields.get("details"));
    }

    @Test
    public void removedPhotoIsNotSent() throws Exception {
        pickPhoto(0, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // After the remove button, the upload must be the placeholder drawable, which is checked
        // by matching its intrinsic width.
        report.findViewById(R.id.btnRemove).performClick();
        details().setText("Car broken into");
        report.findViewById(R.id.btnPost).performClick();
        await(() -> backend.reports.size() == 1);
        byte[] image = backend.reports.get(0).image;
        assertEquals(report.getResources().getDrawable(R.drawable.attach_placeholder).getIntrinsicWidth(),
                BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
    }

    /** A document provider without the file-path column: a video and a gallery pick from it go on. */
    @Test
    public void picksWithoutAFilePathColumnDoNotCrash() {
        // This resolver returns -1 for every column, as a documents provider with no file-path
        // column would.
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/video%3A7");
        shadowOf(report.getContentResolver()).setCursor(document, new BaseCursor() {
            @Override public int getColumnIndex(String column) { return -1; }
            @Override public void close() { }
        });
        report.findViewById(R.id.btnvid).performClick();
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(document));
        // The video is still taken as attached even though no path could be read.
        assertEquals(View.VISIBLE, report.findViewById(R.id.btnRemove).getVisibility());
        // The test has no assertion after this gallery pick. It passes as long as handling the
        // result throws nothing.
        pickPhoto(1, new Intent().setData(document));
    }

    @Test
    public void emptyDetailsShowTheServerErrorAndKeepNoReport() throws Exception {
        // Details are left empty, so the request still goes out and the server rejects it. The
        // activity must show the server's message.
        report.findViewById(R.id.btnPost).performClick();
        await(() -> find(report.getWindow().getDecorView(), "Location and details are required") != null);
        assertTrue(backend.reports.isEmpty());
    }
}

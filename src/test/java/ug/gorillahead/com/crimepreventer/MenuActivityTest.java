/*
 * Opens MenuActivity and follows each of its tiles and menu items to the screen it starts, then
 * exercises a few of those screens. Each started intent is fed back into Robolectric to build the
 * next activity. This checks the chain menu→maps→geo intent, menu→account dialog→sign-out→login
 * form, the traffic video buttons, and the leader call buttons.
 */
package ug.gorillahead.com.crimepreventer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ug.gorillahead.com.crimepreventer.TestSupport.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private MenuActivity menu;

    @Before
    public void setUp() {
        // setupActivity takes the menu through create, start and resume, so its views and click
        // listeners are live.
        menu = Robolectric.setupActivity(MenuActivity.class);
    }

    /** Clicks the view and returns the intent that it started. */
    private Intent click(View view) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each click reads
        // only its own intent. It returns null if nothing was started.
        view.performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    private Intent click(String text) {
        // If no visible view shows the text, find returns null and the click fails with a
        // NullPointerException.
        return click(find(menu.getWindow().getDecorView(), text));
    }

    @Test
    public void everyScreenOpens() {
        Class<?>[] screens = {LoginActivity.class, MenuActivity.class, NewCrimeActivity.class, Report.class,
                SignupActivity.class, TrafficActivity.class, LeaderActivity.class, ForgotActivity.class, Last.class};
        for (Class<?> screen : screens) {
            Activity opened = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            // A content frame that has children shows that the screen's layout inflated without
            // throwing.
            assertTrue(screen.getSimpleName(), ((ViewGroup) opened.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }

    @Test
    public void tilesAndItemsOpenTheirScreens() {
        assertEquals(NewCrimeActivity.class.getName(), click(menu.findViewById(R.id.lin1)).getComponent().getClassName());
        assertEquals(TrafficActivity.class.getName(), click(menu.findViewById(R.id.lin2)).getComponent().getClassName());
        assertEquals(LeaderActivity.class.getName(), click(menu.findViewById(R.id.lin3)).getComponent().getClassName());
        assertEquals(ForgotActivity.class.getName(), click("Forgot Password").getComponent().getClassName());
        assertEquals(Last.class.getName(), click("Last").getComponent().getClassName());

        Intent maps = click("Police Stations Map");
        // The menu's intent is fed to MapsActivity, which is expected to hand on an ACTION_VIEW
        // geo: intent and finish at once.
        Activity mapsScreen = Robolectric.buildActivity(MapsActivity.class, maps).setup().get();
        Intent mapApp = shadowOf(mapsScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mapApp.getAction());
        assertEquals("geo", mapApp.getData().getScheme());
        assertTrue(mapsScreen.isFinishing());
    }

    @Test
    public void accountDialogNamesTheUserAndSignsOut() {
        // The session is created after setUp built the menu, so the dialog must read the session
        // when it is opened, not when the menu is created.
        SessionManagement session = new SessionManagement(RuntimeEnvironment.getApplication());
        session.createLoginSession("Jane Doe", "jane@example.com");
        menu.findViewById(R.id.lin7).performClick();
        // The negative button only closes the dialog. The session must survive it.
        menu.mMaterialDialog.getNegativeButton().performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(session.isLoggedIn());

        menu.findViewById(R.id.lin7).performClick();
        // The button's root view is the dialog window's root, which is where the greeting text is
        // searched for.
        View dialog = menu.mMaterialDialog.getPositiveButton().getRootView();
        assertNotNull(find(dialog, "You're signed in as Jane Doe"));
        Intent login = click(menu.mMaterialDialog.getPositiveButton());
        assertFalse(session.isLoggedIn());
        // The login form is built from the sign-out intent. Because the session was cleared, it
        // must show the form rather than finish.
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertFalse(form.isFinishing());
    }

    @Test
    public void accountTileSendsASignedOutUserToLogin() {
        // No session exists in this test, so the account tile goes straight to LoginActivity
        // instead of opening the dialog.
        assertEquals(LoginActivity.class.getName(), click(menu.findViewById(R.id.lin7)).getComponent().getClassName());
    }

    @Test
    public void trafficButtonsSwitchBetweenTheTwoRawVideos() {
        TrafficActivity traffic = Robolectric.buildActivity(TrafficActivity.class,
                click(menu.findViewById(R.id.lin2))).setup().get();
        ShadowVideoView video = shadowOf((VideoView) traffic.findViewById(R.id.vidview));
        String base = "android.resource://" + traffic.getPackageName() + "/";
        assertEquals(base + R.raw.traffic_two, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        String[] labels = {"One", "Two", "Three", "Four"};
        // Buttons and videos pair up by index: One→traffic_one, Two→traffic_two,
        // Three→traffic_one, Four→traffic_two.
        int[] videos = {R.raw.traffic_one, R.raw.traffic_two, R.raw.traffic_one, R.raw.traffic_two};
        for (int i = 0; i < labels.length; i++) {
            find(traffic.getWindow().getDecorView(), labels[i]).performClick();
            assertEquals(base + videos[i], video.getVideoURIString());
        }
    }

    @Test
    public void eachLeaderButtonCallsItsNumber() {
        LeaderActivity leader = Robolectric.buildActivity(LeaderActivity.class,
                click(menu.findViewById(R.id.lin3))).setup().get();
        // The buttons are reached by layout position: the toolbar's parent, its second child (the
        // scroll view), and then that view's first child.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) leader.findViewById(R.id.toolbar1).getParent()).getChildAt(1);
        ViewGroup buttons = (ViewGroup) scroll.getChildAt(0);
        assertEquals(13, buttons.getChildCount());
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            button.performClick();
            Intent call = shadowOf(leader).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            // Each button's label is the number it dials, so the intent data must be "tel:"
            // followed by the label.
            assertEquals("tel:" + button.getText(), call.getDataString());
        }
    }
}

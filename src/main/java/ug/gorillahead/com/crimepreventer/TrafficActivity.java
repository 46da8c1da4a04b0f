/*
 * Plays short traffic clips bundled as raw resources in one VideoView. onCreate starts
 * traffic_two. The four methods onez to fourz take a View, the shape a layout onClick attribute
 * needs, and each looks the view up again, points it at a clip and starts it. onez and threez load
 * traffic_one, twoz and fourz load traffic_two, and no state is kept between calls.
 */
package ug.gorillahead.com.crimepreventer;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.VideoView;

public class TrafficActivity  extends AppCompatActivity {
    VideoView videoView;
    public static final String ROOT_URL = "https://traffic.example/api/v1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);

        VideoView videoView = (VideoView) findViewById(R.id.vidview);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.traffic_two));
        videoView.start();

    }

    /**
     * Replaces whatever is playing and starts the new clip from its beginning.
     */
    public void onez(View view){
        VideoView videoView = (VideoView) findViewById(R.id.vidview);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.traffic_one));
        videoView.start();
    }

    public void twoz(View view){
        VideoView videoView = (VideoView) findViewById(R.id.vidview);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.traffic_two));
        videoView.start();
    }
    public void threez(View view){
        VideoView videoView = (VideoView) findViewById(R.id.vidview);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.traffic_one));
        videoView.start();
    }

    public void fourz(View view){
        VideoView videoView = (VideoView) findViewById(R.id.vidview);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.traffic_two));
        videoView.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // Consumes the search item without doing anything else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}

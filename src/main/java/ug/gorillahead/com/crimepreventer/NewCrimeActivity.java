/*
 * Runs a screen for filing a crime report: the user picks a district and a crime type, types
 * details, can attach a photo, video or audio file, and submits it through Retrofit. The attach
 * buttons record which picker was opened in select_mode and IsVideo, and onActivityResult reads
 * these flags to decide how to fill the preview ImageView. On submit, insertFeedCamera draws
 * whatever the preview currently holds into a JPEG, Base64-encodes it and posts it with the
 * logged-in user's name. A spinning progress dialog covers the request until the callback, or a
 * five-second timer, dismisses it. A successful reply is parsed as JSON and resets the form.
 */
package ug.gorillahead.com.crimepreventer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ug.gorillahead.com.crimepreventer.service.NewFeedAPI;

/**
 * Registered as the listener for the district spinner only; submit reads both spinners' current
 * selections directly rather than relying on this callback.
 */
public class NewCrimeActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Default endpoint; insertFeedCamera uses the system property "api.root" instead when it is
     * set.
     */
    public static final String ROOT_URL = "https://reports.example/api/crime_api/";
    ArrayAdapter<String> adapter;
    /**
     * Set to "CAM" by the photo button and "NOCAM" by the video and audio buttons, before their
     * picker opens, so the result can be routed on return.
     */
    private String select_mode;
    private String UserId;
    private Button submit, btnpic, btnaud, btnvid, rmv;
    private EditText details;
    private Spinner crimeTypeSpinner, districtSpinner;
    private Handler handler;
    /**
     * Built once in onCreate and reused for every submit.
     */
    private TransparentProgressDialog pd;
    /**
     * Holds the Base64 JPEG from the most recent submit.
     */
    String img_str;
    ImageView imgattach;
    TextView tvattach;
    /**
     * The video and audio pickers use SELECT_FILE too, so onActivityResult tells them apart from
     * the gallery only through select_mode, not the request code.
     */
    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Set from getPath after a video or audio pick and shown as text; it is null when the URI has
     * no DATA column.
     */
    private String filepath = null;
    /**
     * Distinguishes video from audio within the "NOCAM" branch of onActivityResult.
     */
    private Boolean IsVideo;
    /**
     * Posted five seconds after each submit as a fallback dismissal for the progress dialog.
     */
    private Runnable dismissDialog;
    int FLAG = 0;
    ArrayList<String> list, dlist;
    ArrayAdapter<String> dadapter;
    ArrayList<String> listItems = new ArrayList<String>();
    ArrayList<String> dlistItems = new ArrayList<String>();

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crimereport);
        Toolbar toolbarTop = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbarTop);
        getSupportActionBar().setTitle("Report Crime");
        // Created on the UI thread, so runnables posted to it run on that thread and may touch the
        // dialog.
        handler = new Handler();
        pd = new TransparentProgressDialog(NewCrimeActivity.this, R.drawable.loading_spinner);
        // The isShowing check makes this harmless if the network callback has already dismissed
        // the dialog.
        dismissDialog = new Runnable() {
            public void run() {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }
        };
        btnpic = (Button) findViewById(R.id.btnimg);
        btnvid = (Button) findViewById(R.id.btnvid);
        btnaud = (Button) findViewById(R.id.btnaud);
        rmv = (Button) findViewById(R.id.btnRemove);
        imgattach = (ImageView) findViewById(R.id.imgAttach);
        districtSpinner = (Spinner) findViewById(R.id.spinFood);
        crimeTypeSpinner = (Spinner) findViewById(R.id.spinFoods);
        tvattach = (TextView) findViewById(R.id.tvAttach);
        submit = (Button) findViewById(R.id.btnPost);
        details = (EditText) findViewById(R.id.etFeed);
        // Starting state matches clearFields: placeholder text shown, preview and remove button
        // hidden.
        tvattach.setVisibility(View.VISIBLE);
        imgattach.setVisibility(View.GONE);
        rmv.setVisibility(View.GONE);
        districtSpinner.setOnItemSelectedListener(this);
        // The chosen district's display text is sent as the report's location field, exactly as it
        // is written here.
        List<String> categories = new ArrayList<String>();
        categories.add("Abim");
        categories.add("Adjumani");
        categories.add("Agago");
        categories.add("Alebtong");
        categories.add("Amolatar");
        categories.add("Amudat");
        categories.add("Amuria");
        categories.add("Amuru");
        categories.add("Apac");
        categories.add("Arua");
        categories.add("Budaka");
        categories.add("Bududa");
        categories.add("Bugiri");
        categories.add("Buhweju");
        categories.add("Buikwe");
        categories.add("Bugiri");
        categories.add("Buhweju");
        categories.add("Bukedea");
        categories.add("Bukomansimbi");
        categories.add("Bukwa");
        categories.add("Bulambuli");
        categories.add("Buliisa");
        categories.add("Bundibugyo");
        categories.add("Bushenyi");
        categories.add("Busia");
        categories.add("Butaleja");
        categories.add("Butambala");
        categories.add("Buvuma");
        categories.add("Buyende");
        categories.add("Dokolo");
        categories.add("Gomba");
        categories.add("Gulu");
        categories.add("Hoima");
        categories.add("Ibanda");
        categories.add("Iganga");
        categories.add("Isingiro");
        categories.add("Jinja");
        categories.add("Kaabong");
        categories.add("Kabale");
        categories.add("Kabarole");
        categories.add("Kaberamaido");
        categories.add("Kalangala");
        categories.add("Kaliro");
        categories.add("Kalungu");
        categories.add("Kampala");
        categories.add("Kamuli");
        categories.add("Kamwenge");
        categories.add("Kanungu");
        categories.add("Kapchorwa");
        categories.add("Kasese");
        categories.add("Katakwi");
        categories.add("Kayunga");
        categories.add("Kibaale");
        categories.add("Kiboga");
        categories.add("Kibuku");
        categories.add("Kiruhura");
        categories.add("Kiryandogo");
        categories.add("Kisoro");
        categories.add("Kitgum");
        categories.add("Koboko");
        categories.add("Kole");
        categories.add("Kotido");
        categories.add("Kumi");
        categories.add("Kween");
        categories.add("Kyankwanzi");
        categories.add("Kyegegwa");
        categories.add("Kyenjojo");
        categories.add("Kampala");
        categories.add("Lamwo");
        categories.add("Lira");
        categories.add("Luuka");
        categories.add("Luweero");
        categories.add("Lwengo");
        categories.add("Lyantonde");
        categories.add("Manafwa");
        categories.add("Maracha");
        categories.add("Masaka");
        categories.add("Masindi");
        categories.add("Mayuge");
        categories.add("Mbale");
        categories.add("Mbarara");
        categories.add("Mitooma");
        categories.add("Mityana");
        categories.add("Moroto");
        categories.add("Moyo");
        categories.add("Mpigi");
        categories.add("Mubende");
        categories.add("Mukono");
        categories.add("Nakapiripirit");
        categories.add("Nakaseke");
        categories.add("Nakasongola");
        categories.add("Namayingo");
        categories.add("Namutumba");
        categories.add("Napak");
        categories.add("Nebbi");
        categories.add("Ngora");
        categories.add("Ntoroko");
        categories.add("Ntungamo");
        categories.add("Nwoya");
        categories.add("Otuke");
        categories.add("Oyam");
        categories.add("Pader");
        categories.add("Pallisa");
        categories.add("Rakai");
        categories.add("Rubirizi");
        categories.add("Rukungiri");
        categories.add("Sembabule");
        categories.add("Serere");
        categories.add("Luweero");
        categories.add("Sheema");
        categories.add("Sironko");
        categories.add("Soroti");
        categories.add("Tororo");
        categories.add("Wakiso");
        categories.add("Yumbe");
        categories.add("Zombo");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        districtSpinner.setAdapter(dataAdapter);
        // The chosen label is sent verbatim as crime_category.
        List<String> ctypes = new ArrayList<String>();
        ctypes.add("Robberies");
        ctypes.add("Homicides");
        ctypes.add("Economic Crimes");
        ctypes.add("Sex Related offenses");
        ctypes.add("Other Crimes in general");
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ctypes);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        crimeTypeSpinner.setAdapter(dataAdapter2);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                insertFeedCamera();
            }
        });
        // The mode is set before the dialog opens, because onActivityResult relies on it to treat
        // both request codes as photo results.
        btnpic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                select_mode = "CAM";
                IsVideo = false;
                selectImage();
            }
        });
        // Video and audio both use SELECT_FILE with mode "NOCAM"; only IsVideo tells them apart.
        btnvid.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                select_mode = "NOCAM";
                IsVideo = true;
                selectVideo();
            }
        });
        btnaud.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                select_mode = "NOCAM";
                IsVideo = false;
                selectVoice();
            }
        });
        // Removing an attachment also clears the typed details, since clearFields resets both.
        rmv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearFields();
            }
        });



    }

    /**
     * Resets visibility, the text and the preview, which goes back to the layout's placeholder so
     * that the next submit no longer sends the removed attachment.
     */
    public void clearFields() {
        tvattach.setVisibility(View.VISIBLE);
        imgattach.setVisibility(View.GONE);
        imgattach.setImageResource(R.drawable.attach_placeholder);
        rmv.setVisibility(View.GONE);
        details.setText("");
    }

    /**
     * Closes the screen without submitting; the View parameter matches the signature used by click
     * handlers.
     */
    public void arrow(View view) {
        finish();
    }

    private void selectImage() {
        // Choices are matched by their label text, so renaming an item here also requires changing
        // the matching equals checks below.
        final CharSequence[] items = {"Capture Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(NewCrimeActivity.this);
        builder.setTitle("Add Photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Capture Photo")) {
                    // Without an output URI, the camera app returns only a small thumbnail in the
                    // "data" extra, which onCaptureImageResult reads.
                    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else if (items[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void selectVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), SELECT_FILE);
    }

    private void selectVoice() {
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), SELECT_FILE);
    }

    /**
     * Reads the DATA column of the first row; a URI with no such row or column, or a null cursor,
     * gives null.
     */
    public String getPath(Uri uri) {
        // The DATA column is shared by all MediaStore media, so this projection also works for the
        // video and audio URIs passed in by onActivityResult.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // Guards against a missing column (index -1) and an empty result before reading.
        String path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
        cursor.close();
        return path;
    }

    /**
     * Routing example: photo button, then "Choose from Gallery" gives mode "CAM" and code
     * SELECT_FILE, which leads to onSelectFromGalleryResult; the audio button gives "NOCAM" with
     * IsVideo false, which takes the second inner branch.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (select_mode == "CAM") {
            // A cancelled pick (resultCode not OK) leaves the preview and its text unchanged in
            // both modes.
            if (resultCode == RESULT_OK) {
                if (requestCode == SELECT_FILE)
                    onSelectFromGalleryResult(data);
                else if (requestCode == REQUEST_CAMERA)
                    onCaptureImageResult(data);
            }
        }
        else {
            if (requestCode == SELECT_FILE && resultCode == RESULT_OK) {
                // Both branches do the same work, so video and audio attachments currently look
                // identical in the preview.
                if (IsVideo) {
                    tvattach.setVisibility(View.GONE);
                    imgattach.setVisibility(View.VISIBLE);
                    rmv.setVisibility(View.VISIBLE);
                    Uri selectedImageUri = data.getData();
                    this.filepath = getPath(selectedImageUri);
                    // The decoded bitmap is overwritten by the drawable set three lines below, so
                    // after a video or audio pick the preview always ends up showing that
                    // drawable.
                    Bitmap bitmap = BitmapFactory.decodeFile(this.filepath);
                    imgattach.setImageBitmap(bitmap);
                    tvattach.setText(filepath);
                    // This drawable is what insertFeedCamera later rasterises and uploads, rather
                    // than the picked file's contents.
                    imgattach.setImageDrawable(getResources().getDrawable(R.drawable.notification_template_icon_bg));
                }
                else {
                    tvattach.setVisibility(View.GONE);
                    imgattach.setVisibility(View.VISIBLE);
                    rmv.setVisibility(View.VISIBLE);
                    Uri selectedImageUri = data.getData();
                    this.filepath = getPath(selectedImageUri);
                    Bitmap bitmap = BitmapFactory.decodeFile(this.filepath);
                    imgattach.setImageBitmap(bitmap);
                    tvattach.setText(filepath);
                    imgattach.setImageDrawable(getResources().getDrawable(R.drawable.notification_template_icon_bg));
                }
            }
        }
    }

    private void onCaptureImageResult(Intent data) {
        // Reads the thumbnail bitmap from the result extras.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The thumbnail is compressed to JPEG at quality 90 for the file copy; the preview below
        // uses the bitmap itself.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        long ts = System.currentTimeMillis();
        // The file name is the current millisecond timestamp, e.g. 1234567890123 gives
        // 1234567890123.jpg, written at the root of external storage.
        String NewName = ts + ".jpg";
        File destination = new File(Environment.getExternalStorageDirectory(),
                NewName);
        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int width = 400;
        int height = 500;
        // Stretched to a fixed 400×500, regardless of the thumbnail's aspect ratio.
        thumbnail = Bitmap.createScaledBitmap(thumbnail, width, height, true);
        tvattach.setVisibility(View.GONE);
        imgattach.setVisibility(View.VISIBLE);
        rmv.setVisibility(View.VISIBLE);
        imgattach.setImageBitmap(thumbnail);
    }

    private void onSelectFromGalleryResult(Intent data) {
        Uri selectedImageUri = data.getData();
        Bitmap bm = null;
        String selectedImagePath = getPath(selectedImageUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass decodes no pixels and only fills outWidth and
        // outHeight.
        bm = BitmapFactory.decodeFile(selectedImagePath, options);
        final int REQUIRED_SIZE = 200;
        // Pick the largest power-of-two sample size that keeps both sides at least REQUIRED_SIZE
        int scale = 1;
        // Example: a 1600×1200 image goes scale 1→2 (800, 600 ≥ 200), then 2→4 (400, 300 ≥ 200),
        // then stops since 1200/4/2 = 150 < 200, so scale is 4 and the image decodes to roughly
        // 400×300.
        while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                && options.outHeight / scale / 2 >= REQUIRED_SIZE)
            scale *= 2;
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(selectedImagePath, options);
        // A picture with no local file (one kept in the cloud, say) decodes to nothing: attach none.
        if (bm == null) {
            return;
        }
        int width = 400;
        int height = 500;
        // As with camera shots, the result is forced to 400×500, so every photo is sent at that
        // size.
        bm = Bitmap.createScaledBitmap(bm, width, height, true);
        imgattach.setImageBitmap(bm);
        tvattach.setText(selectedImagePath);
        tvattach.setVisibility(View.GONE);
        imgattach.setVisibility(View.VISIBLE);
        rmv.setVisibility(View.VISIBLE);
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected district is read here but not stored; submit reads the spinner again.
        String item = parent.getItemAtPosition(position).toString();
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void insertFeedCamera() {
        // Only the user's name is sent; the email is read but not used.
        SessionManagement session = new SessionManagement(this);
        session.checkLogin();
        HashMap<String, String> user = session.getUserDetails();
        String name = user.get("name");
        String email = user.get("email");

        String location = districtSpinner.getSelectedItem().toString();
        // Coordinates are always sent as the literal "NONE".
        String lat = "NONE";
        String lon = "NONE";
        String feed = details.getText().toString();
        String crime_category = crimeTypeSpinner.getSelectedItem().toString();
        // Draws whatever drawable the preview holds (a photo, or the placeholder colour after a
        // video or audio pick) into the bitmap that is sent.
        Drawable drawable = imgattach.getDrawable();
        // The current bounds are saved so the ImageView's drawable can be restored after being
        // drawn at bitmap size.
        Rect bounds = drawable.copyBounds();
        // A drawable with no intrinsic size reports -1, which Math.max turns into a 1×1 bitmap
        // instead of an invalid size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        // Base64.DEFAULT wraps lines with newlines.
        img_str = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);


        // A new adapter is built on every submit, so a change to "api.root" takes effect on the
        // next submission.
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("api.root", ROOT_URL))
                .build();

        pd.show();

        // The dialog is dismissed here after five seconds even if the request is still running, so
        // the UI does not stay blocked.
        handler.postDelayed(dismissDialog, 5000);
        NewFeedAPI api = adapter.create(NewFeedAPI.class);

        // Arguments are passed positionally and must follow the order of NewFeedAPI.insertFeed's
        // parameters.
        api.insertFeed(location, lat, lon, name, feed, img_str, crime_category, new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                BufferedReader reader = null;
                String output = "";
                pd.dismiss();

                try {
                    // Only the first line of the body is read, so the server's JSON reply must fit
                    // on one line.
                    reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
                    output = reader.readLine();
                    reader.close();
                    Log.e("OUTPUT", output.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The reply needs a string "message" and a boolean "error"; if either is missing
                // or the body is not JSON, the catch block shows the parser's message instead.
                try {
                    JSONObject json = new JSONObject(output);
                    String message = json.getString("message");
                    boolean error = json.getBoolean("error");
                    if (error) {
                        Crouton.showText(NewCrimeActivity.this, message, Style.ALERT);
                    } else {
                        Crouton.showText(NewCrimeActivity.this, message, Style.CONFIRM);
                        Toast.makeText(NewCrimeActivity.this, "Your Report was Submitted", Toast.LENGTH_LONG).show();
                        // The form is cleared only on a reply with error false, so a rejected
                        // report keeps the user's input for another try.
                        clearFields();

                    }
                } catch (JSONException e) {

                    pd.dismiss();
                    Crouton.showText(NewCrimeActivity.this, e.getMessage().toString(), Style.ALERT);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On network or HTTP failure the form is left as it was, and Retrofit's error
                // message is shown.
                pd.dismiss();

                Crouton.showText(NewCrimeActivity.this, "Retrotest " + error.getMessage().toString(), Style.ALERT);
                Log.e("retrofit", error.toString());
            }
        });
    }


    /**
     * Shows a non-cancellable, horizontally centred dialog whose only content is an image, which
     * show() sets spinning.
     */
    private class TransparentProgressDialog extends Dialog {

        private ImageView iv;

        public TransparentProgressDialog(Context context, int resourceIdOfImage) {
            super(context, R.style.TransparentProgressDialog);
            WindowManager.LayoutParams wlmp = getWindow().getAttributes();
            wlmp.gravity = Gravity.CENTER_HORIZONTAL;
            getWindow().setAttributes(wlmp);
            setTitle(null);
            // Neither the back key nor a touch outside can close it; only dismiss() does, as
            // called from the callbacks and dismissDialog.
            setCancelable(false);
            setOnCancelListener(null);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            iv = new ImageView(context);
            iv.setImageResource(resourceIdOfImage);
            layout.addView(iv, params);
            addContentView(layout, params);
        }

        @Override
        public void show()

        {
            super.show();

            // Rotates about the image centre, one linear turn every 3000 ms, repeating until the
            // dialog closes.
            RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setDuration(3000);
            iv.setAnimation(anim);
            iv.startAnimation(anim);
        }
    }
}

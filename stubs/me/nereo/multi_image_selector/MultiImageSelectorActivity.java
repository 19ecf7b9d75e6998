// Stand-in for MultiImageSelector (me.nereo.multi_image_selector, lovetuzitong's image picker),
// which no registry here serves. The picker screen: lists the device's images (MediaStore, newest
// first) by path, with a "Take a photo" entry first when the camera is asked for. Up to the
// requested count can be ticked and Done returns them. The result is RESULT_OK with a String ArrayList of file paths under EXTRA_RESULT;
// Back returns RESULT_CANCELED.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";

    private static final int REQUEST_CAMERA = 100;

    private final List<String> paths = new ArrayList<>();
    private ListView listView;
    private Button doneButton;
    private int maxCount;
    private boolean showCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);

        List<String> rows = new ArrayList<>();
        if (showCamera) {
            rows.add("Take a photo");
        }
        loadImages();
        rows.addAll(paths);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(this::onRowClicked);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> finishWith(selected()));
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateDoneButton();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "No permission to read images", Toast.LENGTH_SHORT).show();
        }
    }

    private void onRowClicked(AdapterView<?> parent, View view, int position, long id) {
        if (showCamera && position == 0) {
            listView.setItemChecked(0, false);
            if (selected().size() >= maxCount) {
                Toast.makeText(this, "You can choose at most " + maxCount + " images", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (capture.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(capture, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "No camera app", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (listView.isItemChecked(position) && selected().size() > maxCount) {
            listView.setItemChecked(position, false);
            Toast.makeText(this, "You can choose at most " + maxCount + " images", Toast.LENGTH_SHORT).show();
        }
        updateDoneButton();
    }

    private ArrayList<String> selected() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        if (checked == null) {
            return result;
        }
        for (int i = 0; i < checked.size(); i++) {
            int position = checked.keyAt(i);
            if (checked.valueAt(i) && !(showCamera && position == 0)) {
                result.add(paths.get(showCamera ? position - 1 : position));
            }
        }
        return result;
    }

    private void updateDoneButton() {
        doneButton.setText("Done (" + selected().size() + "/" + maxCount + ")");
    }

    private void finishWith(ArrayList<String> result) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }

    /** A photo from the camera app is saved as a JPEG file and returned with the ticked images. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        // This uses the camera app's small preview bitmap from the "data" extra; the real picker
        // passes a file through MediaStore.EXTRA_OUTPUT and returns that full-size photo.
        Object extra = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (!(extra instanceof Bitmap)) {
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            ((Bitmap) extra).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> result = selected();
        result.add(file.getAbsolutePath());
        finishWith(result);
    }
}

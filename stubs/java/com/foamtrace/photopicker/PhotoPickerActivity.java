// Stand-in for the foamtrace photo picker library: the picker screen that PhotoPickerIntent opens.
// A grid of the device's images (from the MediaStore), newest first, optionally led by a camera
// cell; a tap chooses or unchooses a photo, up to the max total. The button at the bottom answers
// RESULT_OK with the chosen paths as the ArrayList<String> extra "select_result"; a photo taken
// with the camera cell is added to the chosen ones and answered at once. Back answers
// RESULT_CANCELED.
package com.foamtrace.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_SELECT_MODEL = "select_model";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_total";
    public static final String EXTRA_SELECTED_PATHS = "selected_paths";
    public static final String EXTRA_RESULT = "select_result";

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PERMISSION = 2;
    private static final int COLUMNS = 3;

    private final ArrayList<String> photos = new ArrayList<String>();
    private ArrayList<String> selected;
    private int maxTotal;
    private boolean showCamera;
    private int cellSize;
    private ImageCaptureManager captureManager;
    private PhotoAdapter adapter;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // EXTRA_SELECT_MODEL is never read, so every picker here works as multiple choice; the
        // library's single mode answers right after one tap.
        maxTotal = intent.getIntExtra(EXTRA_MAX_TOTAL, Integer.MAX_VALUE);
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        ArrayList<String> given = intent.getStringArrayListExtra(EXTRA_SELECTED_PATHS);
        selected = given == null ? new ArrayList<String>() : new ArrayList<String>(given);
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The stub has one flat grid of every image; the library's picker also offers a choice of
        // folder and a preview of the chosen photos.
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    takePhoto();
                } else {
                    toggle(photos.get(showCamera ? position - 1 : position));
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateDoneButton();

        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            loadPhotos();
        }
    }

    /** Paths of the images in the media store, newest first. */
    private void loadPhotos() {
        photos.clear();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    photos.add(path);
                }
            }
        } catch (SecurityException e) {
            // Without the read permission the grid stays empty; the camera cell still works.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxTotal) {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void takePhoto() {
        if (selected.size() >= maxTotal) {
            return;
        }
        try {
            captureManager = new ImageCaptureManager(this);
            startActivityForResult(captureManager.dispatchTakePictureIntent(), REQUEST_CAMERA);
        } catch (IOException e) {
            captureManager = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && captureManager != null
                && new File(captureManager.getCurrentPhotoPath()).exists()) {
            captureManager.galleryAddPic();
            selected.add(captureManager.getCurrentPhotoPath());
            finishWithResult();
        }
    }

    private void updateDoneButton() {
        String count = maxTotal == Integer.MAX_VALUE ? String.valueOf(selected.size())
                : selected.size() + "/" + maxTotal;
        doneButton.setText(getString(android.R.string.ok) + " (" + count + ")");
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<String>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return showCamera && position == 0 ? null : photos.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(PhotoPickerActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            }
            String path = (String) getItem(position);
            if (path == null) {
                Glide.clear(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(android.R.drawable.ic_menu_camera);
                imageView.setBackgroundColor(Color.DKGRAY);
                imageView.setPadding(0, 0, 0, 0);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                boolean chosen = selected.contains(path);
                // A chosen photo sits in a blue frame.
                int frame = chosen ? cellSize / 12 : 0;
                imageView.setPadding(frame, frame, frame, frame);
                imageView.setBackgroundColor(chosen ? Color.rgb(0x33, 0xB5, 0xE5) : Color.TRANSPARENT);
                Glide.with(PhotoPickerActivity.this).load(new File(path)).centerCrop().into(imageView);
            }
            return imageView;
        }
    }
}

/*
 * Builds an embeddable photo grid from which photos are added through a multi-select picker or the
 * camera and are previewed or pruned. imageList is shared by the adapter, the click handler and
 * the result handlers. It ends with the string "add" while fewer than maxPhotoNumber photos are
 * held, and tapping that cell opens a source dialog. The host activity must route its activity
 * results into setResult. Preview results change the list directly; picker and camera results go
 * through a CompressPicturesTask, whose onPostExecute calls setPath to append the compressed paths
 * and redraw.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomGridView;
import net.quavaro.hosting.utils.BitmapUtil;

public class CustomerPhotoPicker4 {

    /**
     * Request codes that setResult switches on; they differ from CustomerPhotoPicker3's, so
     * results for the two pickers can be told apart by requestCode.
     */
    public static final int REQUEST_CAMERA_CODE = 77;
    public static final int REQUEST_PREVIEW_CODE = 88;
    public static final int REQUEST_TAKE_PHOTO = 1004;

    /**
     * Cap on kept photos; at the cap the "add" cell is left out. The constructor always replaces
     * this default.
     */
    private int maxPhotoNumber = 9;
    private Activity activity;
    private CustomGridView gridView;
    private View view;
    /**
     * Pixel side of each square cell, set in initView and used by the adapter when it inflates a
     * cell.
     */
    private int columnWidth;

    public GridPhotoAdapter adapter;
    public ImageCaptureManager captureManager;
    /**
     * Dimension resource ids that initView converts to pixels and subtracts, summed, from the
     * screen width.
     */
    private int[] parentPaddingsAndMargins;
    /**
     * Ordered photo paths, ending with "add" while room remains; the adapter and every handler
     * read this same field.
     */
    private ArrayList<String> imageList = new ArrayList<String>();

    /**
     * initView uses activity and parentPaddingsAndMargins, so both are assigned before it is
     * called.
     */
    public CustomerPhotoPicker4(Activity activity, int maxPhotoNumber, int... parentPaddingAndMargin) {
        this.maxPhotoNumber = maxPhotoNumber;
        this.activity = activity;
        this.parentPaddingsAndMargins = parentPaddingAndMargin;
        view = LayoutInflater.from(activity).inflate(R.layout.photopicker_view, null);
        gridView = (CustomGridView) view.findViewById(R.id.gridView);
        initView();
    }

    /**
     * Takes the given list itself, not a copy, and redraws; without a trailing "add", no cell
     * opens the source dialog.
     */
    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list with its marker; setResult and setPath modify it in place.
     */
    public ArrayList<String> getImageList() {
        return imageList;
    }

    public GridPhotoAdapter getAdapter() {
        return adapter;
    }

    private void initView() {
        // Whole inches of screen width, raised to at least 4: 720 px at 320 dpi gives 2, so the
        // grid has 4 columns.
        int cols = activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().densityDpi;
        if (cols < 4) {
            cols = 4;
        }
        gridView.setNumColumns(cols);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int paddingWith = 0;
        for (int i = 0; i < parentPaddingsAndMargins.length; i++) {
            paddingWith += activity.getResources().getDimensionPixelOffset(parentPaddingsAndMargins[i]);
        }
        int columnSpace = activity.getResources().getDimensionPixelOffset(R.dimen.space_size);
        // Example: 1440 px wide, 80 px of padding, 12 px gaps and 4 columns give (1440 - 80 - 36)
        // / 4 = 331 px per cell.
        columnWidth = (screenWidth - paddingWith - (cols - 1) * columnSpace) / cols;
        imageList.clear();
        // "add" marks the placeholder cell that opens the picker dialog
        imageList.add("add");
        // The adapter depends on imageList and columnWidth, which are set just above.
        adapter = new GridPhotoAdapter(activity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The lookup uses the list current at click time; the "add" cell opens the dialog,
                // and any photo opens the preview at its index.
                if ("add".equals(imageList.get(i))) {
                    showDialog();
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(activity);
                    intent.setCurrentItem(i);
                    // The preview receives real paths only, so the trailing "add" is removed from
                    // a copy. Since "add" is last, i is unchanged.
                    ArrayList<String> previewPaths = new ArrayList<String>(imageList);
                    if ("add".equals(previewPaths.get(previewPaths.size() - 1))) {
                        previewPaths.remove(previewPaths.size() - 1);
                    }
                    intent.setPhotoPaths(previewPaths);
                    // The preview's result comes back through setResult as REQUEST_PREVIEW_CODE.
                    activity.startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });
    }

    /**
     * Each button dismisses the dialog first; album then calls gallery(), camera calls camera(),
     * and cancel only closes it.
     */
    private void showDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(activity).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.layout_take_pic_dialog);
        window.setWindowAnimations(R.style.mystyle);
        Button albumButton = (Button) window.findViewById(R.id.select_photo_btn);
        Button takephoto = (Button) window.findViewById(R.id.take_photo_btn);
        Button cancelButton = (Button) window.findViewById(R.id.cancel_btn);
        window.findViewById(R.id.line);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                gallery();
            }
        });
        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                camera();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * The manager is kept after its first creation, because setResult reads its current photo path
     * once the camera returns. If preparing the capture throws IOException, a short toast is shown
     * and no activity starts.
     */
    private void camera() {
        try {
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(activity);
            }
            Intent intent = captureManager.dispatchTakePictureIntent();
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (IOException e) {
            Toast.makeText(activity, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Adapter backed by the outer imageList, so the "add" marker counts as a cell.
     */
    class GridPhotoAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private RequestManager mGlideRequestManager;
        private Context context;

        public GridPhotoAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            mGlideRequestManager = Glide.with(context);
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int i) {
            return imageList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ImageView imageView;
            // A fresh cell is inflated, sized to columnWidth square and tagged with its ImageView;
            // a recycled cell reuses the tagged view and its size.
            if (view == null) {
                view = inflater.inflate(R.layout.item_image, null);
                imageView = (ImageView) view.findViewById(R.id.imageView);
                view.setTag(imageView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, columnWidth);
                imageView.setLayoutParams(params);
            } else {
                imageView = (ImageView) view.getTag();
            }
            // The marker loads a drawable resource and any other entry loads as a file path, both
            // with the same placeholder and error image.
            if ("add".equals(imageList.get(i))) {
                mGlideRequestManager
                        .load(R.mipmap.deliveryorderdetai_add_default)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.5f)
                        .centerCrop()
                        .placeholder(R.mipmap.deliveryorderdetail_defaltpic)
                        .error(R.mipmap.deliveryorderdetail_defaltpic)
                        .into(imageView);
            } else {
                mGlideRequestManager
                        .load(imageList.get(i))
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.5f)
                        .centerCrop()
                        .placeholder(R.mipmap.deliveryorderdetail_defaltpic)
                        .error(R.mipmap.deliveryorderdetail_defaltpic)
                        .into(imageView);
            }
            return view;
        }
    }

    /**
     * The host calls this from onActivityResult. The picker and preview codes need non-null data,
     * because its extras are read directly. New images from the picker or camera are compressed in
     * the background before they are shown, while preview results apply at once.
     */
    public void setResult(int requestCode, Intent data) {
        ArrayList<String> photos = getImageList();
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                // The picker's selected paths become Files, compressed in order by the task.
                ArrayList<String> results = data.getStringArrayListExtra("select_result");
                ArrayList<File> files = new ArrayList<File>();
                for (int i = 0; i < results.size(); i++) {
                    File file = new File(results.get(i));
                    files.add(file);
                }
                CompressPicturesTask task1 = new CompressPicturesTask(REQUEST_CAMERA_CODE, files);
                task1.execute("");
                break;
            case REQUEST_PREVIEW_CODE:
                ArrayList<String> previewResult = data.getStringArrayListExtra("preview_result");
                if (!photos.isEmpty() && "add".equals(photos.get(photos.size() - 1))) {
                    photos.remove(photos.size() - 1);
                }
                // With "add" dropped, a result no longer than the current list replaces it, and a
                // longer one is appended.
                if (previewResult.size() <= photos.size()) {
                    photos.clear();
                }
                // Example: [a, b, c, add] with [a, c] returned drops "add", is cleared because 2
                // <= 3, and becomes [a, c], then [a, c, add].
                photos.addAll(previewResult);
                // The marker returns only below the cap: a cap of 2 with two photos leaves no
                // "add" cell.
                if (photos.size() < maxPhotoNumber) {
                    photos.add("add");
                }
                setImageList(photos);
                break;
            case REQUEST_TAKE_PHOTO:
                // This is skipped unless camera() created the manager and it holds a photo path.
                if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                    captureManager.galleryAddPic();
                    ArrayList<File> cameraFiles = new ArrayList<File>();
                    cameraFiles.add(new File(captureManager.getCurrentPhotoPath()));
                    CompressPicturesTask task = new CompressPicturesTask(REQUEST_TAKE_PHOTO, cameraFiles);
                    task.execute("");
                }
                break;
        }
    }

    /**
     * Background compression for picker and camera files: doInBackground fills path off the main
     * thread, and onPostExecute passes it to setPath on the main thread.
     */
    class CompressPicturesTask extends AsyncTask {

        private int tag;
        /**
         * Files to compress; for the camera tag only the first is read.
         */
        private ArrayList<File> file;
        /**
         * Results of BitmapUtil.compressImageAndSave, written in doInBackground and read in
         * onPostExecute.
         */
        private ArrayList<String> path;

        public CompressPicturesTask(int tag, ArrayList<File> file) {
            this.tag = tag;
            this.file = file;
            path = new ArrayList<String>();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            if (tag == REQUEST_TAKE_PHOTO) {
                path.clear();
                // A missing camera file leaves path empty, so setPath adds no photo.
                if (file != null && file.get(0).exists()) {
                    path.add(BitmapUtil.compressImageAndSave(activity, file.get(0).getPath(), false));
                }
            } else if (tag == REQUEST_CAMERA_CODE) {
                path.clear();
                for (int i = 0; i < file.size(); i++) {
                    path.add(BitmapUtil.compressImageAndSave(activity, file.get(i).getPath(), false));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // AsyncTask calls this on the main thread, where the list and adapter can be updated.
            setPath(tag, path);
            super.onPostExecute(o);
        }
    }


    /**
     * Appends the compressed paths to imageList in place and redraws the grid via setImageList.
     */
    private void setPath(int tag, ArrayList<String> path) {
        ArrayList<String> photos = getImageList();
        switch (tag) {
            // gallery() leaves the trailing "add" in place, so it is removed before appending.
            case REQUEST_CAMERA_CODE:
                if ("add".equals(photos.get(photos.size() - 1))) {
                    photos.remove(photos.size() - 1);
                }
                if (path != null) {
                    photos.addAll(path);
                }
                if (photos.size() < maxPhotoNumber) {
                    photos.add("add");
                }
                setImageList(photos);
                break;
            // The trailing entry, the "add" cell that led to the camera, is removed, the new path
            // is added, and the marker returns below the cap. With a cap of 9, [a, add] becomes
            // [a, new, add].
            case REQUEST_TAKE_PHOTO:
                ArrayList<String> paths = new ArrayList<String>();
                paths.addAll(path);
                photos.remove(photos.size() - 1);
                photos.addAll(paths);
                if (photos.size() < maxPhotoNumber) {
                    photos.add("add");
                }
                setImageList(photos);
                break;
        }
    }

    /**
     * Starts the multi-select picker with a camera tile and no pre-selection; its result reaches
     * setResult as REQUEST_CAMERA_CODE.
     */
    private void gallery() {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        // The trailing "add" stays until the result is handled, so it is not counted.
        // Slots left: a limit of 9 with 5 photos allows 4 more.
        intent.setMaxTotal(maxPhotoNumber - (imageList.size() - 1));
        intent.setSelectedPaths(new ArrayList<String>());
        activity.startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    /**
     * Root view holding the grid, for the host to place in its layout.
     */
    public View getView() {
        return view;
    }
}

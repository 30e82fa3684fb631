/*
 * Builds a grid of photo thumbnails that the host activity embeds through getView, ending with an
 * "add" tile while fewer than maxPhotoNumber photos are held. Tapping the tile opens a dialog that
 * starts either a multi-select gallery picker or the camera, and tapping a photo opens a preview
 * of all photos. The host must forward the request code and intent from its onActivityResult to
 * setResult. setResult applies preview edits at once, but compresses new files on a background
 * task whose onPostExecute merges the results through setPath. imageList is the one list shared by
 * the adapter, the click handler and these merge steps.
 */
package net.quavaro.hosting.common;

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

/**
 * 选择，拍摄图片，预览
 */
public class CustomerPhotoPicker {
    /**
     * Root inflated from photopicker_view, returned by getView so the host can place it in its own
     * layout.
     */
    private View view;
    private CustomGridView gridView;
    public GridPhotoAdapter adapter;
    private Activity activity;
    /**
     * Request codes given to startActivityForResult; setResult dispatches on them, so the host
     * must pass on the same code it receives in onActivityResult.
     */
    public static final int REQUEST_CAMERA_CODE = 11;
    public static final int REQUEST_PREVIEW_CODE = 22;
    public final static int REQUEST_TAKE_PHOTO = 1001;//拍摄图片

    /**
     * Paths of chosen photos, with the literal string "add" as a sentinel for the add tile, kept
     * as the last entry while there is room; the adapter and click handler index this list
     * directly.
     */
    private ArrayList<String> imageList = new ArrayList<String>();
    /**
     * Created lazily by camera() and kept so setResult can read the path of the photo just taken.
     */
    public ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Side length in pixels of each square cell, computed once in initView and applied to every
     * new cell.
     */
    private int columnWidth;
    /**
     * Dimension resource ids whose pixel sizes are subtracted from the screen width when sizing
     * cells.
     */
    private int[] parentPaddingsAndMargins;//上级的间隙
    private int maxPhotoNumber = 9;
    /**
     * Drawable for the add tile; -1, which the second constructor leaves in place, selects the
     * built-in add icon.
     */
    private int defaultCameraIamge = -1;//默认图标

    /**
     * camera_bt is the drawable for the add tile, and the varargs are dimension resource ids, not
     * pixel values.
     */
    public CustomerPhotoPicker(int camera_bt, Activity activity, int maxPhotoNumber, int... parentPaddingAndMargin) {
        this.maxPhotoNumber = maxPhotoNumber;
        this.activity = activity;
        defaultCameraIamge = camera_bt;
        this.parentPaddingsAndMargins = parentPaddingAndMargin;
        view = LayoutInflater.from(activity).inflate(R.layout.photopicker_view, null);
        gridView = (CustomGridView) view.findViewById(R.id.gridView);
        // initView reads gridView and parentPaddingsAndMargins, so it has to run after the
        // assignments above.
        initView();

    }

    public CustomerPhotoPicker(Activity activity, int maxPhotoNumber, int... parentPaddingAndMargin) {
        this.maxPhotoNumber = maxPhotoNumber;
        this.activity = activity;
        this.parentPaddingsAndMargins = parentPaddingAndMargin;
        view = LayoutInflater.from(activity).inflate(R.layout.photopicker_view, null);
        gridView = (CustomGridView) view.findViewById(R.id.gridView);
        initView();

    }

    /**
     * Replaces the list the adapter reads and redraws the grid; the add tile appears only if the
     * new list holds the "add" sentinel.
     */
    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in the grid at the
     * next notifyDataSetChanged.
     */
    public ArrayList<String> getImageList() {
        return this.imageList;
    }

    public GridPhotoAdapter getAdapter() {
        return adapter;
    }

    private void initView() {
        // The column count is the screen width in whole inches, raised to at least 4; for example,
        // 1080 px at 480 dpi gives 2, which becomes 4.
        int column = activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics()
                .densityDpi;
        if (column < 4) {
            column = 4;
        }
        gridView.setNumColumns(column);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int paddingWith = 0;
        for (int i = 0; i < parentPaddingsAndMargins.length; i++) {
            paddingWith += activity.getResources().getDimensionPixelOffset(parentPaddingsAndMargins[i]);
        }
        int columnSpace = activity.getResources().getDimensionPixelOffset(R.dimen.space_size);
        // For example, a width of 1080 px, 60 px of parent padding, 10 px spacing and 4 columns
        // give (1080 - 60 - 30) / 4 = 247 px per cell, with integer division dropping the
        // remainder.
        columnWidth = (screenWidth - paddingWith - ((column - 1) * columnSpace)) / column;
        // Every picker starts with only the add tile, so whatever the list held before is
        // discarded.
        imageList.clear();
        imageList.add("add");
        adapter = new GridPhotoAdapter(activity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if ("add".equals(imageList.get(i))) {

                    showDialog();

                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(activity);
                    // The tapped position is also valid in the trimmed list, because the add tile
                    // is only ever last and never opens a preview.
                    intent.setCurrentItem(i);
                    // Drops the trailing add entry from a copy so the preview receives only real
                    // paths.
                    ArrayList<String> previewPaths = new ArrayList<String>(imageList);
                    if ("add".equals(previewPaths.get(previewPaths.size() - 1))) {
                        previewPaths.remove(previewPaths.size() - 1);
                    }
                    intent.setPhotoPaths(previewPaths);
                    // The preview's edited list comes back through setResult under
                    // REQUEST_PREVIEW_CODE.
                    activity.startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });

    }

    /**
     * 弹出选择框
     */
    private void showDialog() {

        // The dialog is shown before its window content is set, so the dialog's own layout,
        // installed on first show, does not overwrite the custom one.
        final AlertDialog dlg = new AlertDialog.Builder(activity).create();
        dlg.show();

        Window window = dlg.getWindow();
        window.setContentView(R.layout.layout_take_pic_dialog);
        window.setWindowAnimations(R.style.mystyle); // 添加动画
        Button album = (Button) window.findViewById(R.id.select_photo_btn);
        Button takephoto = (Button) window.findViewById(R.id.take_photo_btn);
        Button cancelButton = (Button) window.findViewById(R.id.cancel_btn);
        window.findViewById(R.id.line);


        // Each choice dismisses the dialog before starting the next activity.
        album.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                gallery();
            }
        });
        takephoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                camera();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });


    }

    /**
     * 拍照获取图片
     */
    private void camera() {
        try {
            // Reusing the manager keeps the same instance whose photo path setResult reads after
            // the camera returns.
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(activity);
            }
            // If dispatchTakePictureIntent throws IOException, control ends in the catch with a
            // toast and no activity is started.
            Intent intent = captureManager.dispatchTakePictureIntent();
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);

        } catch (IOException e) {
            Toast.makeText(activity, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Takes no result code, so the caller decides which results reach it. The preview and gallery
     * branches read extras from data and need it non-null. Preview edits are applied at once,
     * while new camera or gallery files are compressed first and reach the list later through
     * setPath.
     */
    public void setResult(int requestCode, Intent data) {
        ArrayList<File> files = null;
        ArrayList<String> resultList = getImageList();

        switch (requestCode) {

            case REQUEST_PREVIEW_CODE://预览返回
                ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                // Example with a max of 9: [a, b, c, add] and a preview result [a, c] become [a,
                // b, c], are cleared because 2 <= 3, and end as [a, c, add]. A result longer than
                // the current list is appended rather than replacing it.
                if (!resultList.isEmpty() && "add".equals(resultList.get(resultList.size() - 1))) {
                    resultList.remove(resultList.size() - 1);
                }
                if (ListExtra.size() <= resultList.size()) {
                    resultList.clear();
                }
                resultList.addAll(ListExtra);
                if (resultList.size() < maxPhotoNumber) {
                    resultList.add("add");
                }
                setImageList(resultList);
                break;
            case REQUEST_TAKE_PHOTO://拍摄返回

                // Nothing happens if no manager exists or it holds no current photo path.
                if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                    // The original capture is passed to galleryAddPic before compression starts.
                    captureManager.galleryAddPic();
                    files = new ArrayList<File>();
                    File temp = new File(captureManager.getCurrentPhotoPath());
                    files.add(temp);
                    CompressPicturesTask task3 = new CompressPicturesTask(REQUEST_TAKE_PHOTO, files);
                    // doInBackground ignores its arguments, so the empty string only satisfies
                    // execute.
                    task3.execute("");
                }
                break;
            case REQUEST_CAMERA_CODE:
                // Each selected path is wrapped in a File so the compression task can process it.
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                files = new ArrayList<File>();
                for (int i = 0; i < list.size(); i++) {
                    File temp = new File(list.get(i));
                    files.add(temp);
                }
                CompressPicturesTask task2 = new CompressPicturesTask(REQUEST_CAMERA_CODE, files);
                task2.execute("");

                break;
            default:
                break;
        }
    }

    /**
     * Runs on the UI thread from onPostExecute. For a gallery result, a trailing add entry is
     * dropped before appending. For a camera result, the last entry is dropped
     * before appending. For example, with a max of 9, three photos plus add and one new shot give
     * four photos plus add.
     */
    private void setPath(int flag, ArrayList<String> ImgList) {
        ArrayList<String> imagList = getImageList();
        switch (flag) {
            case REQUEST_CAMERA_CODE:
                if (!imagList.isEmpty() && "add".equals(imagList.get(imagList.size() - 1))) {
                    imagList.remove(imagList.size() - 1);
                }
                if (ImgList != null) {

                    imagList.addAll(ImgList);
                }
                // The add tile comes back only while there are fewer than maxPhotoNumber entries;
                // reaching the max leaves no tile.
                if (imagList.size() < maxPhotoNumber) {
                    imagList.add("add");
                }
                //拼接图片
                setImageList(imagList);
                break;
            case REQUEST_TAKE_PHOTO:
                ArrayList<String> tempPath = new ArrayList<String>();
                tempPath.addAll(ImgList);
                imagList.remove(imagList.size() - 1);
                imagList.addAll(tempPath);
                if (imagList.size() < maxPhotoNumber) {
                    imagList.add("add");
                }
                setImageList(imagList);
                break;
            default:
                break;

        }
    }

    /**
     * 调用手机相册选取照片
     */
    private void gallery() {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        //图片选择器中未添加  需求添加"add"后去掉
        int chosenCount = imageList.size() - 1;

        // For example, with a max of 9, [p1, p2, add] counts as 2 and the picker allows 7
        // more.
        intent.setMaxTotal(maxPhotoNumber - chosenCount);
        // The picker starts with no preselected paths, so it returns only new picks and setPath
        // appends them.
        intent.setSelectedPaths(new ArrayList<String>());
        activity.startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }



    public View getView() {
        return view;
    }

    /**
     * Reads the enclosing imageList directly, one cell per entry, so the grid shows the list as of
     * the latest notifyDataSetChanged.
     */
    class GridPhotoAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private RequestManager mGlideRequestManager;

        public GridPhotoAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            // One Glide request manager built from the context serves every cell.
            this.mGlideRequestManager = Glide.with(context);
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
        public View getView(int position, View view, ViewGroup viewGroup) {

            ImageView imageView;
            // New cells get the square columnWidth size and keep their ImageView in the tag;
            // recycled cells reuse both.
            if (view == null) {
                view = inflater.inflate(R.layout.item_image, null);
                imageView = (ImageView) view.findViewById(R.id.imageView);
                view.setTag(imageView);

                imageView.setLayoutParams(
                        new LinearLayout.LayoutParams(columnWidth, columnWidth));
            } else {
                imageView = (ImageView) view.getTag();
            }
            if ("add".equals(imageList.get(position))) {

                // -1 means no custom add drawable was given, so the built-in add icon is shown.
                if (defaultCameraIamge == -1) {
                    mGlideRequestManager
                            .load(R.mipmap.deliveryorderdetai_add_default)
                            .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(0.5f)
                            .centerCrop()
                            .placeholder(R.mipmap.deliveryorderdetail_defaltpic)
                            .error(R.mipmap.deliveryorderdetail_defaltpic)
                            .into(imageView);
                } else {
                    mGlideRequestManager
                            .load(defaultCameraIamge)
                            .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(0.5f)
                            .centerCrop()
                            .placeholder(R.mipmap.deliveryorderdetail_defaltpic)
                            .error(R.mipmap.deliveryorderdetail_defaltpic)
                            .into(imageView);
                }
            } else {
                // Entries other than the sentinel are loaded as file paths, and the default
                // picture covers both the wait and any load error.
                mGlideRequestManager
                        .load(imageList.get(position))
                        .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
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
     * 多线程处理图片压缩
     */
    class CompressPicturesTask extends AsyncTask {
        /**
         * Request code that picks the branch both here and in setPath.
         */
        private int tag;
        private ArrayList<File> file;
        private ArrayList<String> path;

        public CompressPicturesTask(int tag, ArrayList<File> file) {
            this.tag = tag;
            this.file = file;
            this.path = new ArrayList<String>();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            if (tag == REQUEST_TAKE_PHOTO) {
                path.clear();
                // A camera result uses only the first file, and only if it exists; otherwise path
                // stays empty.
                if (file != null && file.get(0).exists()) {
                    path.add(BitmapUtil.compressImageAndSave(activity, file.get(0).getPath(), false));
                }
            } else if (tag == REQUEST_CAMERA_CODE) {
                path.clear();
                for (int i = 0; i < file.size(); i++) {
                    // Paths keep the order of the picker's result, and each entry is whatever
                    // BitmapUtil.compressImageAndSave returns for its source file.
                    path.add(BitmapUtil.compressImageAndSave(activity, file.get(i).getPath(), false));
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            setPath(tag, path);
            super.onPostExecute(o);
        }
    }

}

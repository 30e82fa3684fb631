/*
 * Builds a photo grid that lets the user add images from the gallery or the camera and preview
 * them, keeping the chosen file paths in imageList. setResult and setPath re-append the literal
 * "add" sentinel after the real paths while fewer than maxPhotoNumber entries exist. The adapter
 * draws that sentinel as an add tile and loads every other entry with Glide. Tapping the tile
 * opens a dialog that starts a picker or camera activity for result. The host activity must pass
 * that result to setResult, which compresses new images on a background task and then rewrites
 * imageList on the UI thread through setPath.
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

public class CustomerPhotoPicker2 {

    /**
     * Request codes passed to startActivityForResult. setResult switches on the same values, so
     * the host must pass the request code through unchanged; REQUEST_CAMERA_CODE is the album
     * picker's code, not the camera's.
     */
    public static final int REQUEST_CAMERA_CODE = 33;
    public static final int REQUEST_TAKE_PHOTO = 1002;
    public static final int REQUEST_PREVIEW_CODE = 44;

    private Activity activity;
    private View view;
    private CustomGridView gridView;
    /**
     * Shared by the adapter, the item click listener, gallery, setResult and setPath; entries are
     * file paths plus the "add" sentinel.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private int maxPhotoNumber = 9;
    /**
     * Pixel size of each square tile, computed once in initView and read by the adapter when it
     * inflates a cell.
     */
    private int columnWidth;
    public GridPhotoAdapter adapter;
    public ImageCaptureManager captureManager;
    /**
     * -1 means no custom add-tile image, so the adapter falls back to its built-in drawable.
     */
    private int defaultCameraIamge = -1;

    /**
     * Dimension resource ids whose pixel values are summed and subtracted from the screen width
     * before the tiles are sized.
     */
    private int[] parentPaddingsAndMargins;

    /**
     * Like the other constructor but also takes a drawable for the add tile; initView must run
     * after view and gridView are set, because it configures gridView.
     */
    public CustomerPhotoPicker2(int defaultCameraIamge, Activity activity, int maxPhotoNumber,
                                int... parentPaddingAndMargin) {
        this.maxPhotoNumber = maxPhotoNumber;
        this.activity = activity;
        this.defaultCameraIamge = defaultCameraIamge;
        parentPaddingsAndMargins = parentPaddingAndMargin;
        this.view = LayoutInflater.from(activity).inflate(R.layout.photopicker_view, null);
        gridView = (CustomGridView) view.findViewById(R.id.gridView);
        initView();
    }

    public CustomerPhotoPicker2(Activity activity, int maxPhotoNumber, int... parentPaddingAndMargin) {
        this.maxPhotoNumber = maxPhotoNumber;
        this.activity = activity;
        parentPaddingsAndMargins = parentPaddingAndMargin;
        this.view = LayoutInflater.from(activity).inflate(R.layout.photopicker_view, null);
        gridView = (CustomGridView) view.findViewById(R.id.gridView);
        initView();
    }

    /**
     * Callers in this class pass the same list they just edited, so the notify call alone
     * refreshes the grid.
     */
    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
        adapter.notifyDataSetChanged();
    }

    public ArrayList<String> getImageList() {
        return this.imageList;
    }

    public GridPhotoAdapter getAdapter() {
        return this.adapter;
    }

    private void initView() {

        //根据屏幕信息计算每列宽度
        int columnSpace = activity.getResources().getDimensionPixelOffset(R.dimen.space_size);
        // Screen width in pixels divided by dpi is roughly the width in inches; for example 1080 /
        // 480 gives 2, which is raised to the minimum of 4 columns.
        int columnNumber = activity.getResources().getDisplayMetrics().widthPixels
                / activity.getResources().getDisplayMetrics().densityDpi;
        if (columnNumber < 4) {
            columnNumber = 4;
        }
        gridView.setNumColumns(columnNumber);

        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        int paddingWith = 0;
        for (int i = 0; i < parentPaddingsAndMargins.length; i++) {
            paddingWith += activity.getResources().getDimensionPixelOffset(parentPaddingsAndMargins[i]);
        }

        // Example: a 1080 px screen, 60 px of parent padding, 10 px spacing and 4 columns give
        // (1080 - 60 - 3 * 10) / 4 = 247 px, since integer division drops the remainder.
        columnWidth = (widthPixels - paddingWith - (columnNumber - 1) * columnSpace) / columnNumber;


        // A new picker therefore starts with only the add tile.
        imageList.clear();//清理图片数据
        imageList.add("add");
        adapter = new GridPhotoAdapter(activity);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                if ("add".equals(imageList.get(i))) {  // 点击＋添加按钮
                    showDialog(); // 弹出相机或相册选择框对话框
                } else {
                    //启动图片预览页面
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(activity);
                    // The tapped index matches the preview index because this class only ever
                    // appends the sentinel after the real photos.
                    intent.setCurrentItem(i);
                    // 把+号的view排除
                    ArrayList<String> previewPaths = new ArrayList<String>(imageList);
                    if ("add".equals(previewPaths.get(previewPaths.size() - 1))) {
                        previewPaths.remove(previewPaths.size() - 1);
                    }
                    intent.setPhotoPaths(previewPaths);
                    activity.startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });
    }

    private void showDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(activity).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口里的内容,编辑框、按钮之类。需要在dlg.show()后面
        window.setContentView(R.layout.layout_take_pic_dialog);
        window.setWindowAnimations(R.style.mystyle); // 添加动画

        Button albumButton = (Button) window.findViewById(R.id.select_photo_btn);
        Button takephoto = (Button) window.findViewById(R.id.take_photo_btn);
        Button cancelButton = (Button) window.findViewById(R.id.cancel_btn);
        View line = (View) window.findViewById(R.id.line);
        albumButton.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /*
         * 拍照
         */
    private void camera() {
        try {
            // Created once and kept, because setResult reads its current photo path when the
            // camera returns.
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(activity);
            }
            Intent intent = captureManager.dispatchTakePictureIntent();
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (IOException e) {
            // dispatchTakePictureIntent throws IOException when it cannot set up the capture; the
            // user sees a message and no activity starts.
            Toast.makeText(activity, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    // 拍照和相册选择照片之后的返回值进行处理
    public void setResult(int requestCode, Intent data) {
        //刷新图片
        ArrayList<String> photos = getImageList();
        // photos is the live imageList, so the edits below change the grid's data directly.
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:               //相册选择
                // Each selected path is wrapped in a File and compressed off the UI thread;
                // imageList changes only when the task finishes.
                ArrayList<String> list1 = data.getStringArrayListExtra("select_result");
                ArrayList<File> files = new ArrayList<File>();
                for (int i = 0; i < list1.size(); i++) {
                    File file = new File(list1.get(i));
                    files.add(file);
                }
                CustomerPhotoPicker2.CompressPicturesTask task1 = new CustomerPhotoPicker2.CompressPicturesTask(REQUEST_CAMERA_CODE, files);
                task1.execute("");
                break;
            case REQUEST_TAKE_PHOTO:               //从相机里面返回
                // Skips the result when this instance has no capture manager or no photo path to
                // read back.
                if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                    captureManager.galleryAddPic();
                    ArrayList<File> files1 = new ArrayList<File>();
                    files1.add(new File(captureManager.getCurrentPhotoPath()));
                    CustomerPhotoPicker2.CompressPicturesTask task = new CustomerPhotoPicker2.CompressPicturesTask(REQUEST_TAKE_PHOTO, files1);
                    task.execute("");
                }
                break;
            case REQUEST_PREVIEW_CODE:
                ArrayList<String> list = data.getStringArrayListExtra("preview_result");
                // With [a, b, c, add] and a preview result of [a, c], the sentinel is dropped, 2
                // <= 3 clears the list, and it becomes [a, c, add]; a result longer than the
                // current list is appended without clearing.
                if (!photos.isEmpty() && "add".equals(photos.get(photos.size() - 1))) {
                    photos.remove(photos.size() - 1);
                }
                if (list.size() <= photos.size()) {
                    photos.clear();
                }
                photos.addAll(list);
                // 添加+号
                if (photos.size() < maxPhotoNumber) {
                    photos.add("add");
                }
                setImageList(photos);
                break;
        }
    }

    /**
     * Runs on the UI thread after compression. For both the album and the camera, the trailing
     * sentinel is removed here.
     */
    private void setPath(int tag, ArrayList<String> path) {
        ArrayList<String> photos = getImageList();
        switch (tag) {
            case REQUEST_CAMERA_CODE:
                if (!photos.isEmpty() && "add".equals(photos.get(photos.size() - 1))) {
                    photos.remove(photos.size() - 1);
                }
                // A null path list adds nothing but still restores the sentinel.
                if (path != null) {
                    photos.addAll(path);
                }
                // 添加+号
                if (photos.size() < maxPhotoNumber) {
                    photos.add("add");
                }
                setImageList(photos);
                break;
            case REQUEST_TAKE_PHOTO:
                ArrayList<String> paths = new ArrayList<String>();
                paths.addAll(path);
                photos.remove(photos.size() - 1);
                photos.addAll(paths);
                // 添加+号
                if (photos.size() < maxPhotoNumber) {
                    photos.add("add");
                }
                setImageList(photos);
                break;
        }
    }

    /*
         * 选择相册
         */
    private void gallery() {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        // MULTI allows several images per pick, and setShowCarema also offers a camera tile inside
        // the picker.
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        // The trailing "add" tile is not counted so the limit counts only real photos. For example,
        // [a, b, add] counts as 2, and the picker allows 9 - 2 = 7 more.
        int photoCount = imageList.size() - 1;
        intent.setMaxTotal(maxPhotoNumber - photoCount);
        // No paths are marked as already selected, so the picker returns only new choices, which
        // setPath appends.
        intent.setSelectedPaths(new ArrayList<String>());
        activity.startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    public View getView() {
        return this.view;
    }


    /**
     * 图片适配器类
     */
    class GridPhotoAdapter extends BaseAdapter {

        // 填充数据
        private LayoutInflater inflater;
        private Context context;
        private RequestManager mGlideRequestManager;

        public GridPhotoAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            // Glide.with ties these image loads to the lifecycle of the host activity.
            this.mGlideRequestManager = Glide.with(context);
        }

        @Override
        public int getCount() {
            // The count includes the add tile, so the grid has one cell per entry.
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ImageView iv;
            // The ImageView is stored as the tag so recycled cells skip findViewById; layout
            // params are set only on inflation, since columnWidth stays fixed after initView.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_image, null);
                iv = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(iv);

                //根据屏幕像素转换成自适应机型的变量
                //计算宽度使用绝对数字
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(columnWidth, columnWidth);
                iv.setLayoutParams(lp);
            } else {
                iv = (ImageView) convertView.getTag();
            }

            if ("add".equals(imageList.get(position))) {
                // -1 selects the built-in add icon; any other value is loaded as the caller's
                // drawable resource.
                if (defaultCameraIamge == -1) {
                    mGlideRequestManager
                            .load(R.mipmap.deliveryorderdetai_add_default)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(0.5f)
                            .centerCrop()
                            .placeholder(R.mipmap.deliveryorderdetail_defaltpic)
                            .error(R.mipmap.deliveryorderdetail_defaltpic)
                            .into(iv);
                } else {
                    mGlideRequestManager
                            .load(defaultCameraIamge)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(0.5f)
                            .centerCrop()
                            .placeholder(R.mipmap.deliveryorderdetail_defaltpic)
                            .error(R.mipmap.deliveryorderdetail_defaltpic)
                            .into(iv);
                }
            } else {
                // thumbnail(0.5f) shows a half-size load first, and the default picture covers
                // both loading and failure.
                mGlideRequestManager
                        .load(imageList.get(position))
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.5f)
                        .centerCrop()
                        .placeholder(R.mipmap.deliveryorderdetail_defaltpic)
                        .error(R.mipmap.deliveryorderdetail_defaltpic)
                        .into(iv);
            }
            return convertView;
        }
    }


    /********************
     * 图片压缩开始
     ********************/
    class CompressPicturesTask extends AsyncTask {

        /**
         * Carries the request code, which chooses the branch in doInBackground and in setPath.
         */
        private int tag;
        private ArrayList<File> file;
        private ArrayList<String> path;

        public CompressPicturesTask(int position, ArrayList<File> file) {
            this.tag = position;
            this.file = file;
            this.path = new ArrayList<String>();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // For the camera only the first file is compressed, and only if it exists, so a
            // missing capture leaves path empty.
            if (this.tag == REQUEST_TAKE_PHOTO) {//对照相的图片进行处理
                path.clear();
                if (file != null) {
                    if (file.get(0).exists()) {
                        path.add(BitmapUtil.compressImageAndSave(activity, file.get(0).getPath(), false));
                    }
                }
            } else if (this.tag == REQUEST_CAMERA_CODE) {//对相册选中的图片进行处理
                path.clear();
                // Album files are compressed without an existence check, and the output paths keep
                // the selection order.
                for (int i = 0; i < file.size(); i++) {
                    path.add(BitmapUtil.compressImageAndSave(activity, file.get(i).getPath(), false));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            //压缩完后刷新界面
            setPath(tag, path);
            super.onPostExecute(o);
        }
    }
    /********************
     * 图片压缩结束
     ********************/

}

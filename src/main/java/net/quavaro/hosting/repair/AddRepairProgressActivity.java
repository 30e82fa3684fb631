/*
 * Records one progress entry for a repair or cleaning job and sends it to the server. onCreate
 * reads the job id and type, sets the labels for that type, and shows the cost and picture
 * sections only while the "finished" radio button is checked. Photos come from the album picker or
 * the camera. onActivityResult queues each file in imgListA through addBitmap, which starts a
 * background compression task, and resetImage then moves the queued paths into imgList, which the
 * picture adapter shows. save checks the input and uploads up to three images with the form
 * fields, then returns result code 7 carrying the server response.
 */
package net.quavaro.hosting.repair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.AdapterPic;
import net.quavaro.hosting.entity.AlbumEntity;
import net.quavaro.hosting.getalbum.GetAlbumActivity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.repair.Bean.AddRepairProgressResult;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.BitmapUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.ProcessProfilePhotoTask;
import net.quavaro.hosting.view.ComHeader;

/**
 * 添加维修进展
 */

public class AddRepairProgressActivity extends ActivityBase {
    /**
     * The view fields below are filled by ButterKnife.bind(this) in onCreate and stay null until
     * then, so nothing may touch them before that call.
     */
    @BindView(R.id.header)
    ComHeader header;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.progress_edit)
    EditText progressEdit;
    @BindView(R.id.doing_rb)
    RadioButton doingRb;
    @BindView(R.id.finish_rb)
    RadioButton finishRb;
    @BindView(R.id.status_rg)
    RadioGroup statusRg;
    @BindView(R.id.cost_receive_renter_et)
    EditText costReceiveRenterEt;
    @BindView(R.id.cost_buy_parts_et)
    EditText costBuyPartsEt;
    @BindView(R.id.cost_container)
    LinearLayout costContainer;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.picture_container)
    LinearLayout pictureContainer;
    @BindView(R.id.input_person_tv)
    TextView inputPersonTv;
    @BindView(R.id.input_person_container)
    RelativeLayout inputPersonContainer;
    @BindView(R.id.hint_repair_cost)
    TextView hintRepairCost;
    @BindView(R.id.hint_pic)
    TextView hintPic;
    @BindView(R.id.cost_part_container)
    LinearLayout costPartContainer;

    /**
     * Shows imgList with an add tile and delete buttons, and is capped at imgLimit pictures.
     */
    AdapterPic picAdapter;

    /**
     * Only the exact value "maintain" selects the repair labels in onCreate; any other value, null
     * included, selects the cleaning labels.
     */
    private String maintainTypeStatus;//维修进展还是保洁进展

    /**
     * The id is stored as "maintainManId" and read back in onCreate into repairId, which save
     * sends as the "mid" field.
     */
    public static void launch(Activity context, String maintainManId, String maintainTypeStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("maintainManId", maintainManId);
        bundle.putString("maintainTypeStatus", maintainTypeStatus);
        ActUtil.add_activity(context, AddRepairProgressActivity.class, bundle, 1, true, 7);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_repair_progress);
        ButterKnife.bind(this);

        // getStringExtra returns null when the extra is absent, and that null replaces the ""
        // default of repairId.
        repairId = getIntent().getStringExtra("maintainManId");
        maintainTypeStatus = getIntent().getStringExtra("maintainTypeStatus");

        // The title given here is replaced below by the type-specific title; the header's save
        // button is the only path into save().
        header.init(this, "添加维修进展", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // The change listener only fires on later changes, so this call applies the visibility for
        // whatever button the layout checks at start.
        seletedFinish(R.id.finish_rb == statusRg.getCheckedRadioButtonId());
        statusRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                seletedFinish(checkedId == R.id.finish_rb);
            }
        });

        timeTv.setText(Ctime.getDateToString2(System.currentTimeMillis()));
        picAdapter = new AdapterPic(this, imgList, R.mipmap.image_defalt_task, new AdapterPic.AddListener() {
            @Override
            public void addPic() {
                addpic();
            }
        }, new AdapterPic.DeleteListener() {
            @Override
            public void deleted(int position) {
                imgList.remove(position);
                picAdapter.notifyDataSetChanged();
            }
        }, imgLimit);
        picAdapter.setRecycleView(picRv, imgLimit);

        // The repair branch hides the input-person row and shows the parts-cost field. The
        // cleaning branch shows the current user's real name and hides the parts-cost field, so
        // feeParts stays 0 unless that field already holds text.
        if ("maintain".equals(maintainTypeStatus)) {
            inputPersonContainer.setVisibility(View.GONE);

            hintRepairCost.setText("维修费用");
            hintPic.setText("维修完成图片");
            costPartContainer.setVisibility(View.VISIBLE);

            header.setTitle("添加维修进展");
            doingRb.setText("维修还未做完，继续努力中...");
            finishRb.setText("维修已经做完，我要交差啦");
        } else {
            inputPersonContainer.setVisibility(View.VISIBLE);
            inputPersonTv.setText(Find_User_Company_Utils.FindUser().getRealname());

            hintRepairCost.setText("收取费用");
            hintPic.setText("保洁完成图片");
            costPartContainer.setVisibility(View.GONE);

            header.setTitle("添加保洁进展");
            doingRb.setText("保洁还未做完，继续努力中...");
            finishRb.setText("保洁已经做完，我要交差啦");
        }

    }

    /**
     * Costs and pictures only matter for a finished job: save reads the cost fields and requires
     * pictures only when finish_rb is checked, and these sections are shown in exactly that case.
     */
    private void seletedFinish(boolean isFinish) {
        if (isFinish) {
            costContainer.setVisibility(View.VISIBLE);
            pictureContainer.setVisibility(View.VISIBLE);
        } else {
            costContainer.setVisibility(View.GONE);
            pictureContainer.setVisibility(View.GONE);
        }
    }

    private String repairId = "";
    /**
     * Upper bound on pictures; gallery() asks the picker for imgLimit minus the pictures already
     * chosen, so with 1 chosen the picker allows 2.
     */
    private final int imgLimit = 3;
    /**
     * Paths currently shown in the picture list; the delete callback removes from it and save
     * builds its upload from it.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Entries added since the last resetImage; gallery() hands it to the picker as the
     * already-chosen list, and resetImage empties it after copying its paths.
     */
    private ArrayList<AlbumEntity> imgListA = new ArrayList<>();

    //拍照上传或相册
    public final int PHOTO_REQUEST_GALLERY = 91;
    /**
     * The two request codes tell onActivityResult whether the result came from the album picker or
     * from the camera.
     */
    public final int PHOTO_REQUEST_CAMERA = 92;
    private File tempFile;//指向相机图的file
    private String photo_file_name;//未进行压缩的照片名
    private File photoDir;
    /**
     * Set to true by the first onActivityResult and never reset, then passed to every later
     * compression task.
     */
    boolean isTakePic = false;

    /**
     * Shows a bottom dialog with album, camera and cancel buttons; each button dismisses the
     * dialog first. The window content is set after show(), because the dialog builds its default
     * content when first shown.
     */
    private void addpic() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.layout_take_pic_dialog);
        window.setWindowAnimations(R.style.mystyle);

        Button albumButton = (Button) window.findViewById(R.id.select_photo_btn);
        Button takephoto = (Button) window.findViewById(R.id.take_photo_btn);
        Button cancelButton = (Button) window.findViewById(R.id.cancel_btn);
        window.findViewById(R.id.line);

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

    /**
     * Passes the remaining slot count and the pending entries to the picker, whose result returns
     * under PHOTO_REQUEST_GALLERY.
     */
    public void gallery() {
        Bundle bundle = new Bundle();
        bundle.putInt("max", imgLimit - imgList.size());
        bundle.putSerializable("alreadyChooseArr", imgListA);
        ActUtil.add_activity(this, GetAlbumActivity.class, bundle, 6, true, PHOTO_REQUEST_GALLERY);
    }

    /**
     * Builds a timestamp-named .jpg in the cache "taskphoto" folder and passes it as EXTRA_OUTPUT,
     * so the camera writes the full-size image to tempFile. onActivityResult reads that file back.
     */
    public void camera() {
        photoDir = new File(App.CACHE + "taskphoto/");
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photo_file_name = "" + System.currentTimeMillis();
        tempFile = new File(photoDir, photo_file_name + ".jpg");
        Clog.log("测试拍照储存文件位置" + App.CACHE + "taskphoto/图片名字" + photo_file_name + ".jpg");
        Uri uri = Uri.fromFile(tempFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
        Clog.log("startActivityForResult" + PHOTO_REQUEST_CAMERA);
    }

    /**
     * Any result first sets isTakePic. A gallery result with no data returns before resetImage.
     * The camera case runs whatever the resultCode; if the shot was cancelled the file does not
     * exist, addBitmap skips it, and resetImage finds nothing new.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Clog.log("测试onActivityResultresultcode" + resultCode + "requestCode" + requestCode);
        isTakePic = true;
        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY:
                Clog.log("gallery return");
                if (null != data) {
                    // The picker returns its chosen AlbumEntity list under "imgResult"; each path
                    // is wrapped in a File and queued.
                    ArrayList<AlbumEntity> resultArr = (ArrayList<AlbumEntity>) data.getExtras().getSerializable("imgResult");
                    for (int i = 0; i < resultArr.size(); i++) {
                        AlbumEntity tmpEntity = resultArr.get(i);
                        File tmpF = new File(tmpEntity.getPath());
                        addBitmap(tmpF);
                        Clog.log("gallery path:" + tmpEntity.getPath());
                    }
                } else {
                    return;
                }
                break;
            case PHOTO_REQUEST_CAMERA:
                addBitmap(tempFile);
                break;
        }
        resetImage();
    }

    /**
     * A missing file is only logged. An existing one is queued as a not-yet-loaded entity, and its
     * compression starts right away on a background task.
     */
    public void addBitmap(File file) {
        if (!file.exists()) {
            Clog.log("----------------测试文件不存在");
        } else {
            AlbumEntity aEntity = new AlbumEntity();
            aEntity.setPath(file.getAbsolutePath());
            aEntity.setImgLoaded(false);
            aEntity.setLoading(true);
            imgListA.add(aEntity);
            processPhoto(file, aEntity);
        }
    }

    /**
     * The copy runs only while imgList holds at most imgLimit paths. Each path is inserted at
     * index 0, so the newest pick shows first and a batch comes out reversed: with imgList [X] and
     * pending [A, B], the result is [B, A, X]. When the check fails, the pending list is kept for
     * the next call.
     */
    public void resetImage() {
        if (imgList.size() < imgLimit + 1) {
            for (int i = 0; i < imgListA.size(); i++) {
                imgList.add(0, imgListA.get(i).getPath());//测试方便选择图库之后展示在第一个而不是最后一个
            }
            picAdapter.notifyDataSetChanged();
            imgListA.clear();
        }

    }

    /**
     * Thumbnails keyed by the path of the saved compressed file; only processPhoto writes to it.
     */
    private HashMap bitmapArr = new HashMap<String, Bitmap>();

    /**
     * The task's result arrives in onPostExecute. A null bitmap leaves the entity marked as
     * loading. Otherwise the bitmap is saved to a new file, the original is recycled, the entity
     * is pointed at the saved file, and a 100dp thumbnail is cached in bitmapArr.
     */
    public void processPhoto(File fileName, AlbumEntity cont) {
        ProcessProfilePhotoTask task = new ProcessProfilePhotoTask(isTakePic) {
            @Override
            protected void onPostExecute(Bitmap result) {
                if (null != result) {
                    synchronized (this) {
                        File tmpf = BitmapUtil.saveBitmap(result, 20);
                        // The pixels are already written to tmpf and the bitmap is not used again,
                        // so its memory can be freed at once.
                        if (!result.isRecycled()) {
                            result.recycle();
                            Clog.log("回收原图");
                        }
                        cont.setPath(tmpf.getAbsolutePath());
                        try {
                            Bitmap bitmap = BitmapUtil.createThumbnailBitmap(Uri.fromFile(tmpf),
                                    CtransUtil.dp2px(AddRepairProgressActivity.this, 100.0F), AddRepairProgressActivity.this);
                            // getByteCount()/1024 gives whole kilobytes by integer division; 40000
                            // bytes logs 39.
                            Clog.log("压缩图片大小：" + bitmap.getByteCount() / 1024);
                            bitmapArr.put(cont.getPath(), bitmap);
                        } catch (NullPointerException e) {
                            Clog.log("bitmap format error");
                        }
                    }
                    cont.setImgLoaded(true);
                    cont.setLoading(false);
                }
            }
        };
        task.execute(fileName);
    }

    /**
     * 提交 保存
     */
    private void save() {
        // Checks run in order: empty progress text, then no status chosen (-1 means no button in
        // the group is checked). Each failure shows a toast and sends nothing.
        String progressContent = progressEdit.getText().toString().trim();
        File[] files = null;
        String[] filestrs = null;

        if (TextUtils.isEmpty(progressContent)) {
            Ctoast.show("请填写维修进展", Toast.LENGTH_LONG);
        } else if (statusRg.getCheckedRadioButtonId() == -1) {
            Ctoast.show("请选择维修进展状态", Toast.LENGTH_LONG);
        } else {
            long costRenter = 0;
            long costParts = 0;

            if (statusRg.getCheckedRadioButtonId() == R.id.finish_rb) {
                // An empty cost field counts as 0. Text that is not a whole number makes
                // Long.parseLong throw NumberFormatException, and nothing here catches it.
                if (!TextUtils.isEmpty(costReceiveRenterEt.getText().toString().trim()))
                    costRenter = Long.parseLong(costReceiveRenterEt.getText().toString().trim());
                if (!TextUtils.isEmpty(costBuyPartsEt.getText().toString().trim()))
                    costParts = Long.parseLong(costBuyPartsEt.getText().toString().trim());

                // A finished entry needs at least one picture. Only the first three paths of
                // imgList are uploaded, as parts imgMemo1 to imgMemo3; two pictures give parts
                // imgMemo1 and imgMemo2. For an unfinished entry, files and filestrs stay null and
                // both costs stay 0.
                if (imgList.size() <= 0) {
                    Ctoast.show("至少上传1张维修的图片", Toast.LENGTH_LONG);
                    return;
                } else if (imgList.size() > 3) {
                    files = new File[3];
                    filestrs = new String[3];
                    for (int i = 0; i < 3; i++) {
                        files[i] = new File(imgList.get(i));
                        filestrs[i] = "imgMemo" + (i + 1);
                    }
                } else {
                    files = new File[imgList.size()];
                    filestrs = new String[imgList.size()];
                    for (int i = 0; i < imgList.size(); i++) {
                        files[i] = new File(imgList.get(i));
                        filestrs[i] = "imgMemo" + (i + 1);
                    }
                }
            }
            // The loading dialog shown here is dismissed in both callbacks, so it stays up until
            // the request ends either way.
            loadingShow.show();
            // Each value in the String array sits at the same position as its field name in the
            // list after it: user id, progress text, job id, current time in milliseconds, tenant
            // fee, parts fee, and maintainType 1 for finished or 0 otherwise.
            new BaseRequest<AddRepairProgressResult>()
                    .sendFile(new TypeToken<AddRepairProgressResult>() {
                              }, Config.ADD_WEIXIU_PROGRESS, "",
                            new BaseRequest.ResultCallback<AddRepairProgressResult>() {
                                @Override
                                public void onError(String e) {
                                    loadingShow.dismiss();
                                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onResult(AddRepairProgressResult result) {
                                    loadingShow.dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("result", result);
                                    // The caller gets result code 7, with the parsed response
                                    // under "result", before this screen closes.
                                    setResult(7, intent);
                                    finish();
                                }
                            }, files, filestrs, new String[]{Find_User_Company_Utils.FindUser().getUserid(),
                    progressContent,
                    repairId, System.currentTimeMillis() + "",
                    costRenter + "", costParts + "",
                    statusRg.getCheckedRadioButtonId() == R.id.finish_rb ? 1 + "" : 0 + ""
            }, "userid",
                    "remark",
                    "mid",
                    "endtime1",
                    "feeTenant",
                    "feeParts",
                    "maintainType");
        }

    }


}

/*
 * Builds and edits a handover record for a room: four item lists, an infrastructure checklist, a
 * cleanliness choice, a remark and up to four photos, all posted to the server as one order.
 * onCreate reads the launch extras and calls either initNew, which fetches defaults for a new
 * order, or getEditMsg, which loads an existing one. Both replies go to callbacks that clear and
 * rebuild the same shared lists and view groups. Photos flow from the chooser dialog through
 * onActivityResult, addBitmap and processPhoto into energyList once pendingPhotoCount drops to
 * zero. postAction joins the rows into comma lists, uploads them with the photo files and, on
 * success, opens the detail screen and closes this one.
 */
package net.quavaro.hosting.whole;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.entity.AlbumEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.getalbum.GetAlbumActivity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.BitmapUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.DownLoadUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnDownLoadCompleteListener;
import net.quavaro.hosting.utils.ProcessProfilePhotoTask;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.whole.Bean.Bean_SaveDelivery;
import net.quavaro.hosting.whole.deliveryorder.Activity_Delivery_NewThing;
import net.quavaro.hosting.whole.deliveryorder.Activity_Whole_DeliveryOrderDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Reads the extras "tenantsid", "isEdit", "type", "tenantsname", "houseId" and "roomid", plus
 * "oderid" when editing. It reports back with result code 7 and a "result" extra: "ok" after a
 * successful save and an empty string when the user leaves with back.
 */
public class Whole_Electronic_delivery_oder_Activity extends ActivityBase {
    // 引用view
    @BindView(R.id.delivery_energypic_rv)
    RecyclerView deliveryEnergypicRv;
    /**
     * This text is made visible when the photo adapter enters delete mode through its isDelete
     * callback. Tapping it hides it again and calls completeDelete on the adapter, so it only
     * appears while photos can be removed.
     */
    @BindView(R.id.delete_energypic)
    TextView deleteEnergypic;
    /**
     * 调用网络请求所需的变量
     */
    private String type = "", housingid = "", roomid = "", oderid = "";
    /**
     * Set by initNew and getEditMsg just before they post, then read by the onPreStart callbacks
     * for logging. postAction builds its own local map, so what it uploads does not come from this
     * field.
     */
    private HttpParams params;
    /**
     * Chooses the save endpoint and whether the stored ordertextid and odertime are sent. It turns
     * true when the new-order reply reports that an order already exists.
     */
    private boolean isEdit = false;
    private Loading loadView;
    /**
     * Adapter for the checklist. Its cbMap holds one state string per row, keyed by row index, and
     * postAction reads it beside basicArr by the same index.
     */
    private Whole_Delivery_Oder_Adapter adapter;
    /**
     * Names of the checklist rows now shown. basicArrnum holds the matching number code at the
     * same index, so every add or remove has to touch both lists in step.
     */
    private List<String> basicArr;
    /**
     * Containers for the row views of the four item lists. The object behind each child view sits
     * in itemList1 to itemList4, and postAction reads the objects, not the views.
     */
    public LinearLayout group1, group2, group3, group4;
    /**
     * addproup1 to addproup3 and addgroup4 append a blank editable row to their group, and
     * addgroup5 opens the checklist picker. Each delivery_add_new* button opens
     * Activity_Delivery_NewThing for one goods type once the permission check passes.
     */
    public LinearLayout addproup1, addproup2, addproup3, addgroup4, addgroup5,
            delivery_add_newelec, delivery_add_newfur, delivery_add_newlam,
            delivery_add_newother, delivery_add_newbase;
    private CustomInput remark;
    private UserEntity user;
    private RadioGroup rdgroup;
    private TextView tvTime, tvadress;
    /**
     * The now* lists collect item names from a new-order reply. addInfra and addInfra_num are
     * rebuilt each time the checklist picker opens: they hold the labels from basic that are not
     * yet shown, and each label's index in basic as a string.
     */
    private ArrayList<String> nowElecArr = new ArrayList<String>(),
            nowFutArr = new ArrayList<String>(),
            nowLabArr = new ArrayList<String>(),
            nowOtherArr = new ArrayList<String>(),
            addInfra = new ArrayList<String>(),
            addInfra_num = new ArrayList<String>();
    /**
     * Objects behind group1's rows. postAction reads their name, count, broken state, ok state and
     * remark into the TableOne* parameters.
     */
    public ArrayList<Whole_Add_Electrical_Equipment_Item> itemList1 = new ArrayList<Whole_Add_Electrical_Equipment_Item>();
    private ArrayList<Whole_Add_Furniture_Item> itemList2 = new ArrayList<Whole_Add_Furniture_Item>();// 家私
    private ArrayList<Whole_Add_Lab_Item> itemList3 = new ArrayList<Whole_Add_Lab_Item>();// 灯具
    private ArrayList<Whole_Add_Other_Item> itemList4 = new ArrayList<Whole_Add_Other_Item>();// 其它
    private AlertDialog dlg;
    /**
     * The full set of 18 checklist labels the picker can offer. When a user picks one, its index
     * here, turned into a string, becomes that row's number code.
     */
    private static String[] basic = {"灶台有无裂痕", "淘菜盆有无漏水", "下水道是否堵塞", "抽水马桶有无漏水", "抽水马桶外观有无损坏", "厕所水龙头是否漏水",
            "厨房水龙头是否漏水", "淋浴头/管是否漏水", "洗脸池能否蓄水", "窗帘有无烟洞或破损", "橱柜门有无破裂", "橱柜门面板有无起层", "地板有无起翘现象", "地板地砖有无破裂",
            "墙壁有无明显污痕", "墙壁有无钉子眼或不干胶粘过痕迹", "厨房和卫生间门口墙角有无气泡或发霉", "厨房和卫生间墙门口地板有无发霉或起翘"};
    /**
     * clean is sent as "clean". It starts at the first radio choice and changes with the radio
     * group or the edit reply. strore is taken from the server and sent back on save. ordertextid
     * and odertime are filled only by the edit reply and sent only when isEdit is true.
     */
    private String strore = "", id = "", clean = "非常干净", ramdom = "",
            ordertextid = "", odertime = "", tenantsid = "", tenantsname = "";
    private List<String> basicArrnum = new ArrayList<String>();

    /**
     * Local file paths of the photos in the grid, in display order. postAction uploads them as
     * file1, file2 and so on in this same order.
     */
    private ArrayList<String> energyList = new ArrayList<>();

    private Adapter_CheckOut_NewWay energyAdapter;

    /**
     * Number of grid columns. It feeds the cell size in onCreate, the GridLayoutManager span and
     * the custom measure pass.
     */
    private int rowNum = 4;

    /**
     * Photo cap. gallery asks the album for at most this many minus the photos already present,
     * and resetImage only appends while the list is below it.
     */
    private int maxEnergyPic = 4;


    /**
     * The only photo type code used here. picType is set to it before the chooser opens, and
     * resetImage only moves photos when picType matches it.
     */
    private int ENERGY = 0;


    // 当前选择的图片类型，用于多次选择的回调函数中
    private int picType = 0;

    // 将要上传的新照片
    private ArrayList<AlbumEntity> imgListA = new ArrayList<>();

    private ArrayList<String> imgList = new ArrayList<>();

    /**
     * Side length of one square photo cell in pixels, computed once in onCreate and passed to the
     * photo adapter and the grid measure.
     */
    private int width, height;

    /**
     * Request codes that onActivityResult uses to tell album results from camera results. Code
     * 1001 is used separately for the new-item screen.
     */
    public final int PHOTO_REQUEST_GALLERY = 91;
    public final int PHOTO_REQUEST_CAMERA = 92;
    /**
     * The file the camera app is told to write to. camera() sets it and the PHOTO_REQUEST_CAMERA
     * branch reads it, so each capture result refers to the most recent camera() call.
     */
    private File tempFile;
    private File photoDir;

    private String photo_file_name;

    /**
     * The selection returned by the album screen under the extra "imgResult".
     */
    private ArrayList<AlbumEntity> resultArr;

    private ProcessProfilePhotoTask task;

    /**
     * Number of photos queued but not yet processed. addBitmap adds one per queued photo, and each
     * task's onPostExecute subtracts one, even when no bitmap came back. resetImage does nothing
     * while it is above zero. Example: two album picks raise it to 2. After the first finishes it
     * is 1 and nothing moves; after the second it is 0 and both paths are copied.
     */
    private int pendingPhotoCount = 0;

    /**
     * Thumbnail cache keyed by the path of each compressed photo. processPhoto fills it.
     */
    private HashMap bitmapArr = new HashMap<String, Bitmap>();


    /**
     * 函数入口
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters below: the views, adapters and photo grid are set up before either request
        // is sent, because the reply callbacks write into all of them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whole_electronic_delivery_oder_fragment);
        ButterKnife.bind(this);
        // Cell side = (screen width − 2 × padding10 − 2 × padding5 × rowNum) / rowNum. Example,
        // with a 1080 px screen, padding10 of 30 px and padding5 of 15 px: 1080 − 60 − 120 = 900,
        // and 900 / 4 = 225 px per cell.
        width = height = (int) ((getResources().getDisplayMetrics().widthPixels -
                getResources().getDimension(R.dimen.padding10) * 2 -
                getResources().getDimension(R.dimen.padding5) * 2 * rowNum) / rowNum);
        // The extras bundle has to be present. Every branch below reads from it, and a null bundle
        // would throw at the first getString.
        Bundle bundle = getIntent().getExtras();
        tenantsid = bundle.getString("tenantsid");
        // Supplies the userid sent by initNew and postAction and the companyid sent by getEditMsg.
        user = Find_User_Company_Utils.FindUser();
        ramdom = RandomUtils.random32();
        // Progress dialog shown when a request starts. The reply callbacks hide it, and onDestroy
        // dismisses it.
        loadView = new Loading(this, R.style.HoloNotice);


        // 界面绑定和设置
        CustomHeightListView listView = (CustomHeightListView) findViewById(R.id.listview);
        tvadress = (TextView) findViewById(R.id.adress);
        tvTime = (TextView) findViewById(R.id.time);
        group1 = (LinearLayout) findViewById(R.id.group1);
        addproup1 = (LinearLayout) findViewById(R.id.addgroup1);
        group2 = (LinearLayout) findViewById(R.id.group2);
        addproup2 = (LinearLayout) findViewById(R.id.addgroup2);
        group3 = (LinearLayout) findViewById(R.id.group3);
        addproup3 = (LinearLayout) findViewById(R.id.addgroup3);
        group4 = (LinearLayout) findViewById(R.id.group4);
        addgroup5 = (LinearLayout) findViewById(R.id.addgroup5);
        delivery_add_newelec = (LinearLayout) findViewById(R.id.delivery_add_newelec);
        delivery_add_newfur = (LinearLayout) findViewById(R.id.delivery_add_newfur);
        delivery_add_newlam = (LinearLayout) findViewById(R.id.delivery_add_newlam);
        delivery_add_newother = (LinearLayout) findViewById(R.id.delivery_add_newother);
        delivery_add_newbase = (LinearLayout) findViewById(R.id.delivery_add_newbase);
        delivery_add_newelec.setOnClickListener(clicked);
        delivery_add_newfur.setOnClickListener(clicked);
        delivery_add_newlam.setOnClickListener(clicked);
        delivery_add_newother.setOnClickListener(clicked);
        delivery_add_newbase.setOnClickListener(clicked);
        addgroup4 = (LinearLayout) findViewById(R.id.addgroup4);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview);
        ImageView backbtn = (ImageView) findViewById(R.id.backbtn);
        TextView okbtn = (TextView) findViewById(R.id.okbtn);

        rdgroup = (RadioGroup) findViewById(R.id.rdgroup);
        remark = (CustomInput) findViewById(R.id.allremark);

        // 设置监听
        scrollView.scrollTo(10, 10);
        addproup1.setOnClickListener(clicked);
        addproup2.setOnClickListener(clicked);
        addproup3.setOnClickListener(clicked);
        addgroup4.setOnClickListener(clicked);
        addgroup5.setOnClickListener(clicked);
        backbtn.setOnClickListener(clicked);
        okbtn.setOnClickListener(clicked);
        // The groups start empty. Rows appear only from a server reply or the add buttons.
        group1.removeAllViews();
        group2.removeAllViews();
        group3.removeAllViews();
        group4.removeAllViews();
        // Starts empty. The checklist rows come from the "basic" or "tableForeList" array of a
        // server reply, or from the picker.
        basicArr = new ArrayList<String>();
        for (int k = 0; k < basic.length; k++) {
        }
        adapter = new Whole_Delivery_Oder_Adapter(basicArr);
        // A row's delete removes the entry at the same position from both parallel lists, so names
        // and number codes stay paired by index.
        adapter.setOnDeleteClickListener(new Whole_Delivery_Oder_Adapter.OnDeleteClickListener() {

            @Override
            public void onDel(int position) {
                basicArr.remove(position);
                basicArrnum.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);
        // Maps the checked button to the text sent as "clean": btn1, btn2 and btn3 each set their
        // own value, and any other id leaves the current value.
        rdgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn1:
                        clean = "非常干净";
                        break;
                    case R.id.btn2:
                        clean = "干净";
                        break;
                    case R.id.btn3:
                        clean = "不干净";
                        break;
                    default:
                        break;
                }
            }

        });

        // Done before the requests below, because the edit reply clears energyList and calls
        // notifyDataSetChanged on energyAdapter.
        initEnergyPicRecycler();
        // Ends photo delete mode: hides this button and tells the adapter to finish deleting.
        deleteEnergypic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteEnergypic.setVisibility(View.GONE);
                energyAdapter.completeDelete();
            }
        });


        // Both branches read the same extras. The new-order branch checks the first cleanliness
        // button and calls initNew. The edit branch also reads "oderid" and calls getEditMsg,
        // whose reply sets the radio choice itself.
        if (bundle.getBoolean("isEdit") == false) {
            type = bundle.getString("type");
            tenantsname = bundle.getString("tenantsname", "");
            housingid = bundle.getString("houseId");
            roomid = bundle.getString("roomid");
            rdgroup.check(R.id.btn1);
            isEdit = bundle.getBoolean("isEdit");
            Clog.log("新增" + housingid + "***");
            Clog.log("新增" + roomid + "***");
            initNew();
        } else {
            type = bundle.getString("type");
            tenantsname = bundle.getString("tenantsname", "");
            housingid = bundle.getString("houseId");
            roomid = bundle.getString("roomid");
            oderid = bundle.getString("oderid");
            isEdit = bundle.getBoolean("isEdit");
            Clog.log("修改" + housingid + "***");
            Clog.log("修改" + roomid + "***");
            getEditMsg();
        }

        // Tapping anywhere on a checklist row toggles that row's checkbox through the ViewHolder
        // the adapter stored as the row's tag.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long arg3) {
                Whole_Delivery_Oder_Adapter.ViewHolder holder = (Whole_Delivery_Oder_Adapter.ViewHolder) view.getTag();
                holder.checkBox.toggle();
            }
        });
    }

    /**
     * The photo adapter gets the shared energyList, the cell size and the column count. Its
     * callbacks show the delete button, remove the path at the given position and refresh, or set
     * picType and open the chooser. setMax caps the grid at maxEnergyPic.
     */
    private void initEnergyPicRecycler() {
        energyAdapter = new Adapter_CheckOut_NewWay(this, energyList,
                true, true, height, width, rowNum, R.mipmap.add_pic_4,
                new Adapter_CheckOut_NewWay.OnItemDelete() {
                    @Override
                    public void isDelete(boolean isDleete) {
                        deleteEnergypic.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void deleted(int position) {
                        energyList.remove(position);
                        energyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void addPic() {
                        picType = ENERGY;
                        addPicLoc(ENERGY);
                    }
                });
        energyAdapter.setMax(maxEnergyPic);
        deliveryEnergypicRv.setAdapter(energyAdapter);
        deliveryEnergypicRv.setLayoutManager(getManager());
    }


    /**
     * Replaces the measured size so the grid reports a fixed height. The width is (cell + 2 ×
     * padding5) × rowNum, and the height is the sum of the row heights found by the loop below.
     */
    private GridLayoutManager getManager() {
        return new GridLayoutManager(this, rowNum) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                int measuredWidth = width;
                int measuredHeight = height;
                int myMeasureHeight = 0;
                // Sums one child height per grid row: only positions where i % rowNum == 0 are
                // measured. The loop visits every adapter position. Example with rowNum 4
                // and 6 items: positions 0 to 5 are visited, rows start at 0 and 4, so two heights
                // are added.
                for (int i = 0, count = state.getItemCount(); i < count; i++) {
                    // Each position is fetched from the recycler and then recycled, whether or not
                    // it starts a row, so the measure pass hands every view back for reuse.
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        if (i % rowNum == 0) {
                            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                                    getPaddingLeft() + getPaddingRight(), p.width);
                            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                                    getPaddingTop() + getPaddingBottom(), p.height);
                            view.measure(childWidthSpec, childHeightSpec);
                            myMeasureHeight += view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        }
                        recycler.recycleView(view);
                    }
                }
                // Example, with a 225 px cell and padding5 of 15 px: (225 + 30) × 4 = 1020 px
                // wide.
                setMeasuredDimension((int) ((measuredWidth + getResources().getDimension(R.dimen.padding5) * 2) * rowNum),
                        myMeasureHeight);
            }
        };
    }


    /**
     * Shows a bottom dialog with album, camera and cancel buttons, and each button dismisses it
     * first. Only the album path receives type. The camera path relies on picType having been set
     * before this call.
     */
    private void addPicLoc(final int type) {

        dlg = new AlertDialog.Builder(this).create();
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
                gallery(type);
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
     * Tells the album screen how many more photos fit and which photos are already queued. The
     * result returns to onActivityResult under PHOTO_REQUEST_GALLERY. Example: with 1 photo in
     * energyList, max is 4 − 1 = 3.
     */
    public void gallery(int type) {
        Bundle bundle = new Bundle();
        if (type == ENERGY) {
            // 如果是能源就需要
            bundle.putInt("max", (maxEnergyPic - energyList.size()));
        }
        bundle.putSerializable("alreadyChooseArr", imgListA);
        ActUtil.add_activity(this, GetAlbumActivity.class, bundle, 6, true, PHOTO_REQUEST_GALLERY);
    }

    /**
     * Creates the cache folder if missing and names the output file after the current time in
     * milliseconds. It then starts the capture activity with EXTRA_OUTPUT pointing at that file.
     * mkdir creates only the last folder level, so App.CACHE itself has to exist already.
     */
    public void camera() {
        // 创建目录
        photoDir = new File(App.CACHE + "taskphoto/");
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        // 创建Intent对象
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 获取当前系统时间，用作文件名
        photo_file_name = "" + System.currentTimeMillis();
        // 命名拍照后的图片名
        tempFile = new File(photoDir, photo_file_name + ".jpg");
        // 传递图片的URL
        Uri uri = Uri.fromFile(tempFile);
        // 给intent添加额外信息
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }


    /**
     * A missing file, such as a cancelled capture, is only logged and leaves the counter alone.
     * Otherwise the photo is queued in imgListA as loading, and the counter goes up before the
     * task starts, so resetImage waits for this photo.
     */
    public void addBitmap(File file) {
        // 处理照片耗时较长，先存入arrayList中等待后续处理
        if (!file.exists()) {
            Clog.log("----------------测试文件不存在");
        } else {
            AlbumEntity aEntity = new AlbumEntity();
            aEntity.setPath(file.getAbsolutePath());
            aEntity.setImgLoaded(false);
            aEntity.setLoading(true);
            imgListA.add(aEntity);
            pendingPhotoCount++;
            processPhoto(file, aEntity);
        }
    }

    /**
     * The result handler saves the decoded bitmap through BitmapUtil.saveBitmap with 20 and
     * recycles the original. It then repoints the queued entry at the saved file and caches a
     * thumbnail of 100 dp. If the bitmap is null, the entry keeps its original path and loading
     * flags, but the counter is still lowered.
     */
    public void processPhoto(File fileName, final AlbumEntity cont) {
        task = new ProcessProfilePhotoTask(true) {
            @Override
            protected void onPostExecute(Bitmap result) {
                if (result != null) {
                    synchronized (this) {
                        File tmpf = BitmapUtil.saveBitmap(result, 20);
                        if (!result.isRecycled()) {
                            result.recycle();
                        }
                        // The entry now refers to the saved copy, so the path copied into
                        // energyList, and later uploaded, is this file and not the picked one.
                        cont.setPath(tmpf.getAbsolutePath());
                        try {
                            Bitmap bitmap = BitmapUtil.createThumbnailBitmap(Uri.fromFile(tmpf),
                                    CtransUtil.dp2px(Whole_Electronic_delivery_oder_Activity.this, 100), Whole_Electronic_delivery_oder_Activity.this);
                            // If building the thumbnail throws a NullPointerException, the photo
                            // is still used, just without a cached thumbnail.
                            bitmapArr.put(cont.getPath(), bitmap);
                        } catch (NullPointerException npe) {
                            // 空指针引用，不更新缩略图缓存
                        }
                    }
                    cont.setImgLoaded(true);
                    cont.setLoading(false);
                }
                // Lowered on both paths, so the last task to finish always triggers the copy in
                // resetImage.
                pendingPhotoCount--;
                resetImage();
            }
        };
        task.execute(fileName);
    }

    /**
     * Runs only when no photo is pending. It then appends every queued path to energyList if the
     * list is below the cap and clears the queue. Example: 3 photos shown and 1 queued gives 3 <
     * 4, so the queued path is added, making 4. If the list is already full, the queue stays as it
     * is and is passed back as alreadyChooseArr on the next album call.
     */
    public void resetImage() {
        if (pendingPhotoCount > 0) {
            return;
        }
        //检测拍摄或相册类型
        if (picType == ENERGY) {
            if (energyList.size() < maxEnergyPic) {
                for (int i = 0; i < imgListA.size(); i++) {
                    energyList.add((imgListA.get(i).getPath()));
                }
                energyAdapter.notifyDataSetChanged();
                imgListA.clear();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 网络请求回调
     */
    private HttpCallBack postBackNew = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            // Reads the params field, so initNew must set it before posting, which it does.
            Clog.log("start:" + App.siteUrl + "appDeliverOrderController/TextOrde_New.action?"
                    + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("交割单信息：" + t);
            App.getInstance().electronicArr.clear();
            App.getInstance().furnitureArr.clear();
            App.getInstance().labArr.clear();
            App.getInstance().otherArr.clear();
            nowElecArr.clear();
            nowFutArr.clear();
            nowLabArr.clear();
            nowOtherArr.clear();
            itemList1.clear();
            itemList2.clear();
            itemList3.clear();
            itemList4.clear();
            group1.removeAllViews();
            group2.removeAllViews();
            group3.removeAllViews();
            group4.removeAllViews();
            try {
                JSONObject object = new JSONObject(t);
                // Status "second" means an order already exists for this context. The code
                // switches to edit mode with the returned orderid and reloads through getEditMsg,
                // whose reply fills the form.
                if (object != null && object.optString("status") != null
                        && object.optString("status").equals("second")) {
                    // 直接修改交割单
                    JSONObject objectResult = object.getJSONObject("result");
                    oderid = objectResult.optString("orderid");
                    isEdit = true;
                    getEditMsg();
                } else if (object != null && object.optString("status") != null
                        && object.optString("status").equals("first")) {
                    // Status "first": the four "*Select" arrays fill the App-wide choice lists,
                    // and the "New*" arrays become pre-filled rows.
                    JSONObject result = object.getJSONObject("result");
                    JSONArray elecArr = result.optJSONArray("tableOneSelect");
                    for (int i = 0; i < elecArr.length(); i++) {
                        String str = elecArr.optString(i);
                        App.getInstance().electronicArr.add(str);
                    }
                    JSONArray fArr = result.optJSONArray("tableTowSelect");
                    for (int i = 0; i < fArr.length(); i++) {
                        String str = fArr.optString(i);
                        App.getInstance().furnitureArr.add(str);
                    }
                    JSONArray labArr = result.optJSONArray("tableThreeSelect");
                    for (int i = 0; i < labArr.length(); i++) {
                        String str = labArr.optString(i);
                        App.getInstance().labArr.add(str);
                    }
                    JSONArray otherArr = result.optJSONArray("tableFiveSelect");
                    for (int i = 0; i < otherArr.length(); i++) {
                        String str = otherArr.optString(i);
                        App.getInstance().otherArr.add(str);
                        Clog.log("=====" + str);
                    }
                    // Rebuilds the checklist from "basic". Every row gets the state "0" in cbMap,
                    // so postAction finds a value at each index.
                    JSONArray basicArr2 = result.optJSONArray("basic");
                    basicArr.clear();
                    basicArrnum.clear();
                    for (int i = 0; i < basicArr2.length(); i++) {
                        JSONObject job = basicArr2.getJSONObject(i);
                        basicArr.add(job.getString("name"));
                        basicArrnum.add(job.getString("number"));
                        adapter.cbMap.put(i, "0");
                    }
                    adapter.notifyDataSetChanged();

                    // Rows from the server are created with false and their name, while the add
                    // buttons create rows with true and an empty name. Each row is added to the
                    // list and the group together, and its delete button is wired.
                    JSONArray nowArr1 = result.optJSONArray("NewtableOne");
                    for (int i = 0; i < nowArr1.length(); i++) {
                        String str = nowArr1.optString(i);
                        nowElecArr.add(str);
                        Whole_Add_Electrical_Equipment_Item item = new Whole_Add_Electrical_Equipment_Item(Whole_Electronic_delivery_oder_Activity.this, Whole_Electronic_delivery_oder_Activity.this,
                                false, str);
                        itemList1.add(item);
                        group1.addView(item.getView());
                        Clog.log("---------size:" + itemList1.size());
                        delete1(item);
                    }
                    JSONArray nowArr2 = result.optJSONArray("NewtableTow");
                    for (int i = 0; i < nowArr2.length(); i++) {
                        String str = nowArr2.optString(i);
                        nowFutArr.add(str);
                        Whole_Add_Furniture_Item item = new Whole_Add_Furniture_Item(Whole_Electronic_delivery_oder_Activity.this, Whole_Electronic_delivery_oder_Activity.this,
                                false, str);
                        itemList2.add(item);
                        group2.addView(item.getView());
                        delete2(item);
                    }
                    JSONArray nowArr3 = result.optJSONArray("NewtableThree");
                    for (int i = 0; i < nowArr3.length(); i++) {
                        String str = nowArr3.optString(i);
                        nowLabArr.add(str);
                        Whole_Add_Lab_Item item = new Whole_Add_Lab_Item(Whole_Electronic_delivery_oder_Activity.this, Whole_Electronic_delivery_oder_Activity.this, false,
                                str);
                        itemList3.add(item);
                        group3.addView(item.getView());
                        delete3(item);

                    }
                    JSONArray nowArr4 = result.optJSONArray("NewtableFive");
                    for (int i = 0; i < nowArr4.length(); i++) {
                        String str = nowArr4.optString(i);
                        nowOtherArr.add(str);
                        Whole_Add_Other_Item item = new Whole_Add_Other_Item(Whole_Electronic_delivery_oder_Activity.this, Whole_Electronic_delivery_oder_Activity.this, false,
                                str);
                        itemList4.add(item);
                        group4.addView(item.getView());
                        Clog.log("-----" + str);
                        delete4(item);
                    }
                    // Shows the server address and today's date, and keeps the store value to send
                    // back on save.
                    tvadress.setText(result.optString("address"));
                    strore = result.optString("store");
                    tvTime.setText(Ctime.getCurrentDate1());
                }else{
                    Ctoast.show("网络错误，请稍后再试",0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after a parse failure as well, so the spinner never stays up on a bad reply.
            loadView.hide();
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadView.hide();
            Ctoast.showNetWrong();
        }
    };

    /**
     * 发布表单
     */
    private void postAction() {
        loadView.show();
        // This local map shadows the params field. It is what gets sent.
        HashMap<String, String> params = new HashMap<String, String>();
        String TableOneName = "", TableOneCount = "", TableOnecase = "", TableOnestate = "",
                TableOneRemark = "", TableTowName = "", TableTowCount = "",
                TableTowcase1 = "", TableTowcase2 = "", TableTowRemark = "",
                TableThreeName = "", TableThreeCount = "", TableFiveName = "", TableFiveCount = "";
        // 电器设备
        int count1 = 0, count2 = 0, count3 = 0, count4 = 0;
        // Builds five comma-joined strings whose positions line up, one entry per item with a
        // non-empty name. A separator is added before each named item after the first. Example:
        // named items TV (1) and Fridge (2) give TableOneName "TV,Fridge" and TableOneCount "1,2".
        for (int i = 0; i < itemList1.size(); i++) {
            Whole_Add_Electrical_Equipment_Item item = itemList1.get(i);
            if (!(item.getName().equals(""))) {
                // count1 counts only named items. The other three tables use the same rule with
                // count2, count3 and count4.
                if (count1 > 0) {
                    TableOneName = TableOneName + ",";
                    TableOneCount = TableOneCount + ",";
                    TableOnecase = TableOnecase + ",";
                    TableOnestate = TableOnestate + ",";
                    TableOneRemark = TableOneRemark + ",";
                }
                TableOneName = TableOneName + item.getName();
                TableOneCount = TableOneCount + item.getNum();
                TableOnecase = TableOnecase + item.getIsbroken();
                TableOnestate = TableOnestate + item.getIsok();
                TableOneRemark = TableOneRemark + item.remarkInputGetText();
                count1++;
            }
        }
        // 家具
        for (int i = 0; i < itemList2.size(); i++) {
            Whole_Add_Furniture_Item item = itemList2.get(i);
            if (!(item.getName().equals(""))) {
                if (count2 > 0) {
                    TableTowName = TableTowName + ",";
                    TableTowCount = TableTowCount + ",";
                    TableTowcase1 = TableTowcase1 + ",";
                    TableTowcase2 = TableTowcase2 + ",";
                    TableTowRemark = TableTowRemark + ",";
                }
                TableTowName = TableTowName + item.getName();
                TableTowCount = TableTowCount + item.getNum();
                TableTowcase1 = TableTowcase1 + item.getIsbroken();
                TableTowcase2 = TableTowcase2 + item.getIsok();
                TableTowRemark = TableTowRemark + item.remarkInputGetText();
                count2++;
            }
        }
        // 灯具
        for (int i = 0; i < itemList3.size(); i++) {
            Whole_Add_Lab_Item item = itemList3.get(i);
            if (!(item.getName().equals(""))) {
                if (count3 > 0) {
                    TableThreeName = TableThreeName + ",";
                    TableThreeCount = TableThreeCount + ",";
                }
                TableThreeName = TableThreeName + item.getName();
                TableThreeCount = TableThreeCount + item.getnum();
                count3++;
            }
        }
        // 其他
        for (int i = 0; i < itemList4.size(); i++) {
            Whole_Add_Other_Item item = itemList4.get(i);
            if (!(item.getName().equals(""))) {
                if (count4 > 0) {
                    TableFiveName = TableFiveName + ",";
                    TableFiveCount = TableFiveCount + ",";
                }
                TableFiveName = TableFiveName + item.getName();
                TableFiveCount = TableFiveCount + item.getnum();
                count4++;
            }
        }
        // The TableOne* and TableTow* strings each hold the same number of comma-separated
        // entries. Position n in each one describes the same row, and the server depends on that
        // alignment.
        params.put("TableOneName", TableOneName);
        params.put("TableOneCount", TableOneCount);
        params.put("TableOnecase", TableOnecase);
        params.put("TableOnestate", TableOnestate);
        params.put("TableOneRemark", TableOneRemark);
        params.put("TableTowName", TableTowName);
        params.put("TableTowCount", TableTowCount);
        params.put("TableTowcase1", TableTowcase1);
        params.put("TableTowcase2", TableTowcase2);
        params.put("TableTowRemark", TableTowRemark);
        params.put("TableThreeName", TableThreeName);
        params.put("TableThreeCount", TableThreeCount);
        params.put("TableFiveName", TableFiveName);
        params.put("TableFiveCount", TableFiveCount);
        Clog.log(TableOneName + "-----" + TableOneCount + "---" + TableOnecase + "----"
                + TableOnestate + "---" + TableOneRemark);
        // 拓展表
        StringBuffer num = new StringBuffer();
        for (int i = 0; i < basicArr.size(); i++) {
            if (adapter.cbMap.get(i) == null) {
                return;
            }
            if (i == (basicArr.size() - 1)) {
                num.append(basicArrnum.get(i) + "-" + adapter.cbMap.get(i));
            } else {
                num.append(basicArrnum.get(i) + "-" + adapter.cbMap.get(i) + ",");
            }
        }
        Clog.log(num.toString() + "/*/*/*/*/*/");
        params.put("tablefore", num.toString());
        params.put("clean", clean);
        params.put("saleType", type);
        params.put("remark", remark.getText().toString());
        params.put("address", tvadress.getText().toString());
        params.put("userid", user.getUserid());
        params.put("store", strore);
        params.put("housingid", housingid);
        params.put("roomid", roomid);
        params.put("tenantsid", tenantsid);
        // Editing sends the stored ordertextid and the order's original createtime as ordertime. A
        // new order sends the current time in milliseconds instead.
        if (isEdit) {
            params.put("ordertextid", ordertextid);
            params.put("ordertime", odertime);
        } else {
            params.put("ordertime", System.currentTimeMillis() + "");
        }
        // The file at index i is uploaded under the field name "file" + (i + 1). Example: two
        // photos are sent as file1 and file2, in grid order.
        String[] fileNames = new String[energyList.size()];
        File[] files = new File[energyList.size()];
        for (int i = 0; i < energyList.size(); i++) {
            fileNames[i] = "file" + (i + 1);
            files[i] = new File(energyList.get(i));
        }
        // The endpoint depends on isEdit, which may have turned true during the new-order reply.
        String s = isEdit ? "appDeliverOrderController/saveupdateOrder.action" : "appDeliverOrderController/SaveOrder.action";
        BaseRequest<Bean_SaveDelivery> baseRequest = new BaseRequest<>();
        baseRequest.sendParam(new TypeToken<Bean_SaveDelivery>() {
                              }, s, "",
                new BaseRequest.ResultCallback<Bean_SaveDelivery>() {
                    @Override
                    public void onError(String e) {
                        loadView.hide();
                        Ctoast.show(e,0);
                    }

                    @Override
                    public void onResult(Bean_SaveDelivery result) {
                        loadView.hide();
                        // On status 0 it sets the "ok" result, opens the detail screen in edit
                        // mode with the same context extras (if an order id came back) and
                        // finishes. Any other status shows the server message and finishes. A null
                        // result only hides the spinner and leaves the screen open.
                        if (result != null) {
                            oderid = result.getOrderid();
                            if (result.getStatus() == 0) {
                                Ctoast.show("保存成功",0);
                                // 使用intent返回数据，table刷新data
                                setResultForBack("ok");
                                // 打开修改界面跳过选房界面
                                if (oderid != null && !(oderid.equals(""))) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isEdit", true);
                                    bundle.putString("type", type);
                                    bundle.putString("tenantsid", tenantsid);
                                    bundle.putString("oderid", oderid);
                                    bundle.putString("roomid", roomid);
                                    bundle.putString("houseId", housingid);
                                    bundle.putString("tenantsname", tenantsname);
                                    Intent intent = new Intent(Whole_Electronic_delivery_oder_Activity.this,
                                            Activity_Whole_DeliveryOrderDetail.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                finish();
                            } else {
                                Ctoast.show(result.getMsg(),0);
                                finish();
                            }
                        }
                    }
                }, files, fileNames, params);
    }

    /**
     * Handles a save reply given as a raw JSON string, with the same outcome rules as postAction's
     * callback: status 0 saves and opens the detail screen, and anything else shows "msg" and
     * finishes. Its onPreStart logs from the params field.
     */
    private HttpCallBack actionBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            if (isEdit) {
                Clog.log("start:" + App.siteUrl + "appDeliverOrderController/saveupdateOrder.action?n=xx"
                        + params.getUrlParams().toString());
            } else {
                Clog.log("start:" + App.siteUrl + "appDeliverOrderController/SaveOrder.action?n=xx"
                        + params.getUrlParams().toString());
            }
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("保存交割单：" + t);
            loadView.hide();
            try {
                JSONObject object = new JSONObject(t);
                oderid = object.optString("orderid");
                if (object.optInt("status") == 0) {
                    Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                    // 使用intent返回数据，table刷新data
                    setResultForBack("ok");
                    // 打开修改界面跳过选房界面
                    if (oderid != null && !(oderid.equals(""))) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isEdit", true);
                        bundle.putString("type", type);
                        bundle.putString("tenantsid", tenantsid);
                        bundle.putString("oderid", oderid);
                        bundle.putString("roomid", roomid);
                        bundle.putString("houseId", housingid);
                        bundle.putString("tenantsname", tenantsname);
                        Intent intent = new Intent(Whole_Electronic_delivery_oder_Activity.this,
                                Activity_Whole_DeliveryOrderDetail.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }
    };

    /**
     * 修改交割单信息的函数方法
     */
    private void getEditMsg() {
        loadView.show();
        params = new HttpParams();
        params.put("orderid", oderid);
        params.put("companyid", user.getCompanyid());
        params.put("saleType", type);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(
                App.siteUrl + "appDeliverOrderController/updateOrder.action?n=" + Math.random(), params,
                editBack);
    }

    /**
     * Reply to the edit request. It clears the same shared state as the new-order reply, then
     * rebuilds every row with its stored values.
     */
    private HttpCallBack editBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "appDeliverOrderController/updateOrder.action?n=xx"
                    + params.getUrlParams().toString());
            Log.i("编辑", "start:" + App.siteUrl + "appDeliverOrderController/updateOrder.action?n=xx"
                    + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("修改交割单：" + t);
            Log.i("编辑", "修改交割单：" + t);
            loadView.hide();
            App.getInstance().electronicArr.clear();
            App.getInstance().furnitureArr.clear();
            App.getInstance().labArr.clear();
            App.getInstance().otherArr.clear();
            nowElecArr.clear();
            nowFutArr.clear();
            nowLabArr.clear();
            nowOtherArr.clear();
            itemList1.clear();
            itemList2.clear();
            itemList3.clear();
            itemList4.clear();
            group1.removeAllViews();
            group2.removeAllViews();
            group3.removeAllViews();
            group4.removeAllViews();
            try {
                JSONObject object = new JSONObject(t);
                JSONArray elecArr = object.optJSONArray("tableOneSelect");
                for (int i = 0; i < elecArr.length(); i++) {
                    String str = elecArr.optString(i);
                    App.getInstance().electronicArr.add(str);
                }
                JSONArray fArr = object.optJSONArray("tableTowSelect");
                for (int i = 0; i < fArr.length(); i++) {
                    String str = fArr.optString(i);
                    App.getInstance().furnitureArr.add(str);
                }
                JSONArray labArr = object.optJSONArray("tableThreeSelect");
                for (int i = 0; i < labArr.length(); i++) {
                    String str = labArr.optString(i);
                    App.getInstance().labArr.add(str);
                }
                JSONArray otherArr = object.optJSONArray("tableFiveSelect");
                for (int i = 0; i < otherArr.length(); i++) {
                    String str = otherArr.optString(i);
                    App.getInstance().otherArr.add(str);
                    Clog.log("=====" + str);
                }

                JSONArray nowArr1 = object.optJSONArray("tableOneList");
                for (int i = 0; i < nowArr1.length(); i++) {
                    JSONObject nowobj = nowArr1.optJSONObject(i);
                    Whole_Add_Electrical_Equipment_Item item = new Whole_Add_Electrical_Equipment_Item(Whole_Electronic_delivery_oder_Activity.this, Whole_Electronic_delivery_oder_Activity.this,
                            false, nowobj.optString("tableOneName"));
                    // Each restored row gets its stored state, count, broken state and remark. For
                    // furniture, tableTowcase2 fills the ok selector and tableTowcase1 fills the
                    // broken selector, which matches postAction sending getIsbroken as case1 and
                    // getIsok as case2.
                    item.getIsOkSp().showValue(nowobj.optString("tableOnestate"));
                    item.getNumSp().showValue(nowobj.optString("tableOneCount"));
                    item.getIsBrokenSp().showValue(nowobj.optString("tableOnecase"));
                    item.getInput().setText(nowobj.optString("tableOneRemark"));
                    itemList1.add(item);
                    group1.addView(item.getView());
                    delete1(item);
                }
                JSONArray nowArr2 = object.optJSONArray("tableTowList");
                for (int i = 0; i < nowArr2.length(); i++) {
                    JSONObject nowobj = nowArr2.optJSONObject(i);
                    Whole_Add_Furniture_Item item = new Whole_Add_Furniture_Item(Whole_Electronic_delivery_oder_Activity.this, Whole_Electronic_delivery_oder_Activity.this,
                            false, nowobj.optString("tableTowName"));
                    item.getIsOkSp().showValue(nowobj.optString("tableTowcase2"));
                    item.getNumSp().showValue(nowobj.optString("tableTowCount"));
                    item.getIsBrokenSp().showValue(nowobj.optString("tableTowcase1"));
                    item.getInput().setText(nowobj.optString("tableTowRemark"));
                    itemList2.add(item);
                    group2.addView(item.getView());
                    delete2(item);
                }
                JSONArray nowArr3 = object.optJSONArray("tableThreeList");
                for (int i = 0; i < nowArr3.length(); i++) {
                    JSONObject nowobj = nowArr3.optJSONObject(i);
                    Whole_Add_Lab_Item item = new Whole_Add_Lab_Item(Whole_Electronic_delivery_oder_Activity.this, Whole_Electronic_delivery_oder_Activity.this, false,
                            nowobj.optString("tableThreeName"));
                    item.getNumSp().showValue(nowobj.optString("tableThreeCount"));
                    itemList3.add(item);
                    group3.addView(item.getView());
                    delete3(item);

                }
                JSONArray nowArr4 = object.optJSONArray("tableFiveList");
                for (int i = 0; i < nowArr4.length(); i++) {
                    JSONObject nowobj = nowArr4.optJSONObject(i);
                    Whole_Add_Other_Item item = new Whole_Add_Other_Item(Whole_Electronic_delivery_oder_Activity.this, Whole_Electronic_delivery_oder_Activity.this, false,
                            nowobj.optString("tableFiveName"));
                    item.getNumSp().showValue(nowobj.optString("tableFiveCount"));
                    itemList4.add(item);
                    group4.addView(item.getView());
                    delete4(item);
                }
                // The photo grid is emptied right away. Each stored photo URL is then downloaded,
                // and its local path is added when its download reports completion.
                JSONArray nowArr5 = object.optJSONArray("orderTextPhoto");
                energyList.clear();
                energyAdapter.notifyDataSetChanged();
                for (int i = 0; i < nowArr5.length(); i++) {
                    JSONObject nowobj = nowArr5.optJSONObject(i);
                    downLoadEnergyPics(nowobj.optString("url", ""));
                }

                // Replaces the checklist. cbMap gets the server "type" at each index, and names
                // and number codes are appended at the same indexes. The JSON array variable here
                // shadows the basicArr field, hence the qualified field access.
                basicArr.clear();
                basicArrnum.clear();
                adapter.cbMap.clear();
                JSONArray basicArr = object.optJSONArray("tableForeList");
                for (int i = 0; i < basicArr.length(); i++) {
                    JSONObject job = basicArr.getJSONObject(i);
                    adapter.cbMap.put(i, job.getString("type"));
                    Whole_Electronic_delivery_oder_Activity.this.basicArr.add(job.getString("name"));
                    basicArrnum.add(job.getString("number"));
                }
                // 扩展表
                adapter.notifyDataSetChanged();
                tvadress.setText(object.optString("address"));
                // "clean" values other than the first two all map to the third button.
                if (object.optString("clean").equals("非常干净")) {
                    rdgroup.check(R.id.btn1);
                    clean = "非常干净";
                } else if (object.optString("clean").equals("干净")) {
                    rdgroup.check(R.id.btn2);
                    clean = "干净";
                } else {
                    rdgroup.check(R.id.btn3);
                    clean = "不干净";
                }
                remark.setText(object.optString("remark"));
                // Keeps the ids, store and original creation time so the next save updates this
                // order instead of creating one. The creation time is also shown formatted.
                ordertextid = object.optString("orderTextid");
                JSONObject orderObj = object.optJSONObject("Order");
                oderid = orderObj.optString("id");
                strore = orderObj.optString("store");
                odertime = orderObj.optString("createtime");
                Clog.log("时间：" + orderObj.optString("createtime"));
                tvTime.setText(Ctime.getTimestampToString(orderObj.optString("createtime")));
            } catch (JSONException e) {
                Log.i("编辑", e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadView.hide();
            Ctoast.showNetWrong();
        }
    };

    /**
     * Removes the folder of downloaded order photos when the screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loadView.dismiss();
        deleteDir(new File(App.CACHE + "deliverypic"));
    }

    /**
     * 下载能源图片
     */

    private void downLoadEnergyPics(String url) {
        File file = new File(App.CACHE + "deliverypic");
        if (!file.exists()) {
            file.mkdirs();
        }
        String[] names = url.split("/");
        DownLoadUtils.downFile(this, file.getPath().toString(), names[names.length - 1], url, false, new OnDownLoadCompleteListener() {
            @Override
            public void onComplete(String path) {
                // 下载完成后把图片加入能源图片列表
                energyList.add(path);
                energyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Deletes depth first: children go before their folder. It stops and returns false at the
     * first failed delete, and a null or missing path counts as success.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.exists()) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        }
        return true;
    }

    /**
     * Result code 7 with the "result" extra lets the launching screen tell a saved order ("ok")
     * from a plain exit ("").
     */
    private void setResultForBack(String t) {
        Intent intent = new Intent();
        intent.putExtra("result", t);
        setResult(7, intent);
    }

    /**
     * Only the first back key event (repeat count 0) sets the empty result and finishes. Repeats
     * from a held key fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResultForBack("");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击事件监听
     */
    private View.OnClickListener clicked = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backbtn:
                    setResultForBack("");
                    finish();
                    break;
                case R.id.okbtn:
                    postAction();
                    break;
                // Each add-new button checks a permission path chosen by type: "housing", "focus"
                // or any other value. It stops with a toast if the check fails. Otherwise it opens
                // the new-item screen with the sale type and this button's goods type. Any return
                // under code 1001 calls initNew again.
                case R.id.delivery_add_newelec: {
                    // 点击新增按钮的动作，增加权限
                    if (type.equals("housing")) {
                        if (!Find_Auth_Utils.findAuthById("/housing/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    } else if (type.equals("focus")) {
                        if (!Find_Auth_Utils.findAuthById("/focus/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    } else {
                        if (!Find_Auth_Utils.findAuthById("/cotenant/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    }
                    Intent intent = new Intent(Whole_Electronic_delivery_oder_Activity.this,
                            Activity_Delivery_NewThing.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("saletype", type);
                    bundle.putString("goodstype", "appliances");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1001);
                    break;
                }
                // Adds a blank editable row while the group holds fewer than 20 rows. The
                // other-items group below stops at 10.
                case R.id.addgroup1:
                    if (group1.getChildCount() < 20) {
                        Whole_Add_Electrical_Equipment_Item item = new Whole_Add_Electrical_Equipment_Item(Whole_Electronic_delivery_oder_Activity.this, Whole_Electronic_delivery_oder_Activity.this,
                                true, "");
                        itemList1.add(item);
                        group1.addView(item.getView());
                        delete1(item);
                    } else {
                        Ctoast.show("不能再添加更多了",0);
                    }
                    Clog.log("点击事件");
                    break;
                case R.id.delivery_add_newfur: {
                    // 点击新增按钮的动作，增加权限
                    if (type.equals("housing")) {
                        if (!Find_Auth_Utils.findAuthById("/housing/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    } else if (type.equals("focus")) {
                        if (!Find_Auth_Utils.findAuthById("/focus/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    } else {
                        if (!Find_Auth_Utils.findAuthById("/cotenant/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    }
                    Intent intent = new Intent(Whole_Electronic_delivery_oder_Activity.this,
                            Activity_Delivery_NewThing.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("saletype", type);
                    bundle.putString("goodstype", "furniture");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1001);
                    break;
                }
                case R.id.addgroup2:
                    if (group2.getChildCount() < 20) {
                        Whole_Add_Furniture_Item item = new Whole_Add_Furniture_Item(Whole_Electronic_delivery_oder_Activity.this, Whole_Electronic_delivery_oder_Activity.this,
                                true, "");
                        itemList2.add(item);
                        group2.addView(item.getView());
                        delete2(item);
                    } else {
                        Ctoast.show("不能再添加更多了",0);
                    }
                    break;
                case R.id.delivery_add_newlam: {
                    // 点击新增按钮的动作，增加权限
                    if (type.equals("housing")) {
                        if (!Find_Auth_Utils.findAuthById("/housing/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    } else if (type.equals("focus")) {
                        if (!Find_Auth_Utils.findAuthById("/focus/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    } else {
                        if (!Find_Auth_Utils.findAuthById("/cotenant/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    }
                    Intent intent = new Intent(Whole_Electronic_delivery_oder_Activity.this,
                            Activity_Delivery_NewThing.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("saletype", type);
                    bundle.putString("goodstype", "Lamps");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1001);
                    break;
                }
                case R.id.addgroup3:
                    if (group3.getChildCount() < 20) {
                        Whole_Add_Lab_Item item = new Whole_Add_Lab_Item(Whole_Electronic_delivery_oder_Activity.this, Whole_Electronic_delivery_oder_Activity.this, true, "");
                        itemList3.add(item);
                        group3.addView(item.getView());
                        delete3(item);
                    } else {
                        Ctoast.show("不能再添加更多了",0);
                    }
                    break;
                case R.id.delivery_add_newother: {
                    // 点击新增按钮的动作，增加权限
                    if (type.equals("housing")) {
                        if (!Find_Auth_Utils.findAuthById("/housing/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    } else if (type.equals("focus")) {
                        if (!Find_Auth_Utils.findAuthById("/focus/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    } else {
                        if (!Find_Auth_Utils.findAuthById("/cotenant/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    }
                    Intent intent = new Intent(Whole_Electronic_delivery_oder_Activity.this,
                            Activity_Delivery_NewThing.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("saletype", type);
                    bundle.putString("goodstype", "other");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1001);
                    break;
                }
                case R.id.addgroup4:
                    if (group4.getChildCount() < 10) {
                        Whole_Add_Other_Item item = new Whole_Add_Other_Item(Whole_Electronic_delivery_oder_Activity.this, Whole_Electronic_delivery_oder_Activity.this, true, "");
                        itemList4.add(item);
                        group4.addView(item.getView());
                        delete4(item);
                    } else {
                        Ctoast.show("不能再添加更多了",0);
                    }
                    break;
                case R.id.delivery_add_newbase: {
                    // 点击新增按钮的动作，增加权限
                    if (type.equals("housing")) {
                        if (!Find_Auth_Utils.findAuthById("/housing/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    } else if (type.equals("focus")) {
                        if (!Find_Auth_Utils.findAuthById("/focus/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    } else {
                        if (!Find_Auth_Utils.findAuthById("/cotenant/appDeliverOrderController/deleteorder.action")) {
                            Ctoast.show("您无权限",0);
                            return;
                        }
                    }
                    Intent intent = new Intent(Whole_Electronic_delivery_oder_Activity.this,
                            Activity_Delivery_NewThing.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("saletype", type);
                    bundle.putString("goodstype", "Infrastructure");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1001);
                    break;
                }
                // Offers only the labels from basic whose text is not already in basicArr.
                // Example: with labels 0 and 2 shown, the picker lists labels 1 and 3 through 17,
                // with codes "1", "3" and so on. The "full" check compares counts only: 18 rows
                // shown against 18 labels.
                case R.id.addgroup5:
                    if (basicArr.size() == basic.length) {
                        Ctoast.show("不能添加了",0);
                    } else {
                        addInfra.clear();
                        addInfra_num.clear();
                        for (int i = 0; i < basic.length; i++) {
                            boolean isadd = true;
                            for (int j = 0; j < basicArr.size(); j++) {
                                if (basic[i].equals(basicArr.get(j))) {
                                    isadd = false;
                                }
                            }
                            if (isadd) {
                                addInfra.add(basic[i]);
                                addInfra_num.add(i + "");
                            }
                        }
                        AlertDialog dlg = new AlertDialog.Builder(Whole_Electronic_delivery_oder_Activity.this)
                                .create();
                        dlg.show();
                        WindowManager.LayoutParams params = dlg.getWindow()
                                .getAttributes();
                        // The picker window takes 80% of each screen dimension. Example: 1080 ×
                        // 1920 gives 864 × 1536.
                        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
                        dlg.getWindow().setAttributes(params);
                        Window window = dlg.getWindow();
                        window.setContentView(R.layout.delivery_add_infra);
                        window.setWindowAnimations(R.style.mystyle);
                        RecyclerView rv = (RecyclerView) window.findViewById(R.id.delivery_add_infra_rv);
                        Delivery_Add_Infra adapter_infra = new Delivery_Add_Infra(addInfra, Whole_Electronic_delivery_oder_Activity.this, new Delivery_Add_Infra.OnItemClickListener() {
                            @Override
                            public void clicked(int position) {
                                // A picked label is appended to both parallel lists, with state
                                // "0" in cbMap at the new last index, so postAction finds a value
                                // there. Only this picker's own dialog, declared locally, is
                                // dismissed.
                                basicArr.add(addInfra.get(position));
                                basicArrnum.add(addInfra_num.get(position));
                                adapter.cbMap.put(basicArr.size() - 1, "0");
                                dlg.dismiss();
                                adapter.notifyDataSetChanged();
                            }
                        });
                        rv.setLayoutManager(new LinearLayoutManager(Whole_Electronic_delivery_oder_Activity.this));
                        rv.setAdapter(adapter_infra);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 删除按钮的事件监听
     */
    private void delete1(final Whole_Add_Electrical_Equipment_Item item) {
        item.getdelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group1.removeView(item.getView());
                if (itemList1.size() > 1) {
                    itemList1.remove(item);
                } else {
                    itemList1.remove(0);
                }
            }
        });
    }

    /**
     * Same delete handling for the furniture rows in group2 and itemList2.
     */
    private void delete2(final Whole_Add_Furniture_Item item) {
        item.getdelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group2.removeView(item.getView());
                if (itemList2.size() > 1) {
                    itemList2.remove(item);
                } else {
                    itemList2.remove(0);
                }
            }
        });
    }

    /**
     * Same delete handling for the lamp rows in group3 and itemList3.
     */
    private void delete3(final Whole_Add_Lab_Item item) {
        item.getdelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group3.removeView(item.getView());
                if (itemList3.size() > 1) {
                    itemList3.remove(item);
                } else {
                    itemList3.remove(0);
                }
            }
        });
    }

    /**
     * Same delete handling for the other-item rows in group4 and itemList4.
     */
    private void delete4(final Whole_Add_Other_Item item) {
        item.getdelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group4.removeView(item.getView());
                if (itemList4.size() > 1) {
                    itemList4.remove(item);
                } else {
                    itemList4.remove(0);
                }
            }
        });
    }

    /**
     * Code 1001 reloads the form whatever the result code. An album result with no data returns
     * before resetImage. Each picked or captured file is queued through addBitmap, and resetImage
     * runs afterwards, returning early while photos are still being processed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                initNew();
                break;
            case PHOTO_REQUEST_GALLERY:
                if (data != null) {
                    // The album screen returns its selection as a serialized list of AlbumEntity
                    // under "imgResult".
                    resultArr = (ArrayList<AlbumEntity>) data.getExtras()
                            .getSerializable("imgResult");
                    for (int i = 0; i < resultArr.size(); i++) {
                        AlbumEntity tmpEntity = resultArr.get(i);
                        // 一旦进入相册成功，就增加等待加载的对象缓存
                        File tmpF = new File(tmpEntity.getPath());
                        addBitmap(tmpF);
                    }
                } else {
                    return;
                }
                break;
            case PHOTO_REQUEST_CAMERA:
                // 拍摄成功返回值处理
                addBitmap(tempFile);
                break;
            default:
                break;
        }
        // 获取并保存图片缓存
        if (requestCode == PHOTO_REQUEST_CAMERA || requestCode == PHOTO_REQUEST_GALLERY) {
            // 多次选择完毕或者图片拍摄完毕后呼叫方法
            resetImage();
        }
    }

    /**
     * Asks for the defaults of a new order for this room, house, tenant, user and sale type, with
     * the reply going to postBackNew. A random n value is added to the URL so each request URL
     * differs.
     */
    private void initNew() {
        loadView.show();
        params = new HttpParams();
        params.put("roomid", roomid);
        params.put("housingid", housingid);
        params.put("tenantsid", tenantsid);
        params.put("userid", user.getUserid());
        params.put("saleType", type);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(
                App.siteUrl
                        + "appDeliverOrderController/TextOrde_new.action?n=" + Math.random(), params,
                postBackNew);
    }

    /**
     * Holds a url and type pair of strings, with plain getters and setters.
     */
    class Bean_basic {
        private String url;
        private String type;

        public Bean_basic(String url, String type) {
            this.url = url;
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


    }

}

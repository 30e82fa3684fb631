/*
 * Lists a delivery order's room photos in a three-column grid, queues local photos for upload,
 * deletes chosen ones and shows any photo full screen. getCont fetches the stored urls into
 * `stored`, and onActivityResult appends album paths to `picked`. PhotoAdapter and preview read
 * both lists through all(), so a grid position indexes stored photos first and picked ones after.
 * save uploads `picked` and delete sends the chosen stored urls; on success both set `changed` and
 * refetch through getCont, and finishWithResult turns `changed` into RESULT_OK. The `deleting`
 * flag and the `chosen` positions drive both the adapter and the bottom bar, and setDeleting
 * resets them together.
 */
package net.quavaro.hosting.whole.deliveryorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomViewPager;
import net.quavaro.hosting.entity.AlbumEntity;
import net.quavaro.hosting.getalbum.GetAlbumActivity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.ChangeCallback;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;

/**
 * 房间照片 of a delivery order (extras oderid, type), opened from the order's detail: the order's
 * room photos in a grid with an add cell. Photos picked through the add cell wait until 保存
 * uploads them (Config.DELIVERYORDER_ADDHOLDPIC); 取消 drops them and closes. 删除 switches to
 * picking stored photos, whose 删除 removes them (Config.DELIVERYORDER_DELETEHOLDPIC). A tap on a
 * photo shows it full screen with its place ("2/5"); a tap there closes the preview. Changes
 * answer RESULT_OK.
 */
public class Activity_Whole_DeliveryOrderDetailAddRoomPic extends ActivityBase {
    /**
     * Request code handed to the album screen and matched again in onActivityResult.
     */
    private static final int PICK = 1;
    /**
     * Caps stored and picked photos together; pick, onActivityResult and getItemCount all compare
     * the combined count against it.
     */
    private static final int MAX = 9;

    ImageView deliveryorderdetail_addroompic_backbtn;
    TextView deliveryorderdetail_addroompic_title;
    TextView deliveryorderdetail_addroompic_delete;
    TextView deliveryorderdetail_addroompic_cancle;
    RelativeLayout deliveryorderdetail_addroompic_top;
    RecyclerView deliveryorderdetail_addroompic_gv;
    LinearLayout deliveryorderdetail_addroompic_window;
    CustomViewPager deliveryorderdetail_addroompic_vp;
    FrameLayout deliveryorderdetail_addroompic_preview;
    TextView deliveryorderdetail_addroompic_prenum;
    TextView deliveryorderdetail_addroompic_save;
    TextView deliveryorderdetail_addroompic_cancle_bt;
    LinearLayout deliveryorderdetail_addroompic_saveandcancle;
    TextView deliveryorderdetail_addroompic_delete_bt;
    LinearLayout deliveryorderdetail_addroompic_delete_bt_ll;
    LinearLayout deliveryorderdetail_addroompic_bottom_ll;

    /**
     * Read from the extras, defaulting to "" when missing; sent to the server as orderid and
     * saleType.
     */
    private String oderid = "", type = "";
    /**
     * Stored photos (urls) first, then the picked ones not yet uploaded (local paths).
     */
    private final ArrayList<String> stored = new ArrayList<>();
    /**
     * Local file paths chosen in the album and not yet uploaded; emptied after a successful save
     * or by 取消.
     */
    private final ArrayList<String> picked = new ArrayList<>();
    /**
     * Grid positions (indexes into all()) marked in delete mode; they are not shifted when the
     * lists change, so setDeleting clears them whenever the mode toggles.
     */
    private final ArrayList<Integer> chosen = new ArrayList<>();
    private boolean deleting = false;
    /**
     * Set only after a successful upload or server delete, so closing answers RESULT_OK only when
     * the server data really changed.
     */
    private boolean changed = false;
    private PhotoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_deliveryorder_addroompic);
        ButterKnife.bind(this);
        // Missing extras become an empty Bundle so the getString defaults apply instead of a null
        // dereference.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        oderid = bundle.getString("oderid", "");
        type = bundle.getString("type", "");
        deliveryorderdetail_addroompic_title.setText("房间照片");
        adapter = new PhotoAdapter();
        // Three columns, matching onCreateViewHolder, which makes each cell a third of the screen
        // width.
        deliveryorderdetail_addroompic_gv.setLayoutManager(new GridLayoutManager(this, 3));
        deliveryorderdetail_addroompic_gv.setAdapter(adapter);
        deliveryorderdetail_addroompic_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The total is re-read from all() on each swipe; e.g. page index 1 of 5 photos
                // shows "2/5".
                deliveryorderdetail_addroompic_prenum.setText((position + 1) + "/" + all().size());
            }
        });
        getCont();
    }

    /**
     * Builds a new list on each call, stored then picked, so position p is stored.get(p) when p <
     * stored.size() and otherwise picked.get(p - stored.size()); with 3 stored and 2 picked,
     * position 4 is picked index 1.
     */
    private ArrayList<String> all() {
        ArrayList<String> list = new ArrayList<>(stored);
        list.addAll(picked);
        return list;
    }

    private void getCont() {
        loadingShow.show();
        HttpParams params = new HttpParams();
        params.put("orderid", oderid);
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("saleType", type);
        // The params pass through PostUtil.postDefultStr with the current millisecond time before
        // being posted.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        // The random n value makes every request URL distinct.
        Core.getKJHttp().post(App.siteUrl + Config.DELIVERYORDER_GETINFO + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.dismiss();
                try {
                    JSONObject object = new JSONObject(t);
                    // Any status other than "0" counts as an error: its msg is shown and both
                    // lists stay as they were.
                    if (!"0".equals(object.optString("status"))) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    // Only the stored list is replaced; picked stays as it is, so queued photos
                    // survive a reload after a delete.
                    stored.clear();
                    JSONArray pics = object.optJSONArray("orderImg");
                    // A missing orderImg array leaves the stored list empty rather than failing.
                    for (int i = 0; pics != null && i < pics.length(); i++) {
                        stored.add(pics.getJSONObject(i).optString("url"));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and the system back key both leave through finishWithResult, so the
            // result code is set the same way.
            case R.id.deliveryorderdetail_addroompic_backbtn:
                finishWithResult();
                break;
            case R.id.deliveryorderdetail_addroompic_delete:
                setDeleting(true);
                break;
            case R.id.deliveryorderdetail_addroompic_cancle:
                setDeleting(false);
                break;
            case R.id.deliveryorderdetail_addroompic_cancle_bt:
                // 取消 drops the queued photos before closing, so nothing is uploaded.
                picked.clear();
                finishWithResult();
                break;
            case R.id.deliveryorderdetail_addroompic_save:
                save();
                break;
            case R.id.deliveryorderdetail_addroompic_delete_bt:
                delete();
                break;
        }
    }

    private void finishWithResult() {
        if (changed) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Swaps the header between 删除 and 取消 and the bottom bar between 保存/取消 and 删除; the notify also
     * hides or restores the add cell, because getItemCount depends on `deleting`.
     */
    private void setDeleting(boolean on) {
        deleting = on;
        chosen.clear();
        deliveryorderdetail_addroompic_delete.setVisibility(on ? View.GONE : View.VISIBLE);
        deliveryorderdetail_addroompic_cancle.setVisibility(on ? View.VISIBLE : View.GONE);
        deliveryorderdetail_addroompic_saveandcancle.setVisibility(on ? View.GONE : View.VISIBLE);
        deliveryorderdetail_addroompic_delete_bt_ll.setVisibility(on ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void pick() {
        // E.g. 6 stored plus 2 picked is 8, below 9, so the album is opened with a max of 1.
        if (stored.size() + picked.size() >= MAX) {
            Ctoast.show("最多" + MAX + "张照片", Toast.LENGTH_SHORT);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("max", MAX - stored.size() - picked.size());
        // An empty pre-selection, so the album starts with nothing marked.
        bundle.putSerializable("alreadyChooseArr", new ArrayList<AlbumEntity>());
        // Opened for a result under PICK; the picked paths come back in onActivityResult.
        ActUtil.add_activity(this, GetAlbumActivity.class, bundle, 6, true, PICK);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any return under PICK that carries extras adds photos.
        if (requestCode == PICK && data != null && data.getExtras() != null) {
            ArrayList<AlbumEntity> result = (ArrayList<AlbumEntity>) data.getExtras().getSerializable("imgResult");
            // Stops as soon as the total reaches MAX, so surplus returned items are dropped; a
            // null list adds nothing.
            for (int i = 0; result != null && i < result.size() && stored.size() + picked.size() < MAX; i++) {
                picked.add(result.get(i).getPath());
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void save() {
        // Only queued local photos are uploaded; stored ones are already on the server.
        if (picked.isEmpty()) {
            Ctoast.show("请先添加照片", Toast.LENGTH_SHORT);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", oderid);
        map.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        map.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        loadingShow.show();
        // Uploads the picked paths with the order, company and user ids; done() empties the queue
        // and refetches, so the uploaded photos come back as stored urls.
        ChangeCallback.upload(Config.DELIVERYORDER_ADDHOLDPIC, picked, map, new ChangeCallback(loadingShow, "上传成功") {
            @Override
            public void done() {
                picked.clear();
                changed = true;
                getCont();
            }
        });
    }

    private void delete() {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> local = new ArrayList<>();
        // Splits the chosen positions by the all() layout: below stored.size() a stored url,
        // otherwise a picked path; positions past both lists are skipped.
        for (int i : chosen) {
            if (i < stored.size()) {
                urls.add(stored.get(i));
            } else if (i - stored.size() < picked.size()) {
                local.add(picked.get(i - stored.size()));
            }
        }
        if (urls.isEmpty() && local.isEmpty()) {
            Ctoast.show("请选择要删除的照片", Toast.LENGTH_SHORT);
            return;
        }
        // Chosen local photos are removed at once without any request; removeAll works by value,
        // so every copy of the same path goes.
        picked.removeAll(local);
        // When only local photos were chosen, delete mode ends without a request and `changed`
        // stays as it was, because the server was not touched.
        if (urls.isEmpty()) {
            setDeleting(false);
            return;
        }
        loadingShow.show();
        // Sends companyid, orderid and the chosen urls joined by commas, e.g. "u1,u2".
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
                }, Config.DELIVERYORDER_DELETEHOLDPIC, "", new ChangeCallback(loadingShow, "删除成功") {
                    @Override
                    public void done() {
                        changed = true;
                        // Leaves delete mode before refetching, so the old positions in `chosen`
                        // are cleared before the list changes.
                        setDeleting(false);
                        getCont();
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), oderid, TextUtils.join(",", urls)},
                "companyid", "orderid", "urls");
    }

    private void preview(int position) {
        // Snapshot of all() taken when the preview opens; later list changes show only when it is
        // opened again.
        final ArrayList<String> urls = all();
        deliveryorderdetail_addroompic_vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a fresh ImageView, and a tap on it hides the preview overlay.
                ImageView iv = new ImageView(Activity_Whole_DeliveryOrderDetailAddRoomPic.this);
                load(urls.get(position), iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deliveryorderdetail_addroompic_preview.setVisibility(View.GONE);
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem returned, matching the identity test
                // in isViewFromObject.
                container.removeView((View) object);
            }
        });
        // Jumps to the tapped photo and sets the counter directly, e.g. position 1 of 5 photos
        // shows "2/5".
        deliveryorderdetail_addroompic_vp.setCurrentItem(position);
        deliveryorderdetail_addroompic_prenum.setText((position + 1) + "/" + urls.size());
        deliveryorderdetail_addroompic_preview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // A first back press closes the preview; only a second one leaves the screen.
        if (deliveryorderdetail_addroompic_preview.getVisibility() == View.VISIBLE) {
            deliveryorderdetail_addroompic_preview.setVisibility(View.GONE);
        } else {
            finishWithResult();
        }
    }

    /**
     * Paths starting with "http" are server urls and anything else is a local file; a failed load
     * shows the default picture.
     */
    private void load(String path, ImageView iv) {
        if (path.startsWith("http")) {
            Glide.with(this).load(path).error(R.mipmap.deliveryorderdetail_defaltpic).into(iv);
        } else {
            Glide.with(this).load(new File(path)).error(R.mipmap.deliveryorderdetail_defaltpic).into(iv);
        }
    }

    /**
     * The photos, then (outside delete mode, below the limit) the add cell.
     */
    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * E.g. 4 photos outside delete mode give 5 cells (the last is the add cell); 9 photos, or
         * delete mode, give no add cell.
         */
        @Override
        public int getItemCount() {
            int n = stored.size() + picked.size();
            return n + (!deleting && n < MAX ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView iv = new ImageView(parent.getContext());
            // Square cells a third of the screen wide, so three fill a row.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            iv.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setPadding(4, 4, 4, 4);
            return new RecyclerView.ViewHolder(iv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ImageView iv = (ImageView) holder.itemView;
            final ArrayList<String> photos = all();
            // Positions past the photos are the add cell; alpha is reset because a recycled holder
            // may still carry the 0.4 of a chosen photo.
            if (position >= photos.size()) {
                iv.setImageResource(R.mipmap.add_pic_4);
                iv.setAlpha(1f);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick();
                    }
                });
                return;
            }
            load(photos.get(position), iv);
            // Chosen photos are drawn at 0.4 alpha to mark the selection.
            iv.setAlpha(chosen.contains(position) ? 0.4f : 1f);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!deleting) {
                        preview(position);
                    } else if (chosen.contains(position)) {
                        // Integer.valueOf makes remove act by value; remove(int) would delete by
                        // index instead.
                        chosen.remove(Integer.valueOf(position));
                        notifyItemChanged(position);
                    } else {
                        chosen.add(position);
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }
}

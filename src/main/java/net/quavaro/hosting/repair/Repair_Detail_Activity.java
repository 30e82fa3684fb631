/*
 * Hosts the repair detail fragment for one repair order and relays results back to it. On first
 * creation the order id comes from the intent extras, and the fragment is created only when that
 * id is not empty. After the system recreates the activity, only the id is restored from saved
 * state and no fragment is made, which is why the back and result handlers check for null. When a
 * child screen reports progress or a visit, the fragment is flagged as changed and reloaded. On
 * back, that flag decides whether "ok" or "" is passed back before the activity finishes.
 */
package net.quavaro.hosting.repair;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.repair.Bean.AddRepairProgressResult;
import net.quavaro.hosting.utils.Ctoast;

/**
 * 报修的详情
 *
 *
 */
public class Repair_Detail_Activity extends ActivityBase implements
        Repair_Detail_Fragment.OnRepairDetailListener {
    private Repair_Detail_Fragment repairDetailFragment;
    private String id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        if (savedInstanceState != null){
            //防止因系统杀死app后回来，导致运行空指针错误
            id = savedInstanceState.getString("id");
        }else{
            Bundle bundle = getIntent().getExtras();
            id = bundle.getString("id");
            if (!"".equals(id)) {
                repairDetailFragment = new Repair_Detail_Fragment();
                repairDetailFragment.setContext(this);
                repairDetailFragment.setArguments(bundle);
                initContent(repairDetailFragment);
            } else {
                Ctoast.show("获取数据失败，请联系管理员", Toast.LENGTH_SHORT);
            }
        }
    }



    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }

    @Override
    public void onBackPressed() {
        // The fragment is null when the activity was recreated from saved state or the id was
        // empty; in that case nothing is passed back.
        if (repairDetailFragment != null) {
            if (repairDetailFragment.ischange) {
                repairDetailFragment.putMsgBack("ok");
            } else {
                repairDetailFragment.putMsgBack("");
            }
        }
        finish();
    }

    @Override
    public void OnRepairDetailItemListener(String message) {
    }

    @Override
    // 接收从子activity回来的值
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored when no data came back or no fragment exists.
        if (data != null && repairDetailFragment != null)
            switch (requestCode) {

                case 7:// 进展录入
                    Bundle bundle = data.getExtras();
                    if (bundle != null)
                        if (bundle.getParcelable("result") != null) {
                            AddRepairProgressResult result = bundle
                                    .getParcelable("result");
                            repairDetailFragment.ischange = true;
                            repairDetailFragment.getCont();// 刷新进展的数据
                        }
                    break;

                // Besides reloading progress, this passes the returned visit text to
                // readVistFromJson so the fragment shows the new visit state.
                case 11:// 回访
                    Bundle bundletong = data.getExtras();
                    if (bundletong != null)
                        if (bundletong.getString("visit") != null) {
                            String visit = bundletong.getString("visit");
                            repairDetailFragment.ischange = true;
                            repairDetailFragment.getCont();// 刷新进展的数据
                            repairDetailFragment.readVistFromJson(visit);// 刷新交差已回访数据
                        }
                    break;
                default:
                    break;
            }
    }

}

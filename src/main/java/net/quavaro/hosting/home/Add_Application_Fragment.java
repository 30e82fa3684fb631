/*
 * Shows a fixed menu of application kinds and opens the matching form screen when one is tapped.
 * The layout is inflated once in onCreate and kept in mCountView. Each onCreateView detaches that
 * view from any old parent, binds the click handlers with ButterKnife and returns the same view.
 * onClickButter chooses the screen from the tapped view's id and, for some rows, passes a title in
 * a bundle.
 */
package net.quavaro.hosting.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.total.Check_Add_New_Goods_Activity;
import net.quavaro.hosting.total.Check_Add_Not_Punch_Activity;
import net.quavaro.hosting.total.Check_Add_Other_Activity;
import net.quavaro.hosting.total.Check_Fix_Goods_Activity;
import net.quavaro.hosting.utils.ActUtil;

/**
 * 添加审批流fragment
 */

public class Add_Application_Fragment extends FragmentBase {

    private View mCountView;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The activity's viewpage container is passed with attachToRoot false, so it supplies only
        // the layout parameters and the view has no parent yet.
        mCountView = inflater.inflate(R.layout.fragment_add_approved, (ViewGroup) getActivity().findViewById(R.id.viewpage), false);
        ButterKnife.bind(this,mCountView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view may still sit in the container from an earlier onCreateView. It must be
        // detached before being returned again, or adding it fails because it already has a
        // parent. Only this view is removed from that old parent.
        ViewGroup mViewGroup = (ViewGroup) mCountView.getParent();
        if (mViewGroup != null) {
            mViewGroup.removeViewInLayout(mCountView);
        }
        // Binding again on each onCreateView ties the click handlers to the view being returned,
        // and the Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, mCountView);
        initView();
        return mCountView;
    }

    @OnClick({R.id.ll_leave_approved,R.id.ll_nocard_approved, R.id.ll_other_approved,
            R.id.ll_reimbursement_application,R.id.ll_maintenance_items_purchase,
            R.id.ll_office_supplies_purchase,R.id.ll_other_purchase})
    public void onClickButter(View v){
        Bundle bundle = new Bundle();
        // The leave and no-card rows open the same Check_Add_Not_Punch_Activity and differ only by
        // the "title" value in the bundle.
        switch (v.getId()){
            case R.id.ll_leave_approved:
                bundle.putString("title","请假申请");
                ActUtil.add_activity(getActivity(),Check_Add_Not_Punch_Activity.class,bundle, 1, false, 7);
                break;
            case R.id.ll_nocard_approved:
                bundle.putString("title","未打卡申请");
                ActUtil.add_activity(getActivity(),Check_Add_Not_Punch_Activity.class,bundle, 1,false, 7);
                break;
            case R.id.ll_other_approved:
                bundle.putString("title","其他申请");
                ActUtil.add_activity(getActivity(),Check_Add_Other_Activity.class,null, 1,false, 7);
                break;
            case R.id.ll_maintenance_items_purchase:
                bundle.putString("title", "维修物品申购");
                ActUtil.add_activity(getActivity(),Check_Fix_Goods_Activity.class,null, 1,false,7);
                break;
            // The office and other purchase rows share Check_Add_New_Goods_Activity and are told
            // apart only by the title they put in the bundle.
            case R.id.ll_office_supplies_purchase:
                bundle.putString("title", "办公用品申购");
                ActUtil.add_activity(getActivity(),Check_Add_New_Goods_Activity.class, bundle,1,false,7);
                break;
            case R.id.ll_other_purchase:
                bundle.putString("title", "其他物品申购");
                ActUtil.add_activity(getActivity(),Check_Add_New_Goods_Activity.class,bundle,1,false,7);
                break;
            // The reimbursement row passes the bundle empty, with no title.
            case R.id.ll_reimbursement_application:
                ActUtil.add_activity(getActivity(),Activity_Reimbursement_Application.class, bundle,1,false,7);
                break;
        }
    }

    private void initView(){

    }
}

/*
 * Shows a vertical list of approval templates that is fetched again each time the fragment
 * resumes, and opens SettingApprovalActivity when a row is tapped. onResume calls initData, which
 * shows a loading dialog and sends a single request carrying the current user's company id. On
 * success it keeps only the templates whose parent id is "1", and initView rebuilds the
 * container's rows from them. initView also stores the first two templates' ids, and the click
 * listener compares against those ids to choose the model type and the paired id. The dialog is
 * created once, then dismissed on error, on result and in onDestroy.
 */
package net.quavaro.hosting.home.approvalrules;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.home.bean.ApprovedListBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.CommonListItemView;
import net.quavaro.hosting.workdialog.bean.ModleSimple;

public class ApprovalRuleHomeFragment extends Fragment{
    /**
     * Model type sent for the template at list position 0; position 1 gets MODLE_TYPE_QINGJIA and
     * any other row gets -1.
     */
    public static final int MODLE_TYPE_DAKA = 1;

    public static final int MODLE_TYPE_QINGJIA = 2;
    @BindView(R.id.journal_setting_container)
    LinearLayout journalSettingContainer;
    @BindView(R.id.header)
    ComHeader header;


    /**
     * Set in initView from list positions 0 and 1; null until the first successful load, and left
     * unchanged when a later list is shorter.
     */
    String mDakaId;
    String mQingJiaId;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;



    /**
     * Created lazily in showLoading and reused for every later load.
     */
    public Dialog loadingShow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_journal_setting, container, false);
        unbinder = ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
     }

    /**
     * Reloading on every resume means the list is refreshed when the user returns from the
     * settings screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind nulls journalSettingContainer, and initView checks for that, so a
        // response arriving late changes nothing.
        unbinder.unbind();
    }
    /**
     * Does nothing when the dialog is already visible; otherwise it shows the dialog through
     * runOnUiThread, which needs the fragment to be attached to an activity.
     */
    private void showLoading() {
        if (loadingShow == null) {
            loadingShow = new Loading(getActivity(), R.style.MyDialog);
        }
        if (!loadingShow.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingShow.show();
                }
            });
        }
    }
    /**
     * Sends the menu request with the user's company id under the key companyid; both callbacks
     * dismiss the loading dialog before handling the outcome.
     */
    private void initData() {
        showLoading();
        new BaseRequest<ApprovedListBean>().send(new TypeToken<ApprovedListBean>() {
                                                 }, Config.GETAPPLYMENU,
                "", new BaseRequest.ResultCallback<ApprovedListBean>() {

                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                     }

                    @Override
                    public void onResult(ApprovedListBean result) {
                        loadingShow.dismiss();
                        // Rows are rebuilt only when the first-level menu list is non-empty;
                        // otherwise the rows from the previous load stay on screen.
                        if (result != null && null!= result.getApplyFirstmenus()
                                && !result.getApplyFirstmenus().isEmpty()){

                            List<ModleSimple> modleSimple = new ArrayList<>();
                            // Copies, in server order, only the templates whose parent id is "1".
                            // For example, parent ids "1", "5", "1" yield two entries, taken from
                            // the first and third templates.
                            for (int j = 0; j < result.getApplyTemplates().size(); j++) {
                                //根目录
                                if ("1".equals(result.getApplyTemplates().get(j).getParentid())){
                                    ModleSimple child2 = new ModleSimple();
                                    child2.setId(result.getApplyTemplates().get(j).getId());
                                    child2.setParentid(result.getApplyTemplates().get(j).getParentid());
                                    child2.setUrl(result.getApplyTemplates().get(j).getImgurl());
                                    child2.setTitle(result.getApplyTemplates().get(j).getText());
                                    child2.setUserjson(result.getApplyTemplates().get(j).getUserjson());
                                    child2.setApplymantype(result.getApplyTemplates().get(j).getApplymantype());
                                    modleSimple.add(child2);
                                }
                             }
                            initView(modleSimple);

                        }
                    }


                },new String[]{Find_User_Company_Utils.FindUser().getCompanyid()},"companyid");
    }
    /**
     * Replaces every row in the container with one CommonListItemView per entry, keeping the list
     * order.
     */
    private void initView(List<ModleSimple> list) {
        // Returns early if the view was destroyed or the fragment detached before the response
        // arrived.
        if (journalSettingContainer == null || getActivity() == null) {
            return;
        }
        journalSettingContainer.removeAllViews();

        // All rows share this one listener; each row's tag holds its ModleSimple.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModleSimple bean = (ModleSimple) v.getTag();

                String sysId = null;
                int modleType = -1;
                // If mDakaId is "a" and mQingJiaId is "b", tapping "a" sends type 1 with sysId
                // "b", tapping "b" sends type 2 with "a", and any other row sends -1 with null.
                if (bean.getId().equals(mDakaId)) {
                    sysId = mQingJiaId;
                    modleType = MODLE_TYPE_DAKA;
                } else if (bean.getId().equals(mQingJiaId)) {
                    sysId = mDakaId;
                    modleType = MODLE_TYPE_QINGJIA;
                }
                    SettingApprovalActivity.launch(getActivity(), bean.getId(), modleType, sysId);
            }
        };

        for (ModleSimple bean : list) {
            // List positions 0 and 1 set the two ids that the click listener compares against.
            if (list.indexOf(bean) == 0) {
                mDakaId = bean.getId();
            }
            if (list.indexOf(bean) == 1) {
                mQingJiaId = bean.getId();
            }

            // The row is inflated without a parent, so addView gives it the container's default
            // layout params.
            CommonListItemView civ = (CommonListItemView) View.inflate(getActivity(), R.layout.item_journal_setting, null);
            ImageView leftSrc = civ.getLeftImageView();
            leftSrc.setVisibility(View.VISIBLE);
            // Falls back to a bundled placeholder image when the template has no image URL.
            if (!TextUtils.isEmpty(bean.getUrl()))
                Glide.with(getActivity()).load(bean.getUrl()).into(leftSrc);
            else {
                Glide.with(getActivity()).load(R.mipmap.journal_default).into(leftSrc);
            }

            civ.setLeftText(bean.getTitle());
            civ.setRightText("");
            // The tag is read back by clickListener to find the row's template.
            civ.setTag(bean);
            civ.setOnClickListener(clickListener);
            journalSettingContainer.addView(civ);
        }
    }

    /**
     * Dismisses a dialog still open for a pending request, so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(loadingShow!=null)
        loadingShow.dismiss();
    }

}

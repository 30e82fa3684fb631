/*
 * Renders an approval chain as a list: row 0 is the applicant, each later row one approver with
 * its status and remark. For each row getView records an outcome code by position in the public
 * hashMap: "1" rejected, "0" passed, "" still pending. A pending row becomes editable, with pass
 * and reject buttons, only when its list type is "1" and the logged-in user's id equals the row's
 * apply user id. A button click writes the chosen status and the typed remark into the row's
 * entity and passes it to the owning activity. Typed remarks are kept per position by a
 * RemarkDrafts watcher, which is detached while a row is refilled and reattached at the end.
 */
package net.quavaro.hosting.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.RemarkDrafts;
import net.quavaro.hosting.entity.CheckDetailEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

public class DefaultAcceptanceDetail_Check_Detail_Adapter extends BaseAdapter {

	/**
	 * Row data in display order; index 0 is always shown as the applicant, whatever its fields
	 * hold.
	 */
	private ArrayList<CheckDetailEntity> list;
	private Context context;
	/**
	 * Position to outcome code, filled as rows are drawn, so only positions already rendered have
	 * an entry.
	 */
	public HashMap<Integer, String> hashMap = null;
	private DefaultAcceptanceDetailActivity activity;
	/**
	 * Looked up once here; the pending branch of getView looks the user up again into a local of
	 * the same name.
	 */
	private UserEntity user;
	/**
	 * Shown on the applicant row after the label for the application type.
	 */
	public String type = "";
	/**
	 * Holds remark text per row position; a pending editable row reads its text back from here
	 * when redrawn.
	 */
	private RemarkDrafts remarkDrafts = new RemarkDrafts();

	public DefaultAcceptanceDetail_Check_Detail_Adapter(ArrayList<CheckDetailEntity> list,
			Context context, DefaultAcceptanceDetailActivity cont, String type) {
		this.list = list;
		this.context = context;
		this.activity = cont;
		this.type = type;
		hashMap = new HashMap<Integer, String>();
		this.user = Find_User_Company_Utils.FindUser();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Reuses a recycled row through its holder, resets every view that differs between states,
	 * then attaches fresh click listeners bound to this position and entity.
	 */
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder ho = null;

		if (view == null) {
			ho = new ViewHolder();
			// Inflated with a null parent, so no layout parameters come from the list view.
			view = LayoutInflater.from(App.getInstance().getApplicationContext())
					.inflate(R.layout.check_detail_adapter_item, null);

			ho.icon = (ImageView) view.findViewById(R.id.check_icon);
			ho.name = (TextView) view.findViewById(R.id.checkName);
			ho.status = (TextView) view.findViewById(R.id.checkStatus);
			ho.time = (TextView) view.findViewById(R.id.checkTime);
			ho.passLayout = (LinearLayout) view.findViewById(R.id.btnLayout);
			ho.ll_begin = (LinearLayout) view.findViewById(R.id.ll_begin);
			ho.cbok = (TextView) view.findViewById(R.id.passbtn);
			ho.cbno = (TextView) view.findViewById(R.id.nopassbtn);
			ho.remark = (EditText) view.findViewById(R.id.remark);
			ho.checkMan = (TextView) view.findViewById(R.id.checkman);
			// One watcher per inflated row; it moves with the holder when the row is recycled.
			ho.draft = remarkDrafts.watch(ho.remark);
			view.setTag(ho);
		} else {
			ho = (ViewHolder) view.getTag();
		}

		// Detaches the watcher from any row while text is set below, so that text is not tied to a
		// position until this row is fully bound.
		ho.draft.position = -1;
		final CheckDetailEntity entity = list.get(position);

			ho.checkMan.setText(entity.getName());

		// Row 0 is always the read-only applicant row, its remark showing the application type.
		if (position == 0) {
			ho.passLayout.setVisibility(View.GONE);
			ho.name.setText("发起人：");
			ho.status.setText("发起申请");
			ho.status.setBackgroundResource(R.mipmap.task_list_item_complete);
			ho.remark.setTextColor(context.getResources().getColor(
					R.color.decoration_txt_grey));
			ho.name.setTextColor(context.getResources().getColor(
					R.color.decoration_txt_grey));
			ho.time.setTextColor(context.getResources().getColor(
					R.color.decoration_txt_grey));
			ho.checkMan.setTextColor(context.getResources().getColor(
					R.color.decoration_txt_grey));
			ho.ll_begin.setVisibility(View.VISIBLE);
			ho.remark.setText("申请类型：" + type);
			ho.remark.setBackgroundDrawable(null);
			ho.remark.setFocusable(false);
			ho.time.setText(Ctime.getDetailTimeToString(entity.getTime()));
		} else {
			ho.ll_begin.setVisibility(View.GONE);
			ho.name.setText("审核人：");
			// getStatus() must be non-null here; "1" and "0" are finished decisions, any other
			// value is treated as pending.
			if (entity.getStatus().equals("1")
					|| entity.getStatus().equals("0")) {
				ho.passLayout.setVisibility(View.GONE);
				if (entity.getStatus().equals("1")) {
					ho.status.setBackgroundResource(R.mipmap.task_list_item_unget);
					ho.status.setText("已拒绝");
					ho.remark.setTextColor(context.getResources().getColor(
							R.color.bottom_red));
					ho.name.setTextColor(context.getResources().getColor(
							R.color.bottom_red));
					ho.time.setTextColor(context.getResources().getColor(
							R.color.bottom_red));
					ho.checkMan.setTextColor(context.getResources().getColor(
							R.color.bottom_red));
					hashMap.put(position, "1");
				} else if (entity.getStatus().equals("0")) {
					ho.status.setBackgroundResource(R.mipmap.task_list_item_complete);
					ho.status.setText("已通过");
					ho.remark.setTextColor(context.getResources().getColor(
							R.color.decoration_txt_grey));
					ho.name.setTextColor(context.getResources().getColor(
							R.color.decoration_txt_grey));
					ho.time.setTextColor(context.getResources().getColor(
							R.color.decoration_txt_grey));
					ho.checkMan.setTextColor(context.getResources().getColor(
							R.color.decoration_txt_grey));
					hashMap.put(position, "0");
				}

				// Records marked "old" keep two remarks: the first approver row (position 1) shows
				// the first remark, later rows the last one; an empty remark shows "无". Both
				// remarks must be non-null.
				if ("old".equals(entity.getApplyuserjson())) {
                       if(position==1){
						   if(entity.getFirstRemark().equals("")){
							   ho.remark.setText("备        注：无");
						   }else{
							   ho.remark.setText("备        注：" + entity.getFirstRemark());
						   }
					   }else{
						   if(entity.getLastRemark().equals("")){
							   ho.remark.setText("备        注：无");
						   }else{
							   ho.remark.setText("备        注：" + entity.getLastRemark());
						   }
					   }
				} else {
					// TextUtils.isEmpty treats null and "" alike, so both show "无".
					if (TextUtils.isEmpty(entity.getApplyRemark())) {
						ho.remark.setText("备        注：无");
					} else {
						ho.remark.setText("备        注：" + entity.getApplyRemark());
					}
				}
				ho.time.setText(Ctime.getDetailTimeToString(entity.getTime()));
				ho.remark.setBackgroundDrawable(null);
				// Finished rows are made read-only, whichever remark source was used.
				ho.remark.setFocusable(false);
			} else {

				ho.status.setBackgroundResource(R.mipmap.task_list_item_undo);
				ho.status.setText("未审核");
				ho.remark.setTextColor(context.getResources().getColor(
						R.color.decoration_txt_grey));
				ho.name.setTextColor(context.getResources().getColor(
						R.color.decoration_txt_grey));
				ho.time.setTextColor(context.getResources().getColor(
						R.color.decoration_txt_grey));
				ho.checkMan.setTextColor(context.getResources().getColor(
						R.color.decoration_txt_grey));

				// Only list type "1" allows action on a pending row; any other type shows "还未审核"
				// without buttons.
				if (entity.getListtype().equals("1")) {

					UserEntity user = Find_User_Company_Utils.FindUser();

					// Buttons and an editable remark appear only when the logged-in user's id
					// equals this row's apply user id.
					if (user.getUserid().equals(entity.getApplyUserid())) {
						ho.passLayout.setVisibility(View.VISIBLE);
						ho.remark.setEnabled(true);
						ho.remark.setFocusable(true);
						ho.remark.setFocusableInTouchMode(true);
						ho.remark.setBackgroundResource(R.drawable.check_blank09);
						// Restores whatever was typed for this position before the row was
						// scrolled away and recycled.
						ho.remark.setText(remarkDrafts.get(position));
					} else {
						ho.passLayout.setVisibility(View.GONE);
						ho.remark.setEnabled(false);
						ho.remark.setBackgroundDrawable(null);
						ho.remark.setText("不能审核");
					}
				} else {

					ho.remark.setFocusable(false);
					ho.passLayout.setVisibility(View.GONE);
					ho.remark.setBackgroundDrawable(null);
					ho.remark.setText("还未审核");
				}
				// Pending rows are recorded with an empty code, whether or not they are editable.
				hashMap.put(position, "");
				ho.time.setText(Ctime.getDetailTimeToString(entity.getTime()));

			}

		}
		// Reattached only now, after every setText above, so later typing is stored under this
		// row's position.
		ho.draft.position = position;
		final ViewHolder holder1=ho;
		// New listeners are set on every bind, replacing those left on a recycled row, so each
		// click uses this row's position and entity.
		ho.cbok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// the second approver must wait for the first one
				if (2 == position
						&& TextUtils.isEmpty(list.get(1).getStatus())) {
					Ctoast.show("请按顺序审批", Toast.LENGTH_SHORT);
					return;
				}

				// Approval uses code "0" and rejection "1", mirroring the codes getView reads from
				// getStatus; the remark is read from the EditText at click time.
				entity.setApplyStatus("0");
				entity.setApplyRemark(holder1.remark.getText().toString());
				activity.onNewApprovedClickListener(entity);
			}
		});

		ho.cbno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same order rule as the pass button: clicking row 2 while row 1's status is empty
				// only shows the toast and leaves the entity unchanged. No other position is
				// checked.
				if (2 == position
						&& TextUtils.isEmpty(list.get(1).getStatus())) {
					Ctoast.show("请按顺序审批", Toast.LENGTH_SHORT);
					return;
				}
				// The entity is changed in place before being handed over, so the list's own copy
				// carries the new status and remark.
				entity.setApplyStatus("1");
				entity.setApplyRemark(holder1.remark.getText().toString());
				activity.onNewApprovedClickListener(entity);
			}
		});

		return view;
	}

	/**
	 * Caches the view lookups of one inflated row, stored as its tag for reuse on recycling.
	 */
	private class ViewHolder {
		private ImageView icon;
		private TextView name;
		private TextView status;
		private TextView time;
		private TextView checkMan;
		private LinearLayout passLayout;
		private LinearLayout ll_begin;
		private TextView cbok;
		private TextView cbno;
		private EditText remark;
		/**
		 * The remark watcher of this row; its position field says which draft slot typing goes to,
		 * and -1 means none.
		 */
		private RemarkDrafts.Watcher draft;
	}

	/**
	 * The adapter calls this method on its activity field directly, passing the entity already
	 * carrying the chosen status and remark.
	 */
	public interface OnNewApprovedClickListener {
		void onNewApprovedClickListener(
               CheckDetailEntity approvalResultEntity);
	}
}

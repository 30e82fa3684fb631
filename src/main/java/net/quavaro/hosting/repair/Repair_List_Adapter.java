/*
 * Renders the repair orders held by a Repair_List_Fragment as list rows. The adapter keeps no list
 * of its own: its count and items are read from the fragment's thisCont on every call, so changes
 * the fragment makes to that list appear once the adapter is notified. Each row combines the
 * address, source icon, content, formatted time and responsible person with three status badges
 * for claim, visit and hand-over.
 */
package net.quavaro.hosting.repair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.RepairEntity;
import net.quavaro.hosting.utils.Ctime;

public class Repair_List_Adapter extends BaseAdapter {

	private Context mContext;
	private Repair_List_Fragment parent;

	public Repair_List_Adapter(Context context, Repair_List_Fragment pa) {
		mContext = context;
		parent = pa;
	}

	@Override
	public int getCount() {
		return parent.thisCont.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parents) {
		ViewHolder holder;
		RepairEntity listCont = parent.thisCont.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.repair_list_item_new, null);

			holder = new ViewHolder();
			holder.addr = (TextView) convertView.findViewById(R.id.title1);
			holder.comefrom = (ImageView) convertView.findViewById(R.id.title2);
			holder.remark = (TextView) convertView.findViewById(R.id.remark);
			holder.time = (TextView) convertView.findViewById(R.id.ftime);
			holder.hadprogress = (TextView) convertView
					.findViewById(R.id.hadprogress);
			holder.backinterview = (TextView) convertView
					.findViewById(R.id.backinterview);
			holder.createTime = (TextView) convertView.findViewById(R.id.time);
			holder.get = (TextView) convertView.findViewById(R.id.getBtn);
			holder.dutyman = (TextView) convertView.findViewById(R.id.dutyman);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Store, property address, house number and room number are joined with single spaces.
		holder.addr.setText(listCont.getStore() + " "
				+ listCont.getPropertyAdrr() + " "
				+ listCont.getHouseNumber() + " "
				+ listCont.getRoomNumber());
		// The source icon shows only for orders whose maintain state is "weixin".
		if ("weixin".equals(listCont.getMaintainState())){
			holder.comefrom.setVisibility(View.VISIBLE);
		}else {
			holder.comefrom.setVisibility(View.GONE);
		}
		holder.remark.setText(listCont.getMaintaiinContent());
		holder.createTime.setText(Ctime.getTimestampToString(listCont
				.getMaintaiinTime()));
		holder.dutyman.setText(listCont.getMaintainMan());
		// An isGet of "1" is shown as not yet claimed, with every badge grey. Any other value
		// shows the order as claimed and picks the visit badge from isVisit, where "1" again means
		// not visited.
		if (listCont.getIsGet().equals("1")) {
			holder.get.setText("未领取");
			holder.get.setBackgroundResource(R.color.grey_cc);
			holder.hadprogress.setText("没进展");
			holder.hadprogress.setBackgroundResource(R.color.grey_cc);
			holder.backinterview.setText("未回访");
			holder.backinterview.setBackgroundResource(R.color.grey_cc);
		} else {
			holder.get.setText("已领取");
			holder.get.setBackgroundResource(R.color.overdatecolor);
			if ("1".equals(listCont.getIsVisit())){
				holder.backinterview.setText("未回访");
				holder.backinterview.setBackgroundResource(R.color.grey_cc);
			}else{
				holder.backinterview.setText("已回访");
				holder.backinterview.setBackgroundResource(R.color.light_bule_backgroud);
			}
		}
		// Runs after the claim branch, so the hand-over state always sets the final text and
		// colour of hadprogress: 0 shows 未交差, and any other number shows 已交差.
		if (listCont.getIsDone() == 0) {
			holder.hadprogress.setText("未交差");
			holder.hadprogress.setBackgroundResource(R.color.grey_cc);
		} else {
			holder.hadprogress.setText("已交差");
			holder.hadprogress.setBackgroundResource(R.color.overdatecolor);
		}
		return convertView;
	}

	static class ViewHolder {
		private TextView addr, remark, time, hadprogress, backinterview,
				createTime, get, dutyman;
		private ImageView comefrom;
	}
}

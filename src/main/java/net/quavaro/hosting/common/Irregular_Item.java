/*
 * Builds one row of an irregular payment schedule for Rent_Irregular_Payment_Activity by inflating
 * irregular_item and handing its views out through getters. Tapping the pay-time field or either
 * date field stores that field's code in flag, flips its arrow checkbox and opens a date picker
 * set to today. The picker callback flips the same checkbox back and, on confirm, writes
 * mactivity.formatTime() into that field. Picking a pay method in the spinner passes the row, the
 * chosen value and the first date's text to mactivity.timeUtil, unless the activity is read-only
 * or reports the time as out of range.
 */
package net.quavaro.hosting.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.utils.Ctoast;

public class Irregular_Item implements CustomSpinner.onSpinnerListener{
	private Rent_Irregular_Payment_Activity mactivity;
	private TextView tvnumber,tvpaytime,tvdate1,tvdate2;
	private View view;
	private ImageView deletebtn;
	public DatePickerDialog datePickerDialog;
	private CheckBox cb1,cb2,cb3,cb4;
	private CustomSpinner paysp;
	private Calendar cal;
	/**
	 * Says which field the open picker belongs to: 1 for pay time, 2 for the first date, 3 for the
	 * second date. The picker callback reads it to decide which checkbox and text to update; any
	 * other value updates nothing.
	 */
	private int flag;

	private View.OnClickListener clicked = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Each field's checkbox is toggled here and again in onDatePickerClick, so once the
			// dialog closes by either button the box is back where it started.
			case R.id.paytime:
				cb1.toggle();
				flag=1;
				pickDate();
				break;
			case R.id.delete:
				mactivity.deleteAction();
				break;
			case R.id.date1:
				flag=2;
				cb3.toggle();
				pickDate();
				break;
			case R.id.date2:
				flag=3;
				cb4.toggle();
				pickDate();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Replaces cal with a new instance so every pick starts from the current date. The confirm
	 * branch of the callback writes the chosen day into this same object, so cal must be assigned
	 * here before that branch runs.
	 */
	private void pickDate() {
		cal=null;
		cal=Calendar.getInstance();
		int year=cal.get(Calendar.YEAR);
		int month=cal.get(Calendar.MONTH);
		int day=cal.get(Calendar.DAY_OF_MONTH);
		datePickerDialog.init(year, month, day, true);
		datePickerDialog.show();
	}

	public Irregular_Item(Activity activity,Context context, ArrayList<String> arr, ArrayList<String> valueArr,int number) {
		view = LayoutInflater.from(context).inflate(R.layout.irregular_item, null);
		// The cast throws ClassCastException if the row is built from any other activity type.
		mactivity=(Rent_Irregular_Payment_Activity)activity;
		tvnumber=(TextView) view.findViewById(R.id.number);
		tvpaytime=(TextView) view.findViewById(R.id.paytime);
		deletebtn=(ImageView) view.findViewById(R.id.delete);
		tvdate1=(TextView) view.findViewById(R.id.date1);
		tvdate2=(TextView) view.findViewById(R.id.date2);
		paysp=new CustomSpinner(this,R.id.paysp,context,arr,valueArr,"payway");
		paysp.notifyDataSetChanged();
		paysp.setSelection(0);
		// The picker is made once per row and reused for all three fields; flag decides where its
		// result goes.
		datePickerDialog=new DatePickerDialog(context, R.style.HoloNotice, onDatePickerClick);
		tvnumber.setText(number+"");
		tvpaytime.setOnClickListener(clicked);
		tvdate1.setOnClickListener(clicked);
		tvdate2.setOnClickListener(clicked);
		deletebtn.setOnClickListener(clicked);
		cb1=(CheckBox) view.findViewById(R.id.sanjiao1);
		cb2=(CheckBox) view.findViewById(R.id.sanjiao2);
		cb3=(CheckBox) view.findViewById(R.id.sanjiao3);
		cb4=(CheckBox) view.findViewById(R.id.sanjiao4);
	}

	public CustomSpinner getPaysp(){
		return paysp;
	}
	
	public View getView() {
		return view;
	}

	public ImageView getDeletebtn() {
		return deletebtn;
	}

	public TextView getTvdate2() {
		return tvdate2;
	}

	public TextView getTvdate1() {
		return tvdate1;
	}

	public TextView getTvnumber() {
		return tvnumber;
	}

	public TextView getpaytime() {
		return tvpaytime;
	}
	
	/**
	 * Runs when the picker closes; choose is true for the confirm button and false otherwise.
	 */
	private DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {
		@Override
		public void onDatePickerClick(boolean choose) {
			if (choose) {//确定按钮
				cal.set(Calendar.YEAR, datePickerDialog.getYear());
				cal.set(Calendar.MONTH, datePickerDialog.getMonth());
				cal.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDay());
				
				switch (flag) {
				case 1:
					cb1.toggle();
					tvpaytime.setText(mactivity.formatTime());
					break;
				case 2:
					cb3.toggle();
					tvdate1.setText(mactivity.formatTime());
					break;
				case 3:
					cb4.toggle();
					tvdate2.setText(mactivity.formatTime());
					break;
				default:
					break;
				}
			}else{
				switch (flag) {
				case 1:
					cb1.toggle();
					break;
				case 2:
					cb3.toggle();
					break;
				case 3:
					cb4.toggle();
					break;
				default:
					break;
				}
			}
		}
	};

	@Override
	public void onSpinnerClick(String skind, String svalue) {
		// In read-only mode spinner picks do nothing. Otherwise an out-of-range time shows a toast
		// and resets the spinner to its first entry instead of calling timeUtil.
		if (!mactivity.isRead) {
			if (!mactivity.isOutTime()) {
				mactivity.timeUtil(this, svalue,tvdate1.getText().toString());
			}else{
				Ctoast.show("超出范围时间,请重新选择！", Toast.LENGTH_SHORT);
				paysp.setSelection(0);
			}
		}
	}
	
}

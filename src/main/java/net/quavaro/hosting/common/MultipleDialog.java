/*
 * Multi-select dialog backed by three parallel public lists: labels in items, values in
 * itemsValues and each row's state in itemsChecked as the strings "true" or "false". A caller
 * passes its lists in with init before showing. onCreate builds the views and a Multiple_Adapter
 * over the dialog. onStart sets the cancel button's visibility and refreshes the list each time
 * the dialog appears. Tapping a row flips its itemsChecked entry and its check image; OK calls the
 * listener, and both buttons only hide the dialog.
 */
package net.quavaro.hosting.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.SetButton;

public class MultipleDialog extends Dialog {
	private TextView cancelBtn,okBtn;
	private TextView msgTxt;
	private boolean isShowCancel=false;
	private LinearLayout container;
	private Context mContext;
	
	private ListView listView;
	private Multiple_Adapter adapter;
	public ArrayList<String> items=new ArrayList<String>();
	public ArrayList<String> itemsValues=new ArrayList<String>();
	/**
	 * Only the exact string "true" counts as checked; any other value is treated as unchecked and
	 * becomes "true" on the next tap.
	 */
	public ArrayList<String> itemsChecked=new ArrayList<String>();
	
	
	/**监听器*/
	private multipleDialogInterface mListener;
	
	public interface multipleDialogInterface{
		public void onMultipleClick();
	}
	
	public MultipleDialog(Context context) {
		super(context);
		mContext=context;
	}

	/**
	 * The only constructor that takes a listener; with the other two, OK just hides the dialog.
	 */
	public MultipleDialog(Context context, int theme,
			multipleDialogInterface listener) {
		super(context, theme);
		mContext=context;
		mListener=listener;
	}

	public MultipleDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext=context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setContentView(R.layout.utils_dialog_multiplechoose);
		container=(LinearLayout) findViewById(R.id.container);
		msgTxt=(TextView) findViewById(R.id.notice_txt);
		cancelBtn=(TextView) findViewById(R.id.notice_cancel);
		okBtn=(TextView) findViewById(R.id.notice_ok);
		listView=(ListView) findViewById(R.id.listView);
		SetButton.setTextView(cancelBtn, R.drawable.btn_bluelighter, R.drawable.btn_bluedarkdown);
		SetButton.setTextView(okBtn, R.drawable.btn_bluelighter, R.drawable.btn_bluedarkdown);
		cancelBtn.setOnClickListener(clickListener);
		okBtn.setOnClickListener(clickListener);
		
		adapter=new Multiple_Adapter(mContext, this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// position indexes itemsChecked directly, so that list needs an entry for every
				// displayed row or get throws.
				if (itemsChecked.get(position).equals("true")) {
					itemsChecked.set(position, "false");
					view.findViewById(R.id.checkImg).setBackgroundResource(R.drawable.multiple_uncheck);
				}else{
					itemsChecked.set(position, "true");
					view.findViewById(R.id.checkImg).setBackgroundResource(R.drawable.multiple_check);
				}
				
			}
		});
	}

	/**
	 * Keeps the caller's list objects rather than copying them, so rows toggled in the dialog show
	 * up in the caller's itemsChecked.
	 */
	public void init(ArrayList<String> refItems,ArrayList<String> refValues,ArrayList<String> refChecked,boolean showCancel){
		items=refItems;
		itemsValues=refValues;
		itemsChecked=refChecked;
		isShowCancel=showCancel;
	}
	
	/**
	 * Called each time the dialog is shown, after onCreate on the first show, so a showCancel from
	 * a later init takes effect here and the adapter is told to redraw.
	 */
	@Override
	public void onStart() {
		if(isShowCancel){
			cancelBtn.setVisibility(View.VISIBLE);
		}else {
			cancelBtn.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	};
	
	/**点击事件*/
	private View.OnClickListener clickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.notice_cancel:
				// hide keeps the dialog and its views, so a later show reuses them and runs only
				// onStart again.
				MultipleDialog.this.hide();
				break;
			case R.id.notice_ok:
				if (mListener != null) {
					mListener.onMultipleClick();
				}
				MultipleDialog.this.hide();
				break;
			default:
				break;
			}
		}
		
	};
}

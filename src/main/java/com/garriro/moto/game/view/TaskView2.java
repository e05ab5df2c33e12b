/*
 * Shows a scrollable task message over the stages background. The superclass is given lay_task;
 * initViews looks up the message text, its background image and the scroll view, and loadData
 * sizes the background and the scroll view from DialogLayoutBounds. It also sets the message text
 * size in raw pixels from scaleText.
 */
package com.garriro.moto.game.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garriro.moto.config.DialogLayoutBounds;
import com.garriro.moto.gl.BaseAbsoluteLayout;
import com.hzlh.blmthd.R;

public class TaskView2 extends BaseAbsoluteLayout {
 
	public TextView taskMsg;
	public ImageView taskMsgBg;
	public ScrollView scrollView;

	public TaskView2(Context context) {
		super(context, R.layout.lay_task);
	}

	@Override
	public void initViews() {

		this.setBackgroundResource(R.drawable.img_stages_magics_background);
		this.taskMsg = (TextView) findView(R.id.task_msg);
		this.taskMsgBg = (ImageView) findView(R.id.task_msg_bg);
		this.scrollView = (ScrollView) findView(R.id.sv_str);

	}

	@Override
	public void onLayoutReady() {
 
	}

	// Called when the owning fragment is destroyed; these views hold nothing to free.
	public void release() {
	}

	@Override
	public void bindEvents() {
 
	}

	@Override
	public void loadData() {
		screenScaler.scaleView(this.taskMsgBg, DialogLayoutBounds.fullContentAlt);
		screenScaler.scaleView(this.scrollView, DialogLayoutBounds.dialogMain);
		this.taskMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleText(17, true));
	}

}

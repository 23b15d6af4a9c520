/*
 * Hosts a bottom-sheet layout with take-photo, pick-photo and cancel buttons, sending all three
 * clicks to one shared listener that holds this activity.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tf56.tradedriver.test.R;

/**
 * 描述：底部dialog
 */
public class EncyleBottomDialog extends Activity {

	/**
	 * Built during field initialisation, before onCreate runs, so the buttons can share this
	 * single instance.
	 */
	private View.OnClickListener clickListener = new PhotoPickClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.encyle_bottom_dialog);
		initViews();
	}

	private TextView btnCancelPhoto,btnTakePhoto,btnPickPhoto;
	
	/**
	 * Must run after setContentView, because findViewById only finds the buttons once the layout
	 * is inflated.
	 */
	public void initViews() {
		btnTakePhoto = (TextView) findViewById(R.id.btn_take_photo);
		btnTakePhoto.setOnClickListener(clickListener);

		btnPickPhoto = (TextView) findViewById(R.id.btn_pick_photo);
		btnPickPhoto.setOnClickListener(clickListener);

		btnCancelPhoto = (TextView) findViewById(R.id.btn_cancel_photo);
		btnCancelPhoto.setOnClickListener(clickListener);
	}

}

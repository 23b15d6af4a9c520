/*
 * A RelativeLayout that inflates R.layout.card_view into itself and offers setters that fill in a
 * card's name, type, department, number, status and flag. The views are looked up once in
 * initViews, which the three-argument constructor runs and the other two constructors reach by
 * delegation, so every setter writes straight into an already-found view. String codes, mostly "1"
 * and "0", choose labels, icon visibility and background drawables.
 */
package com.bradeno.lbc.app.etc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.lbc.R;

public class CardView extends RelativeLayout {
	private LinearLayout contentLayout;
	private LinearLayout footerLayout;
	private TextView nameText;
	private TextView typeText;
	private TextView deptText;
	private ImageView statusIcon;
	private ImageView flagIcon;
	private TextView cardTypeText;
	private TextView numberText;
	private Context context;

	public CardView(Context context) {
	    this(context, null);
	}

	public CardView(Context context, AttributeSet attrs) {
	    this(context, attrs, 0);
	}

	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// attachToRoot is true, so the inflated children sit directly under this view and
		// findViewById in initViews can find them.
		LayoutInflater.from(context).inflate(R.layout.card_view, this, true);
		initViews();
	}

	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		footerLayout = (LinearLayout) findViewById(R.id.footer_layout);
		nameText = (TextView) findViewById(R.id.user_name_text);
		typeText = (TextView) findViewById(R.id.card_type_text);
		deptText = (TextView) findViewById(R.id.card_company_text);
		statusIcon = (ImageView) findViewById(R.id.card_status_icon);
		flagIcon = (ImageView) findViewById(R.id.flag_icon);
		cardTypeText = (TextView) findViewById(R.id.cardType_text);
		numberText = (TextView) findViewById(R.id.cardNumber_text);
	}

	public void setName(String name) {
		nameText.setText(name);
	}

	public void setType(String type) {
		// Appends a " | " separator, e.g. "Staff" shows as "Staff | "; a null type shows as "null
		// | ".
		typeText.setText(type + " | ");
	}

	public void setDept(String dept) {
		deptText.setText(dept + " | ");
	}

	/**
	 * Any other value, including null, leaves whatever text the view already had.
	 */
	public void setCardType(String cardType) {
		if ("1".equals(cardType)) {
			cardTypeText.setText("借记卡");
		} else if ("0".equals(cardType)) {
			cardTypeText.setText("储值卡");
		}
	}

	public void setStorageType(String storageType) {
		if ("SD".equals(storageType)) {
		}
	}

	/**
	 * Only "1" shows the status icon with card_background; every other value, null included, hides
	 * it and switches to card_background2.
	 */
	public void setStatus(String status) {
		if ("1".equals(status)) {
			statusIcon.setVisibility(View.VISIBLE);
			contentLayout.setBackgroundResource(R.drawable.card_background);
		} else {
			statusIcon.setVisibility(View.GONE);
			contentLayout.setBackgroundResource(R.drawable.card_background2);
		}
	}

	public void setNumber(String number) {
		numberText.setText(number);
	}

	public void setFlagVisible(String visible) {
		// Only "1" shows the flag; anything else, null included, hides it.
		if ("1".equals(visible)) {
			flagIcon.setVisibility(View.VISIBLE);
		} else {
			flagIcon.setVisibility(View.GONE);
		}
	}


	/**
	 * Hiding the footer sets the content's bottom padding to 12dp; showing it again leaves that
	 * padding as it is.
	 */
	public void setFooterVisible(boolean visible) {
		footerLayout.setVisibility(visible ? VISIBLE : GONE);
		if (!visible) {
			contentLayout.setPadding(contentLayout.getPaddingLeft(),contentLayout.getPaddingTop(), contentLayout.getPaddingRight(), DensityUtils.dp2px(context, 12.0F));
		}
	}
}

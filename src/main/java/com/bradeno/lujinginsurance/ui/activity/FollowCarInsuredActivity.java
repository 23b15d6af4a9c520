/*
 * Lets the user add or edit one insured person on a screen built in code: two inputs, a confirm
 * button and a hidden list of persons insured before. onCreate fills the inputs from the extras
 * and then loads the earlier persons through InsuranceService2. fillInputs writes name and idCard
 * into the inputs. validateInput copies the trimmed inputs into those fields only when both pass.
 * confirmOverwrite asks before a picked person replaces what was typed.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.common.DialogManager;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.lujinginsurance.ui.adapter.FollowCarPersonTextAdapter;
import com.bradeno.lujinginsurance.utils.IdCardValidator;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.view.LJTitleBar;

/**
 * Adds or edits one insured person of a follow-car insurance: name and ID card, typed or picked
 * from the persons insured before. Started with request code 1 (add) or 2 (edit, with the extras
 * name, idcard and position); answers RESULT_OK with name, idcard and position.
 */
public class FollowCarInsuredActivity extends BaseActivity {

	/**
	 * Name and ID card of the person; they hold the extras at first and the checked inputs after
	 * validateInput succeeds.
	 */
	String name;
	String idCard;
	/**
	 * Index of the edited person in the caller's list; -1 marks an added person.
	 */
	int position = -1;

	EditText nameEdit;
	EditText idCardEdit;
	LinearLayout insurantLayout;
	FollowCarPersonTextAdapter insuredAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int padding = (int) (15 * getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.rgb(0xf2, 0xf2, 0xf2));

		LJTitleBar titleBar = new LJTitleBar(this);
		// The presence of the "idcard" extra, not the request code, picks the edit title.
		titleBar.setTitleText(getIntent().hasExtra("idcard") ? "修改被保人" : "新增被保人");
		root.addView(titleBar);

		nameEdit = new EditText(this);
		nameEdit.setHint("请输入被保人姓名");
		root.addView(nameEdit);
		idCardEdit = new EditText(this);
		idCardEdit.setHint("请输入被保人身份证号");
		idCardEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		// Input is limited by InputUtils.idCardFilters; the validator checks the whole number
		// later.
		idCardEdit.setFilters(InputUtils.idCardFilters);
		root.addView(idCardEdit);

		TextView confirm = new TextView(this);
		confirm.setText("确定");
		confirm.setGravity(Gravity.CENTER);
		confirm.setTextColor(Color.WHITE);
		confirm.setBackgroundColor(Color.rgb(0xff, 0x7e, 0x00));
		confirm.setPadding(padding, padding, padding, padding);
		confirm.setOnClickListener(new FollowCarInsuredConfirmClickListener(this));
		root.addView(confirm);

		insurantLayout = new LinearLayout(this);
		insurantLayout.setOrientation(LinearLayout.VERTICAL);
		// The list of earlier persons starts hidden.
		insurantLayout.setVisibility(View.GONE);
		TextView insurantTitle = new TextView(this);
		insurantTitle.setText("常用被保人");
		insurantTitle.setPadding(padding, padding, padding, padding / 2);
		insurantLayout.addView(insurantTitle);
		ListView insurantList = new ListView(this);
		// The adapter starts without data; the persons arrive after the form is shown.
		insuredAdapter = new FollowCarPersonTextAdapter(this, null);
		insurantList.setAdapter(insuredAdapter);
		insurantList.setOnItemClickListener(new FollowCarInsuredItemClickListener(this));
		insurantLayout.addView(insurantList);
		root.addView(insurantLayout);
		setContentView(root);

		// When adding, the extras are absent, so name and idCard are null and the inputs start
		// empty.
		name = getIntent().getStringExtra("name");
		idCard = getIntent().getStringExtra("idcard");
		position = getIntent().getIntExtra("position", -1);
		fillInputs();

		// Asked only after fillInputs, so the extras are already on screen while the list loads.
		showLoading("加载中...");
		InsuranceService2.getInstance().fetchFollowCarPersons(new FollowCarInsuredListCallback(this, this));
	}

	/** Shows name and idCard in the inputs. */
	final void fillInputs() {
		nameEdit.setText(name);
		idCardEdit.setText(idCard);
	}

	/** Asks before a picked person replaces what is typed. */
	final void confirmOverwrite(int position) {
		// "取消" has no listener, so refusing keeps the typed values.
		new DialogManager(this).showAlertDialog(null, "是否覆盖已填写的被保人信息？", "确定",
				new FollowCarInsuredPersonClickListener(this, position), "取消", null, true);
	}

	/** Takes the inputs into name and idCard when the name is given and the ID card is valid. */
	final boolean validateInput() {
		// Inputs are trimmed, so spaces alone count as empty.
		String inputName = nameEdit.getText().toString().trim();
		String inputIdCard = idCardEdit.getText().toString().trim();
		if (TextUtils.isEmpty(inputName)) {
			showToast("请输入被保人姓名");
			return false;
		}
		// An empty number and an invalid one give the same toast.
		if (TextUtils.isEmpty(inputIdCard) || !IdCardValidator.isValidIdCard(inputIdCard)) {
			showToast("请输入正确的身份证号");
			return false;
		}
		// Reached only when both checks pass; a failed check keeps the earlier name and idCard.
		name = inputName;
		idCard = inputIdCard;
		return true;
	}
}

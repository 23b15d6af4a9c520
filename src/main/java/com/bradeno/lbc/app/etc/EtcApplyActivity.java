/*
 * Hosts the fragments of the ETC application flow in the content area and routes their outcomes.
 * On a fresh start, onCreate picks the first fragment from the "type" extra. Fragments call back
 * through EtcApplyCallback to start card opening or to switch to the history or company-info
 * fragments. The card-opening result, matched by requestCode, does one of three things: it
 * relaunches this activity in "applyResult" mode, shows a dialog, or counts a failure in
 * failTimes. failTimes is saved and restored across recreation. Touch dispatch hides the keyboard
 * when a tap lands outside the focused EditText.
 */
package com.bradeno.lbc.app.etc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bradeno.lbc.R;
import com.bradeno.lbc.app.etc.common.EtcBaseActivity;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.app.etc.fragment.ApplyHistoryFragment;
import com.bradeno.lbc.app.etc.fragment.EtcApplyCallback;
import com.bradeno.lbc.app.etc.fragment.EtcApplyChooseFragment;
import com.bradeno.lbc.app.etc.fragment.EtcApplyCompanyInfoImproveFragment;
import com.bradeno.lbc.app.etc.fragment.StoredValueCardFragment;

/**
 * Etc申请Activity
 */

public class EtcApplyActivity extends EtcBaseActivity implements EtcApplyCallback {

    /**
     * Passed to EtcUtils.startEtcCardApply and matched in onActivityResult. The parameter there
     * has the same name, so the comparison needs this.requestCode.
     */
    private final int requestCode = 18;
    /**
     * Incremented on each failed or unknown apply result; it is kept in the saved state so the
     * count survives recreation.
     */
    private int failTimes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Resizes the window when the keyboard opens, so input fields in the fragments stay
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Fragments are added only on first creation. After recreation the FragmentManager
        // restores them itself, and adding again would stack duplicates.
        if (savedInstanceState == null) {
            // Any "type" value other than the two handled here adds no fragment.
            if (getIntent().hasExtra("type")) {
                if (TextUtils.equals(getIntent().getStringExtra("type"), "applyHistory")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment fragment = new ApplyHistoryFragment();
                    fragment.setArguments(getIntent().getExtras());
                    ft.add(android.R.id.content, fragment);
                    ft.commit();
                } else if (TextUtils.equals(getIntent().getStringExtra("type"), "applyResult")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment fragment = new EtcApplyChooseFragment();
                    fragment.setArguments(getIntent().getExtras());
                    ft.add(android.R.id.content, fragment);
                    ft.commit();
                }
            } else {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment fragment = new StoredValueCardFragment();
                fragment.setArguments(getIntent().getExtras());
                ft.add(android.R.id.content, fragment);
                ft.commit();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putInt("failTimes", failTimes);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("failTimes")) {
            failTimes = savedInstanceState.getInt("failTimes");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is checked, so each gesture hides the keyboard at most once. The event
        // is always passed to super, so the tap still reaches its target view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                // v is non-null here because isTouchOutsideEditText returns true only for a
                // non-null EditText.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. Strict comparisons count the edges as outside. Example: an EditText at (100,200)
     * sized 300x80 covers x 100–400 and y 200–280, so a touch at (50,250) returns true. A null or
     * non-EditText focus returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击在edittext控件上，不需要关闭键盘
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void hideKeyboard(IBinder token) {

        // A null token does nothing.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with a forced request.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // With no data, result stays ""; a missing extra gives null. Both fall into the final else
        // and count as a failure.
        if (requestCode == this.requestCode) {
            String result = "";
            if (data != null) {
                result = data.getStringExtra("result");
            }
            handleApplyResult(result);
        }
    }

    private void showNetworkError(int failTimes) {

        showToast("网络异常，提交失败");
    }

    private void handleApplyResult(String result) {

        // Calling equals on the literal keeps a null result from throwing.
        if ("success".equals(result)) {
            // Relaunches this activity in "applyResult" mode, carrying the merchant extra if
            // present, and finishes the current instance.
            Intent intent = new Intent(this, EtcApplyActivity.class);
            intent.putExtra("type", "applyResult");
            if (getIntent().hasExtra("merchant")) {
                intent.putExtra("merchant", getIntent().getSerializableExtra("merchant"));
            }
            startActivity(intent);
            finish();
        } else if ("Invalid identity".equals(result)) {
            // An invalid identity shows a dialog and does not increment failTimes.
            showAlertDialog("您的申请提交失败", "原因:身份无效", "我知道了", new EtcApplyCloseClick(this));
        } else if ("fail".equals(result)) {
            // "fail" and any unrecognised result are handled the same way: the count goes up and a
            // network-error toast is shown.
            showNetworkError(++failTimes);
        } else {
            showNetworkError(++failTimes);
        }
    }

    @Override
    public void openCard(EtcUtils.EtcOpenCardEntity etcOpenCardEntity) {
        EtcUtils.startEtcCardApply(this, requestCode, etcOpenCardEntity);
    }

    @Override
    public void onAuthFailed() {
        getSupportFragmentManager().getBackStackEntryCount();
        // Pops back to and including the entry named after this class; if no such entry exists,
        // nothing is popped. The content is then replaced with the history fragment, which
        // receives all of this activity's extras.
        getSupportFragmentManager().popBackStackImmediate(EtcApplyActivity.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        Fragment fragment = new ApplyHistoryFragment();
        fragment.setArguments(getIntent().getExtras());
        ft.replace(android.R.id.content, fragment);
        ft.commit();
    }

    @Override
    public void onApplyHistoryShown() {
        getSupportFragmentManager().popBackStackImmediate(EtcApplyActivity.class.getSimpleName(),
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        // Unlike the history fragment, the company-info fragment receives only the "merchant"
        // extra.
        Fragment fragment = new EtcApplyCompanyInfoImproveFragment();
        Bundle bundle = new Bundle();
        if (getIntent().hasExtra("merchant")) {
            bundle.putSerializable("merchant", getIntent().getSerializableExtra("merchant"));
        }
        fragment.setArguments(bundle);
        ft.replace(android.R.id.content, fragment);
        ft.commit();
    }
}

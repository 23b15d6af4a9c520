/*
 * Shows a list of bank-card accounts passed in the "value" argument and lets the user pick one,
 * which goes back to the caller as an activity result. Callers start it through either static
 * starter, which puts the list in the bundle and launches it for a result. A row tap goes through
 * AccountItemClickListener, which writes selectedIndex and the adapter's selection. The confirm
 * button reads selectedIndex, puts the chosen card in the result intent and finishes the activity.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.BankCardAdapter2;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.listener.OnBackPressedListener;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 功能：列表中选择支付账户
 * 默认将第一个选为支付账户，点击“确定”返回所选账户。
 */
@NBSInstrumented
public class PaymentAccountFragment extends BaseFragment implements View.OnClickListener, OnBackPressedListener {
    private View contentView = null;
    BankCardAdapter2 adapter = null;
    /**
     * -1 means no row has been tapped yet; confirm then returns the first item, which is also the
     * adapter's initial selection.
     */
    Integer selectedIndex = -1;
    private ListView listView;
    private Button confirmButton;
    private AdapterView.OnItemClickListener itemClickListener = new AccountItemClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(AppResources.LayoutResources.wallet_fragment_select_account, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        confirmButton = (Button) contentView.findViewById(AppResources.IdResources.btn_confirm);
        listView = (ListView) contentView.findViewById(AppResources.IdResources.lv_account);
        confirmButton.setOnClickListener(this);

        adapter = new BankCardAdapter2(getActivity());

        List<BankCardAdapter2.BankCardInfo> bankCardInfos = new ArrayList<>();

        // A missing bundle or list leaves the list empty, and a value of another type is caught
        // below, so the screen still opens with no rows.
        if(getArguments()!=null&&getArguments().getSerializable("value")!=null){
            try{
                bankCardInfos.addAll((ArrayList<BankCardAdapter2.BankCardInfo>) getArguments().getSerializable("value"));
            }catch(Exception e) {
                e.printStackTrace();
            }
        }

        adapter.setItems(bankCardInfos);
        // Row 0 is marked as selected by default, which matches what confirm returns when nothing
        // is tapped.
        adapter.setSelectedPosition(0);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(itemClickListener);
        confirmButton.setText("确定");
    }

    /**
     * context must be an Activity, because it is cast for both the launch and
     * overridePendingTransition(0, 0), which turns off the opening animation.
     */
    public static void startFromActivity(
            Context context,
            ArrayList<BankCardAdapter2.BankCardInfo> list,
            Integer resquestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("value",list);
        WalletMainActivity.launchForResult(
                (Activity) context, PaymentAccountFragment.class,
                bundle, resquestCode);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public static void startFromFragment(
            Fragment fragment,
            ArrayList<BankCardAdapter2.BankCardInfo> list,
            Integer requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", list);
        FragmentActivity activity = fragment.getActivity();
        // When the fragment has no activity, the call does nothing, because both the launch and
        // the transition need one.
        if (activity != null) {
            WalletMainActivity.launchFromFragmentForResult(
                    fragment, PaymentAccountFragment.class,
                    bundle, requestCode);
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void setTopBar() {
        TopBarView topBarView = (TopBarView) contentView.findViewById(AppResources.IdResources.top_bar);
        topBarView.setTitleText("选择支付账户");
        // The left area of the top bar routes to onBackPressed through BackButtonListener.
        topBarView.getLeftLayout().setOnClickListener(new BackButtonListener(this));
        topBarView.setLeftIcon(getResources().getDrawable(AppResources.DrawableIds.ic_back));
    }

    @Override
    public boolean onBackPressed() {
        // Finishes without setting a result, so the caller gets no chosen account; returning true
        // marks the back press as handled.
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
        return true;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == AppResources.IdResources.btn_confirm) {
            Intent intent = new Intent();
            BankCardAdapter2.BankCardInfo bc =
                    (BankCardAdapter2.BankCardInfo) adapter.getItem(0);
            // selectedIndex>0 sends item 0 for both -1 and 0. A tap on row 3 sends item 3, and no
            // tap sends item 0.
            intent.putExtra("value", (Serializable) (selectedIndex>0?
                   (BankCardAdapter2.BankCardInfo)adapter.getItem(selectedIndex):bc));
            // 0x9001 is the result code the caller must test for before reading the "value" extra.
            getActivity().setResult(0x9001, intent);
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

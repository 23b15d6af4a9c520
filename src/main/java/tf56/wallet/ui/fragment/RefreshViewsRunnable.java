/*
 * Redraws the password-free payment panel from the cached NoTradePwdSettingEntity and the
 * fragment's amount fields. It first settles selectedAmountIndex, then sets the switch, binds each
 * amount option view with its selection and click listener, and finally writes the tip text. It
 * runs through the fragment's refreshViews, which ActionResultHandler and the option listener call
 * after their changes.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tf56.wallet.api.WalletEntity;
import tf56.wallet.AppResources.IdResources;
import tf56.wallet.billview.TabStatusHolder;
import tf56.wallet.component.switchBtn.SwitchButton;
import tf56.wallet.component.view.WalletSettingItem;
import tf56.wallet.entity.NoTradePwdSettingEntity;

class RefreshViewsRunnable implements Runnable {
    final SecuritySettingFragment fragment;

    RefreshViewsRunnable(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SwitchButton noPwdCommitSwitchButton = ((WalletSettingItem) fragment.rootView.findViewById(IdResources.noPwdPaySettingItem)).getSwitchButton();
        NoTradePwdSettingEntity entity = WalletEntity.getInstance().getNoTradPwdSetting();
        // With a cached entity and an index already chosen, the index moves to the option equal to
        // the cached amount, or keeps its value if none matches. Otherwise, when the index is
        // still -1, it defaults to 1 (the "300" option), whether or not an entity exists.
        if (entity != null && fragment.selectedAmountIndex != -1) {
            for (int i = 0; i < fragment.amountOptions.length; i++) {
                if (fragment.amountOptions[i].equals(entity.getAmount())) {
                    fragment.selectedAmountIndex = i;
                }
            }
        } else if (fragment.selectedAmountIndex == -1) {
            fragment.selectedAmountIndex = 1;
        }
        boolean enabled = entity != null && entity.getStatus();
        // The switch reflects the cached status, and an entity that is missing counts as off; the
        // fragment's switch listener is attached after the state is set.
        noPwdCommitSwitchButton.setChecked(enabled);
        noPwdCommitSwitchButton.setOnCheckedChangeListener(fragment.switchListener);

        ViewGroup amountOptionsWrapper = (ViewGroup) fragment.rootView.findViewById(IdResources.amountOptionsLayout);
        int optionCount = amountOptionsWrapper.getChildCount();
        // Option i is bound to amountOptions[i], so the layout may hold no more children than the
        // array's three entries. isFirst and isLast let the holder style the ends, and an option
        // shows as selected only while the switch is on.
        for (int i = 0; i < optionCount; i++) {
            boolean isFirst = i == 0;
            boolean isLast = i == optionCount - 1;
            View optionView = amountOptionsWrapper.getChildAt(i);
            SecuritySettingFragment.AmountOption amountOption = new SecuritySettingFragment.AmountOption();
            amountOption.selected = (enabled && fragment.selectedAmountIndex == i);
            amountOption.amount = fragment.amountOptions[i];
            TabStatusHolder holder = new TabStatusHolder();
            holder.bindViews(optionView);
            holder.bindStatus(amountOption, isLast, isFirst);
            // AmountOptionClickListener reads this index back to pick the amount.
            optionView.setTag(i);
            optionView.setOnClickListener(fragment.amountClickListener);
        }

        TextView resultShowText = (TextView) fragment.rootView.findViewById(IdResources.noPwdTipText);
        if (resultShowText != null) {
            // The enabled text quotes the selected amount; e.g. index 2 gives 500.
            if (enabled) {
                resultShowText.setText("使用手机或一卡通支付时，金额小于" + fragment.amountOptions[fragment.selectedAmountIndex] + "元/笔，无需输入支付密码。");
            } else {
                resultShowText.setText("开启小额免密，使用手机或一卡通支付时，无需输入支付密码。 ");
            }
        }
    }
}

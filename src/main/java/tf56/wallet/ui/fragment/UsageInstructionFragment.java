/*
 * Page that shows the usage-instruction layout under a top bar whose title is set here.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tf56.wallet.AppResources.IdResources;
import tf56.wallet.AppResources.LayoutResources;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

public class UsageInstructionFragment extends BaseFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.fragmentUsageInstruction, container, false);
    }

    /**
     * 设置顶部栏标题
     */
    @Override
    protected void setTopBar() {
        // The base set-up runs first, then the title is set, so the title here replaces any set
        // there.
        super.setTopBar();
        // getView is the view returned by onCreateView, so this holds only once the view exists.
        TopBarView topBar = (TopBarView) getView().findViewById(IdResources.topBar);
        topBar.setTitleText("使用说明");
    }
}

/*
 * Applies one page of auth records to AuthRecordFragment by changing its response, adapter,
 * loadOffset and views. append, taken from isLoadMore, chooses between adding to the existing rows
 * and replacing them. Both outcomes stop the refreshing indicator. A failure only shows a toast,
 * and only when there is an error message.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.pratylibrary.bean.AuthRecordEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.AuthRecordResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

import java.util.List;

class RecordResultCallback implements ResponseCallback {
    final AuthRecordFragment recordFragment;
    final boolean append;

    RecordResultCallback(AuthRecordFragment recordFragment, boolean append) {
        this.recordFragment = recordFragment;
        this.append = append;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        recordFragment.refreshLayout.setRefreshing(false);
        // A null response leaves the list, the offset and the visibility untouched.
        if (baseResponse != null) {
            // The cast requires the response for this request to be an AuthRecordResponse.
            recordFragment.response = (AuthRecordResponse) baseResponse;
            List<AuthRecordEntity> entities = recordFragment.response.getData();
            if (entities != null && entities.size() > 0) {
                // Exactly 10 entries means more may follow, and the offset grows from 0 to 10 to
                // 20. A shorter page, or an empty or null list, ends paging.
                if (entities.size() == 10) {
                    recordFragment.refreshLayout.setHasMore(true, "");
                    recordFragment.loadOffset += 10;
                } else {
                    recordFragment.refreshLayout.setHasMore(false, "没有更多记录了");
                }
            } else {
                recordFragment.refreshLayout.setHasMore(false, "没有更多记录了");
            }
            // On a refresh, setData receives the list even when it is null or empty. On a
            // load-more, a null list adds nothing.
            if (!append)
                recordFragment.adapter.setData(entities);
            else if (entities != null)
                recordFragment.adapter.addData(entities);
            // Visibility follows the adapter's whole contents, not just this page. An empty
            // load-more page after earlier rows therefore keeps the list shown.
            if (recordFragment.adapter.isEmpty()) {
                recordFragment.refreshLayout.setVisibility(View.GONE);
                recordFragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                recordFragment.emptyView.setVisibility(View.GONE);
                recordFragment.refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String error) {
        recordFragment.refreshLayout.setRefreshing(false);
        // The toast is skipped when the error is empty or the activity is gone or finishing.
        if (!TextUtils.isEmpty(error) && recordFragment.getActivity() != null && !recordFragment.getActivity().isFinishing()) {
            recordFragment.showToast(error);
        }
    }

}

/*
 * Response callback for the party authentication request. When a response arrives while the
 * fragment is attached, it reveals realNameTv. If the response reports success, it passes the
 * response's PartyAuthInfoEntity to showAuthInfo; a failure is only logged.
 */
package com.bradeno.tradedriver.mine.ui.fragment;

import android.view.View;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyAuthResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class PartyAuthCallback implements ResponseCallback {
   final MineFragment fragment;

   PartyAuthCallback(MineFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onFailure(int code, String message) {
      // Failure touches no views, so realNameTv keeps whatever visibility it already had.
      LogUtil.log("MineFragment", "PartyAuthInfoEntity  is null onSuccess  ");
   }

   @Override
   public void onSuccess(BaseResponse response) {
      if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && this.fragment.isAdded()) {
         // The real-name label is revealed whether or not the request succeeded.
         this.fragment.realNameTv.setVisibility(View.VISIBLE);
         if(response.isSuccess()) {
            // The cast requires the response to be a PartyAuthResponse; any other subtype throws
            // ClassCastException.
            PartyAuthInfoEntity authInfo = ((PartyAuthResponse)response).getData();
            this.fragment.showAuthInfo(authInfo);
            LogUtil.log("MineFragment", "PartyAuthInfoEntity  is null onSuccess  ");
         }

      }
   }
}

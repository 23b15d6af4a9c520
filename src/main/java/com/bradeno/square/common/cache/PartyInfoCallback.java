/*
 * Handles the reply to the party-info request made by PartyInfoLoader. On a true result flag it
 * reads profile fields from the JSON data, builds an Intent for a profile screen chosen by app
 * flavour, role and whether the party is the signed-in user, and starts it on the loader's
 * activity. Each callback path ends in one owner.onResult call: 1 after a true flag (even when
 * parsing threw or no activity was available), 2 when the flag is false, and 0 on error or
 * failure.
 */
package com.bradeno.square.common.cache;

import android.content.Intent;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.square.config.SquareConstants;
import com.bradeno.square.entity.BaseResult;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class PartyInfoCallback implements SimpleResponseListener<BaseResult> {
   /**
    * The loader supplies activity and focusSource and receives the outcome through its onResult.
    */
   final PartyInfoLoader owner;

   PartyInfoCallback(PartyInfoLoader owner) {
      this.owner = owner;
   }

   @Override
   public void onSuccess(int requestId, int code, BaseResult result, Headers headers) {
      if(result.getResult()) {
         try {
            // The data string is parsed here; a JSONException skips navigation entirely but the
            // outcome is still reported as 1 below.
            JSONObject data = NBSJSONObjectInstrumentation.init(result.getData());
            String role = JsonUtil.getString(data, "role");
            String headUrl = JsonUtil.getString(data, "url");
            String realName = JsonUtil.getString(data, "realname");
            String partyName = JsonUtil.getString(data, "partyname");
            String partyId = JsonUtil.getString(data, "partyid");
            String operatorId = JsonUtil.getString(data, "operatorid");
            // Navigation is skipped when the activity is null or finishing.
            if(this.owner.activity != null && !this.owner.activity.isFinishing()) {
               Intent intent = new Intent();
               intent.putExtra("partyid", partyId);
               intent.putExtra("operatorid", operatorId);
               // In the driver flavour focussource is added only when non-empty; the other flavour
               // puts it again unconditionally, so there it can be an empty string.
               if(!TextUtils.isEmpty(this.owner.focusSource)) {
                  intent.putExtra("focussource", this.owner.focusSource);
               }

               // Pick the profile screen by app flavour and the party's role
               if(SquareConstants.isDriverApp) {
                  // Role is matched with equals against fixed literals, so any other role value,
                  // including null, falls through to the personal-profile branch.
                  if("货主".equals(role)) {
                     intent.setClassName(this.owner.activity, "com.bradeno.tradedriver.trade.ui.activity.PartyInfoDetailActivity");
                  } else if("商户".equals(role)) {
                     intent.setClassName(this.owner.activity, "com.bradeno.tradedriver.trade.ui.activity.PartyInfoDetailActivity");
                     // The only difference from the previous branch is the basichomepage extra set
                     // to "1".
                     intent.putExtra("basichomepage", "1");
                  } else {
                     // Only the personal-profile branch passes head url, real name and party name;
                     // the detail-activity branches pass just the ids.
                     intent.putExtra("headurl", headUrl);
                     intent.putExtra("realname", realName);
                     intent.putExtra("partyname", partyName);
                     // getPartyId's result is the receiver of equals, so it must not be null; a
                     // null partyId from the response simply selects StrangerInfoActivity.
                     if(AppSessionUtils.getPartyId().equals(partyId)) {
                        intent.setClassName(this.owner.activity, "com.bradeno.tradedriver.contact.ui.activity.MySelfInfoActivity");
                     } else {
                        intent.setClassName(this.owner.activity, "com.bradeno.tradedriver.contact.ui.activity.StrangerInfoActivity");
                     }
                  }
               } else {
                  intent.putExtra("focussource", this.owner.focusSource);
                  // Mirrors the driver-flavour branch, with the driver role sent to the motorcade
                  // detail screen.
                  if("司机".equals(role)) {
                     intent.setClassName(this.owner.activity, "com.bradeno.tradeowner.motorcade.ui.DriverInfoDetailActivity");
                  } else if("商户".equals(role)) {
                     intent.setClassName(this.owner.activity, "com.bradeno.tradeowner.motorcade.ui.DriverInfoDetailActivity");
                     intent.putExtra("basichomepage", "1");
                  } else {
                     intent.putExtra("headurl", headUrl);
                     intent.putExtra("realname", realName);
                     intent.putExtra("partyname", partyName);
                     if(AppSessionUtils.getPartyId().equals(partyId)) {
                        intent.setClassName(this.owner.activity, "com.bradeno.tradeowner.contact.ui.MySelfInfoActivity");
                     } else {
                        intent.setClassName(this.owner.activity, "com.bradeno.tradeowner.contact.ui.StrangerInfoActivity");
                     }
                  }
               }

               // Target classes are set by name, so they are resolved only at launch and must
               // exist in the installed app.
               this.owner.activity.startActivity(intent);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
         // Reported once the profile has been opened: the caller may close the screen it opens from.
         this.owner.onResult(1);

      } else {
         this.owner.onResult(2);
      }
   }

   @Override
   public void onError(int requestId, int code, String message) {
      // Error and failure both report 0, so onResult cannot tell a server error from an exception.
      this.owner.onResult(0);
   }

   @Override
   public void onFailure(int requestId, Exception exception) {
      this.owner.onResult(0);
   }
}

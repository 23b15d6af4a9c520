/*
 * Tracks one phone contact in the application-wide call record and reports it to the server in two
 * stages. saveCallInfo fills the target fields and uploads with an empty call record id and talk
 * time. CallRecordUploadCallback then stores the id the server returns. recordCallDuration later
 * reads the call log to set the talk time and to flag the dialed number. After that,
 * uploadCallRecord(true) sends the id and talk time and clears the record on success. Every method
 * reads and writes the same CallRecord object held by TfApplication.
 */
package com.bradeno.tradedriver.trade.service2;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.http.HttpClient;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.trade.model.entity.CallRecord;
import com.bradeno.tradedriver.trade.model.entity.CallRecordBean;

import java.util.HashMap;

public class CallRecordManager {

    /**
     * Returns the single instance, which is built when InstanceHolder is first initialized by this
     * call.
     */
    public static CallRecordManager getInstance() {
        return InstanceHolder.instance;
    }

    private CallRecordManager() {

    }

    /**
     * The flag selects the stage: false sends the target details with an empty id and talk time,
     * and true requires both to be set already and sends them. The same flag tells the callback
     * whether to clear the record or keep the returned id.
     */
    public void uploadCallRecord(boolean clearCallRecord) {
        CallRecord callRecord = TfApplication.getInstance().getCallRecord();
        if (callRecord == null) {
            return;
        }
        String topartyid = callRecord.getToPartyid();
        String tomobilenumber = callRecord.getToMobilenumber();
        String callrecordid = callRecord.getCallRecordid();
        String talktime = callRecord.getTalkTime();
        // Without a target party and number there is nothing to report, for example after
        // clearCallRecord has blanked them.
        if (TextUtils.isEmpty(topartyid) || TextUtils.isEmpty(tomobilenumber)) {
            return;
        }
        if (clearCallRecord) {
            // The second stage needs the id from the first upload and the talk time from
            // recordCallDuration; if either is still empty the call returns without sending.
            if (TextUtils.isEmpty(callrecordid) || TextUtils.isEmpty(talktime)) {
                return;
            }
        } else {
            // First stage: leftover id and talk time from an earlier call are replaced by empty
            // strings so they are not sent.
            callrecordid = "";
            talktime = "";
        }
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("app_stoken", PartyPrefs.getToken());
        reqParams.put("datasource", AppConstants.APP_NAME_DRIVER);
        reqParams.put("sourcecode", "0101010101");
        reqParams.put("callback", "jsonp");
        reqParams.put("torole", callRecord.getToRole());
        reqParams.put("topartyid", topartyid);
        reqParams.put("frommobilenumber", callRecord.getFromMoblienumber());
        reqParams.put("tomobilenumber", tomobilenumber);
        reqParams.put("goodssourceid", callRecord.getGoodsSourceid());
        reqParams.put("torealname", callRecord.getToRealname());
        reqParams.put("talktime", talktime);
        reqParams.put("callrecordid", callrecordid);
        reqParams.put("functioncode", callRecord.getFunctioncode());
        reqParams.put("tradeid", callRecord.getTradeid());
        // The stored location is one string of latitude and longitude joined by a hyphen; it is
        // optional, and the keys are left out when it is missing.
        String latlng = SharedPrefs.getString("baidu_latlng", null);
        if (!TextUtils.isEmpty(latlng)) {
            // Splits only on a hyphen that follows a digit, so a minus sign survives: "39.9-116.4"
            // gives ["39.9","116.4"], "-33.8-151.2" gives ["-33.8","151.2"], and "39.9--77.0"
            // gives ["39.9","-77.0"].
            String[] arr = latlng.split("(?<=\\d)-");
            // A value with no digit-hyphen boundary splits into one element, so no coordinates are
            // sent.
            if (arr != null && arr.length > 1) {
                reqParams.put("latitude", arr[0]);
                reqParams.put("longitude", arr[1]);
            }
        }
        // The reply is handled later by CallRecordUploadCallback, which gets the stage flag to
        // decide between clearing the record and storing the id.
        HttpClient.getInstance().getAsync(ApiUrls.saveCallRecord, 0, null, reqParams, CallRecordBean.class,
                new CallRecordUploadCallback(this, clearCallRecord));
    }

    /**
     * Blanks the target and call fields so that a following uploadCallRecord returns early.
     * toRole, tradeid and the caller's own number keep their values until saveCallInfo overwrites
     * them.
     */
    final void clearCallRecord() {
        TfApplication.getInstance().getCallRecord().setToPartyid("");
        TfApplication.getInstance().getCallRecord().setToMobilenumber("");
        TfApplication.getInstance().getCallRecord().setCallRecordid("");
        TfApplication.getInstance().getCallRecord().setTalkTime("");
        TfApplication.getInstance().getCallRecord().setToRealname("");
        TfApplication.getInstance().getCallRecord().setGoodsSourceid("");
        TfApplication.getInstance().getCallRecord().setFunctioncode("");
    }

    /**
     * namber is matched exactly against the call log's number column. mobileNumber is the value
     * that gets reported, and duration is the fallback talk time when no log row is found or the
     * log cannot be read. The talk time is stored here but not uploaded.
     */
    public void recordCallDuration(final Context context, final String namber, final String mobileNumber, final long duration) {
        if (context == null) {
            return;
        }
        boolean callIn = false, callOut = false;
        Cursor cursor = null;
        try {
            // Newest call to that number comes first, and only that row is used.
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{"duration", "type", "date", "number"}, "number=?",
                    new String[]{namber}, "date DESC");

            if (cursor != null && cursor.moveToFirst()) {
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                long callDuration = cursor.getLong(cursor.getColumnIndex("duration"));
                // Only outgoing and incoming calls set a flag; any other type reports nothing but
                // still stores the talk time.
                switch (type) {
                    case CallLog.Calls.OUTGOING_TYPE:
                        callOut = true;
                        break;
                    case CallLog.Calls.INCOMING_TYPE:
                        callIn = true;
                }
                // Call-log durations are in seconds: an outgoing call of 6 seconds is reported, an
                // incoming one needs 21. Exactly 5 or 20 does not count.
                if (callOut && callDuration > 5) {
                    reportMobileNumber(mobileNumber);
                }
                if (callIn && callDuration > 20) {
                    reportMobileNumber(mobileNumber);
                }
                TfApplication.getInstance().getCallRecord().setTalkTime("" + callDuration);
            } else {
                // No matching log row: the caller's duration is used with the incoming threshold
                // of more than 20.
                if (duration > 20) {
                    reportMobileNumber(mobileNumber);
                }
                TfApplication.getInstance().getCallRecord().setTalkTime("" + duration);
            }
        } catch (Exception e) {
            // Call log not readable: fall back to the measured duration
            if (duration > 20) {
                reportMobileNumber(mobileNumber);
            }
            TfApplication.getInstance().getCallRecord().setTalkTime("" + duration);
        } finally {
            // Runs on every path, including after an exception.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Starts a contact: overwrites the target fields and immediately runs the first upload stage,
     * whose returned id the callback stores for the second stage.
     */
    public void saveCallInfo(String topartyid, String tomobilenumber,
                             String goodssourceid, String torealname,
                             String functioncode, String torole, String tradeId) {
        TfApplication.getInstance().getCallRecord().setToPartyid(topartyid);
        TfApplication.getInstance().getCallRecord().setToMobilenumber(tomobilenumber);
        TfApplication.getInstance().getCallRecord().setGoodsSourceid(goodssourceid);
        TfApplication.getInstance().getCallRecord().setToRealname(torealname);
        TfApplication.getInstance().getCallRecord().setFunctioncode(functioncode);
        TfApplication.getInstance().getCallRecord().setToRole(torole);
        TfApplication.getInstance().getCallRecord().setTradeid(tradeId);
        uploadCallRecord(false);
    }

    /**
     * Changes only the target number; no upload is made.
     */
    public void setTargetMobile(final String number) {
        TfApplication.getInstance().getCallRecord().setToMobilenumber(number);
    }

    /**
     * Null or empty numbers are ignored. Otherwise the number goes to GoodsInfoActions.markCalled,
     * which reports no result.
     */
    public static void reportMobileNumber(final String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            GoodsInfoActions.getInstance().markCalled(mobile);
        }
    }

    /**
     * Holder class: its static field is created once, when getInstance first touches it.
     */
    private static class InstanceHolder {
        private static CallRecordManager instance = new CallRecordManager();
    }
}

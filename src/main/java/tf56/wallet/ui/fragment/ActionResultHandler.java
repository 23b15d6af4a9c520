/*
 * Routes each wallet action response back into SecuritySettingFragment, choosing a branch by the
 * action type of the originating request. Each handled branch parses the body into a BaseResult
 * and calls showServerError when parsing flags an exception. Otherwise it updates fragment state
 * or asks the fragment to redraw, re-query or prompt. The fields it writes (lockChecked,
 * passwordLocked, lockMessage, noPwdEnabled) are package-private state of the fragment, shared
 * with the fragment's listeners and Runnables.
 */
package tf56.wallet.ui.fragment;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.NoTradePwdSettingEntity;

@NBSInstrumented
class ActionResultHandler implements TFWalletAction.ResponseCallback {
    final SecuritySettingFragment fragment;

    ActionResultHandler(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        // The type of the request carried in the response decides the branch; any type not listed
        // falls to default and nothing happens.
        TFWalletAction.ActionType type = response.getRequest().getType();
        BaseResult baseResult;
        NoTradePwdSettingEntity entity;
        String body;
        switch (type) {
            case ACTION_NoTradPwdSettingSelect://查询无密码设置
                // Body parsing runs only inside this isSuccess() check; with the other outcome
                // this case returns without touching the fragment.
                if (!response.isSuccess()) {
                    body = response.getBody();
                    baseResult = new BaseResult(body);
                    if (!baseResult.isException) {
                        this.fragment.refreshViews();
                    } else {
                        this.fragment.showServerError();
                    }
                }
                return;
            case ACTION_SelectIsSetTradPwd://查询是否设置过支付密码
                if (!response.isSuccess()) {
                    body = response.getBody();
                    baseResult = new BaseResult(body);
                    if (!baseResult.isException) {
                        // isSet is true only when the result flag is set and data is exactly the
                        // string "true"; e.g. result true with data "false" leaves isSet false and
                        // the prompt is shown.
                        boolean isSet = baseResult.getResult() && baseResult.getData().equals("true") ? true : false;
                        if (!isSet) {
                            // Cancel finishes the hosting activity; confirm opens the
                            // payment-password setup screen with setPwdRequestCode.
                            this.fragment.showAlertDialog("您尚未设置支付密码，为确保账户安全建议先设置支付密码", "取消", new CancelClickListener2(this), "确定", new SetPasswordClickListener(this));
                        }
                    } else {
                        this.fragment.showServerError();
                    }
                }
                return;
            case ACTION_NoTradPwdSet://设置无密支付
                // The progress shown by setNoPwd is hidden before the isSuccess check, so it is
                // dismissed whatever the outcome.
                this.fragment.hideProgress();
                if (!response.isSuccess()) {
                    body = response.getBody();
                    baseResult = new BaseResult(body);
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            this.fragment.refreshViews();
                        } else {
                            // A failure message containing this text redraws from the cached
                            // setting and shows a wait toast; any other failure re-queries the
                            // setting from the server.
                            if (baseResult.getMsg().contains("重复")) {
                                this.fragment.refreshViews();
                                this.fragment.showToast("请勿频繁操作，稍等一下下哦");
                            } else {
                                this.fragment.queryNoPwdSetting();
                            }
                        }
                    } else {
                        this.fragment.showServerError();
                    }
                }
                return;
            case ACTION_TradPwdLockCheck://检查支付密码锁定
                // Set before the body check, so lockChecked becomes true even when the response
                // body is never read.
                this.fragment.lockChecked = true;
                if (!response.isSuccess()) {
                    body = response.getBody();
                    baseResult = new BaseResult(body);
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            // A true result marks the password as locked; a false one keeps the
                            // server message in lockMessage.
                            this.fragment.passwordLocked = true;
                        } else {
                            this.fragment.lockMessage = baseResult.getMsg();
                        }
                    } else {
                        this.fragment.showServerError();
                    }
                }
                return;
            case ACTION_SmsNoticeQuery://查询短信开关
                if (!response.isSuccess()) {
                    body = response.getBody();
                    baseResult = new BaseResult(body);
                    if (!baseResult.isException) {
                        try {
                            // The raw body is parsed again as a JSON object; when its code field
                            // equals B020002, noPwdEnabled is forced true and pushed to the
                            // switch, and break leaves the switch statement without reading data.
                            // A JSONException, e.g. from a missing code field, is only printed and
                            // parsing carries on below.
                            if (NBSJSONObjectInstrumentation.init(response.getBody()).getString("code").equals("B020002")) {
                                this.fragment.noPwdEnabled = true;
                                this.fragment.setNoPwdSwitch(this.fragment.noPwdEnabled);
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (baseResult.getResult()) {
                            // Data is parsed into a NoTradePwdSettingEntity: paramvalue "1" sets
                            // noPwdEnabled false, and any other value sets it true. A false result
                            // or a null entity keeps the previous value, which is still pushed to
                            // the switch.
                            entity = (NoTradePwdSettingEntity) new NoTradePwdSettingEntity().parseJsonObject("0", baseResult.getData());
                            if (entity != null) {
                                if (entity.getParamvalue().equals("1")) {
                                    this.fragment.noPwdEnabled = false;
                                } else {
                                    this.fragment.noPwdEnabled = true;
                                }
                            }
                        }
                        this.fragment.setNoPwdSwitch(this.fragment.noPwdEnabled);
                    } else {
                        this.fragment.showServerError();
                    }
                }
                return;
            case ACTION_SmsNotifySet://设置短信通知
                if (!response.isSuccess()) {
                    body = response.getBody();
                    baseResult = new BaseResult(body);
                    if (!baseResult.isException) {
                        String message = baseResult.getMsg();
                        // A message containing this text is shown as a toast; the SMS setting is
                        // re-queried in every non-exception case, so the switch follows the server
                        // state.
                        if (message != null && message.contains("重复")) {
                            this.fragment.showToast(baseResult.getMsg());
                        }
                        this.fragment.querySmsNotice();
                    } else {
                        this.fragment.showServerError();
                    }
                }
                return;
            default:
                break;
        }
    }
}

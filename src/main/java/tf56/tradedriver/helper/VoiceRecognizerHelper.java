/*
 * Voice route search for an Activity: configures the speech recognizer, shows a dialog anchored at
 * the top while listening, and turns recognised place phrases into Regions sent to the caller's
 * Handler. The dialog views, handler, location keys and dismissTask are package-visible and shared
 * with VoiceRecognizerCallback and DismissDialogTask, which update the views and post results.
 * Call setup before startListening, because the recognizer, activity and location tables come from
 * it, and call release when done. The handler receives what=2 with "fromArea" and "toArea" strings
 * for a route, and what=1 when the dialog closes or no destination matched.
 */
package tf56.tradedriver.helper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.cyvedex.project.uc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tf56.tradedriver.model.Region;
import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.util.AppLog;
import tf56.tradedriver.util.AppUtil;

public class VoiceRecognizerHelper {

    /**
     * One Toast is reused by showToast, so a new message replaces the last text instead of
     * queueing another toast.
     */
    protected Toast toast;

    private Activity activity;

    /**
     * Returned by parseArea for an empty phrase, that is, when no start was spoken.
     */
    private Region currentArea;

    private SpeechRecognizer recognizer;

    /**
     * This dialog and its child views are null until showVoiceDialog runs; each successful
     * startListening builds a new dialog.
     */
    Dialog voiceDialog;

    ImageView voiceImage;

    ImageView errorImage;

    TextView messageText;

    ProgressBar progressBar;

    LinearLayout searchLayout;

    LinearLayout errorLayout;

    Handler handler = null;

    List<String> locationKeys = new ArrayList<String>();

    /**
     * setup replaces this array with the location resource. Each entry is read as comma-separated
     * province, city and optional district.
     */
    private String[] locationNames = new String[3167];

    Handler uiHandler = new Handler();

    Runnable dismissTask = new DismissDialogTask(this);

    public VoiceRecognizerHelper(Handler handler) {
        this.handler = handler;
    }

    public void setup(Activity activity, Region area) {
        this.activity = activity;
        this.currentArea = area;
        // The speech utility must exist before createRecognizer; the app id comes from string
        // resources.
        SpeechUtility.createUtility(activity, "appid=" + activity.getString(R.string.app_id));
        // initListener is declared lower down, but field initialisers run at construction, so it
        // is set by the time setup is called.
        recognizer = SpeechRecognizer.createRecognizer(activity, initListener);
        // Mandarin Chinese dictation settings; asr_audio_path points at the app's voice directory.
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("vad_bos", "4000");
        recognizer.setParameter("vad_eos", "1000");
        recognizer.setParameter("asr_ptt", "1");
        recognizer.setParameter("asr_audio_path", AppDirs.getVoiceDir());
        locationKeys = Arrays.asList(activity.getResources().getStringArray(
                R.array.location_key));
        locationNames = activity.getResources().getStringArray(
                R.array.location);
        SpeechUtility.getUtility().checkServiceInstalled();
    }

    /**
     * 错误界面
     */
    public void showError() {
        // The layouts exist only after a dialog was shown, so this does nothing before the first
        // successful startListening.
        if (searchLayout != null && errorLayout != null && recognizer != null) {
            searchLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            recognizer.stopListening();
        }
    }

    public void release(){
        if (searchLayout != null && errorLayout != null) {
            // Same guard as showError: the dialog is dismissed only if one was ever built.
            voiceDialog.dismiss();
        }
        if (recognizer != null) {
            recognizer.stopListening();
            recognizer.cancel();
            recognizer.destroy();
        }
    }

    public void startListening(){
        // A non-zero return means the session did not start; the code is shown in a toast and no
        // dialog opens.
        int ret = recognizer.startListening(recognizerListener);
        if (ret != 0) {
            showToast("语音听写失败,错误码：" + ret);
        } else {
            showVoiceDialog();
        }
    }

    private void showVoiceDialog() {
        // Vibrates for 100 ms as feedback that listening started.
        AppUtil.vibrate(activity, 100L);
        voiceDialog = new Dialog(activity, R.style.pauseDialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.voice_dialog, null);
        voiceDialog.setContentView(view);
        searchLayout = (LinearLayout) view.findViewById(R.id.ll_search);
        errorLayout = (LinearLayout) view.findViewById(R.id.ll_error);
        voiceImage = (ImageView) view.findViewById(R.id.iv_voice_img);
        errorImage = (ImageView) view.findViewById(R.id.iv_error_img);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_voice);

        messageText = (TextView) view.findViewById(R.id.tv_message);
        errorLayout.setVisibility(View.GONE);

        Window dialogWindow = voiceDialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // y moves the dialog down from the top by the voice_height dimension. The width is 80% of
        // the display; for example, a 1080-pixel-wide screen gives 864.
        lp.y = (int) activity.getResources().getDimension(R.dimen.voice_height);
        lp.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);
        voiceDialog.show();
    }

    final void showToast(String text) {
        if(activity != null){
            if (toast == null) {
                toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        }

    }

    /**
     * Created at construction and reused for every listening session.
     */
    private RecognizerListener recognizerListener = new VoiceRecognizerCallback(this);

    /**
     * Resolves a matched phrase to a Region by searching locationNames. The number of
     * colon-separated parts picks the case below, and fields that are not found stay unset on the
     * fresh Region.
     */
    final Region parseArea(String text) {
        Region area = new Region();
        if ("".equals(text)) {
            // No phrase was spoken: the current area object itself is returned, not a new Region.
            area = currentArea;
        } else if (text.split(":").length > 2) {
            List<String> list = new ArrayList<String>();
            for (int index = 0; index < locationNames.length; index++) {
                if (locationNames[index].contains(text.split(":")[2])) {
                    list.add(locationNames[index]);
                }
            }

            for (int index = 0; index < list.size(); index++) {
                if (list.get(index).contains(text.split(":")[1])) {
                    area.setDistrict(list.get(index).split(",")[2]);
                    area.setCity(list.get(index).split(",")[1]);
                    area.setProvince(list.get(index).split(",")[0]);
                }
            }

        } else if (text.split(":").length <= 1) {
            for (int index = 0; index < locationNames.length; index++) {
                if (locationNames[index].contains(text.split(":")[0])) {
                    if (locationNames[index].split(",").length > 2) {
                        area.setDistrict(locationNames[index].split(",")[2]);
                        area.setCity(locationNames[index].split(",")[1]);
                    } else if (locationNames[index].split(",").length > 1) {
                        area.setCity(locationNames[index].split(",")[1]);
                    }
                    area.setProvince(locationNames[index].split(",")[0]);
                    break;
                }
            }
        } else {
            // Exactly two parts: only entries containing the second part are considered. An entry
            // with a district whose city field contains the first part sets all three fields;
            // otherwise an entry whose city field contains the second part sets city and province.
            // The first hit stops the loop. Example: "B:C" with entry "A,B,C" gives district C,
            // city B, province A.
            for (int index = 0; index < locationNames.length; index++) {
                if (locationNames[index].contains(text.split(":")[1])) {
                    if (locationNames[index].split(",").length > 2
                            && locationNames[index].split(",")[1].contains(text.split(":")[0])) {
                        area.setDistrict(locationNames[index].split(",")[2]);
                        area.setCity(locationNames[index].split(",")[1]);
                        area.setProvince(locationNames[index].split(",")[0]);
                        break;
                    } else {
                        if (locationNames[index].split(",")[1].contains(text.split(":")[1])) {
                            area.setCity(locationNames[index].split(",")[1]);
                            area.setProvince(locationNames[index].split(",")[0]);
                            break;
                        }
                    }
                }
            }
        }

        return area;
    }

    /**
     * Regions travel as their toString() text under "fromArea" and "toArea", with what=2.
     */
    public void sendRouteMessage(Region from, Region to) {
        Message message = Message.obtain();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("fromArea", from.toString());
        bundle.putString("toArea", to.toString());
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * This and the three notice methods below only log and toast the request, and skip the toast
     * if setup was never called.
     */
    public void showPublishNotice(Region from, Region to, String text) {
        AppLog.debug("发布货源：" + from.toString() + "--->" + to.toString() + ",内容：" + text);

        if(activity != null){
            Toast.makeText(
                    activity,
                    "发布货源：" + from.toString() + "--->" + to.toString() + ",内容：" + text,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void showNearbyLodging(){
        AppLog.debug("查找附近住宿");

        if(activity != null){
            Toast.makeText(
                    activity,
                    "查找附近住宿",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void showNearbyBank(){
        AppLog.debug("查找附近银行");

        if(activity != null){
            Toast.makeText(
                    activity,
                    "查找附近银行",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void showNearbyGasStation(){
        AppLog.debug("查找附近加油站");

        if(activity != null){
            Toast.makeText(
                    activity,
                    "查找附近加油站",
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The init callback passed to createRecognizer in setup.
     */
    private InitListener initListener = new VoiceInitListener(this);
}

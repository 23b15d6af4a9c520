/*
 * Checks ResponseParser and the BackgroundTask/ResultHandler pair with literal JSON and no server.
 * One answer is parsed into CarInsuranceListMsg and its typed list is read back. Another carries a
 * refusal, which a BackgroundTask turns into a BusinessException. The handler writes the failure's
 * code and text into one-element arrays, and the test thread reads them after pumping the main
 * looper.
 */
package com.bradeno.logic.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bradeno.lujinginsurance.business.entity.CarInsuranceListMsg;
import com.bradeno.lujinginsurance.utils.ResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * A server answer is parsed into its message bean by field name (list elements typed by the
 * annotation); a refused answer becomes a BusinessException whose code and text reach the
 * ResultHandler's onFailure on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BusinessAnswerTest {

    @Test
    public void successAnswerFillsTypedList() {
        CarInsuranceListMsg msg = new CarInsuranceListMsg();
        // "count" arrives as a JSON string and stays a String in the bean, hence the "2" compared
        // below; the amounts also stay strings.
        ResponseParser.parseJsonInto(msg, "{\"result\":\"success\",\"msg\":\"\",\"count\":\"2\",\"data\":["
                + "{\"carinsuranceorderid\":\"A1\",\"platenumber\":\"浙A12345\",\"amount\":\"1200.50\"},"
                + "{\"carinsuranceorderid\":\"A2\",\"platenumber\":\"沪B67890\",\"amount\":\"980\"}]}");
        assertTrue(msg.isSuccess());
        assertEquals("2", msg.getCount());
        assertEquals(2, msg.getData().size());
        assertEquals("浙A12345", msg.getData().get(0).getPlatenumber());
        assertEquals("A2", msg.getData().get(1).getCarinsuranceorderid());
    }

    @Test
    public void refusedAnswerArrivesAsFailureWithCode() throws Exception {
        final CarInsuranceListMsg msg = new CarInsuranceListMsg();
        ResponseParser.parseJsonInto(msg, "{\"result\":\"error\",\"msg\":\"登录已失效\",\"code\":\"1011\"}");
        assertFalse(msg.isSuccess());

        // One-element arrays let the anonymous handler write results while capturing only final
        // locals.
        final int[] failedCode = {0};
        final String[] failedText = {null};
        ResultHandler handler = new ResultHandler(this) {
            @Override
            public void onSuccess(Object obj) {
                failedText[0] = "unexpected success";
            }

            @Override
            public void onFailure(int errCode, String errStr) {
                failedCode[0] = errCode;
                failedText[0] = errStr;
            }
        };
        // The task is neither kept nor started here; the test relies on construction alone to run
        // doInBackground.
        new BackgroundTask(handler) {
            @Override
            public void doInBackground() throws BusinessException {
                if (!msg.isSuccess()) {
                    // Integer.parseInt turns the code "1011" into 1011, the value asserted below;
                    // a non-numeric code would throw NumberFormatException instead.
                    throw new BusinessException(Integer.parseInt(msg.getCode()), msg.getMsg());
                }
                sendSuccess(msg.getData());
            }
        };
        // Waits up to 5 s in 20 ms steps. An unexpected onSuccess also sets the text, so it fails
        // on the comparison rather than as a timeout.
        long deadline = System.currentTimeMillis() + 5000;
        while (failedText[0] == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1011, failedCode[0]);
        assertEquals("登录已失效", failedText[0]);
    }
}

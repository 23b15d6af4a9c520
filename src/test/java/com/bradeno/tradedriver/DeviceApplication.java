package com.bradeno.tradedriver;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.service.BradenoService;

import org.robolectric.Robolectric;

/**
 * TfApplication on the Robolectric device, with the one thing Android does that Robolectric does
 * not: binding the app's own push service creates BradenoService and hands its binder over.
 */
public class DeviceApplication extends TfApplication {

    @Override
    public void onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, BradenoService.class),
                new Binder() {
                    private IBinder service;

                    @Override
                    public IInterface queryLocalInterface(String descriptor) {
                        if (service == null) {
                            service = Robolectric.buildService(BradenoService.class).create().get().onBind(new Intent());
                        }
                        return service.queryLocalInterface(descriptor);
                    }
                });
        super.onCreate();
    }
}

package com.bradeno.tradedriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;

import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.service.BradenoService;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/**
 * TfApplication on the Robolectric device, with what Android does and Robolectric does not: a
 * service the app starts or binds is created once, and binding the app's push service hands
 * BradenoService's binder over.
 */
public class DeviceApplication extends TfApplication {

    private final Map<String, Service> services = new HashMap<>();

    @Override
    public void onCreate() {
        final Intent push = new Intent(this, BradenoService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, BradenoService.class),
                new Binder() {
                    @Override
                    public IInterface queryLocalInterface(String descriptor) {
                        return service(push).onBind(push).queryLocalInterface(descriptor);
                    }
                });
        super.onCreate();
    }

    /**
     * The app's service the intent names, created on first use.
     */
    Service service(Intent intent) {
        String name = intent.getComponent().getClassName();
        Service service = services.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, service);
        }
        return service;
    }
}

// Stand-in for the manager plug-in (管理插件, the app's manager-release.apk, which is not part of
// this build): on start it offers its service "manager" (com.bradeno.interf.Interface), whose action
// opens the function management screen, ManagerActivity.
package com.bradeno.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bradeno.interf.ContextWrapper;
import com.bradeno.interf.Interface;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

import java.util.Hashtable;

public class Activator implements BundleActivator, Interface {

    private ServiceRegistration registration;

    @Override
    public void start(BundleContext context) {
        Hashtable<String, String> name = new Hashtable<String, String>();
        name.put("serviceName", "manager");
        registration = context.registerService(Interface.class.getName(), this, name);
    }

    @Override
    public void stop(BundleContext context) {
        if (registration != null) {
            registration.unregister();
        }
    }

    /** Opens the function management screen from the caller's activity. */
    @Override
    public void doAction(String packageName, String handler, ContextWrapper contextWrapper, int requestCode, Bundle args) {
        Activity activity = contextWrapper.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.startActivityForResult(new Intent(activity, ManagerActivity.class), requestCode);
        }
    }
}

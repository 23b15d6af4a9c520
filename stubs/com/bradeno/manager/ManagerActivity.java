// Stand-in for the manager plug-in's function management screen: one switch per plug-in the app's
// plug-in service lists (PlugInterface.queryPlugList), kept as the plug-in's enable flag (a
// settings boolean under its name, on when missing), which the app reads before it starts a plug-in.
package com.bradeno.manager;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.interf.PlugInterface;

import org.apkplug.app.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import java.util.List;
import java.util.Map;

public class ManagerActivity extends Activity implements PlugInterface.PlugQueryCallback {

    LinearLayout rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("功能管理");
        rows.addView(title);
        setContentView(rows);
        BundleContext context = FrameworkFactory.getInstance().getFrame().getSystemBundleContext();
        ServiceReference[] plugins = context.getServiceReferences(PlugInterface.class.getName(), null);
        if (plugins.length > 0) {
            ((PlugInterface) context.getService(plugins[0])).queryPlugList(this);
        }
    }

    @Override
    public void onSuccess(final List<PlugInterface.TfPlugInfo> plugInfos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (PlugInterface.TfPlugInfo info : plugInfos) {
                    final String name = info.plug_name;
                    CheckBox row = new CheckBox(ManagerActivity.this);
                    row.setText(name);
                    row.setChecked(SharedPrefs.getBoolean(name, true));
                    row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton button, boolean checked) {
                            SharedPrefs.putBoolean(name, checked);
                        }
                    });
                    rows.addView(row);
                }
            }
        });
    }

    @Override
    public void onFailed(String message) {
    }

    @Override
    public void onPlugExtra(String plugName, Map<String, String> extra) {
    }
}

/*
 * Translates the connection and scan broadcasts sent under the "com.bluetooth.manage" actions into
 * state on the shared BleConnectionManager. Each action string is tested by its own if statement,
 * and the matching branch sets the manager's connectStatus. Some branches also call the manager's
 * listener, clear its disconnectPending flag, store the found device address, or ask the scanner
 * to disconnect. The manager passed in at construction is the only state the receiver reads or
 * writes.
 */
package com.android.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.genvict.bluetooth.manage.LogUtil;

import etc.obu.data.ConnectStatus;
import etc.obu.data.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

class GattEventReceiver extends BroadcastReceiver
{
    /**
     * Shared with the rest of the connection code: this receiver writes connectStatus,
     * deviceAddress and disconnectPending, and reads listener, scanner and titleBar.
     */
    final BleConnectionManager manager;
    
	GattEventReceiver(BleConnectionManager m)
	{
		manager=m;
	}
	
  @Override
  public void onReceive(Context context, Intent intent)
  {
    final String action = intent.getAction();
    
    // 连接已经建立
    if (action.equals("com.bluetooth.manage.ACTION_GATT_CONNECTED"))
    {
      Log.d(manager.titleBar, "ACTION_GATT_CONNECTED");
      
      LogUtil.d("ACTION_GATT_CONNECTED");

      manager.connectStatus = ConnectStatus.CONNECT_ALREADY;      
    }

    // 连接已经断开
    if (action.equals("com.bluetooth.manage.ACTION_GATT_DISCONNECTED"))
    {
      Log.d(manager.titleBar, "ACTION_GATT_DISCONNECTED");
      
      LogUtil.d("ACTION_GATT_DISCONNECTED");
      
      // The status is set before the callbacks run, so a listener that queries the manager already
      // sees DISCONNECTED.
      manager.connectStatus = ConnectStatus.DISCONNECTED;      
      if(manager.listener != null)
    	  manager.listener.onDisconnected();
      
      // onDisconnected fires on every disconnect, but onPendingDisconnectDone fires only when a
      // disconnect was requested; the flag is then cleared so a later disconnect is not reported
      // as the requested one.
      if(manager.disconnectPending)
      {
    	  if(manager.listener != null)
    		  manager.listener.onPendingDisconnectDone();
    	  manager.disconnectPending = false;
      }
    }

    // GATT服务已经查找到
    if (action.equals("com.bluetooth.manage.ACTION_GATT_SERVICES_DISCOVERED"))
    {
      Log.d(manager.titleBar, "ACTION_GATT_SERVICES_DISCOVERED");
      
      LogUtil.d("ACTION_GATT_SERVICES_DISCOVERED");
      
      manager.connectStatus = ConnectStatus.SERVICES_DISCOVERED;      
      if(manager.listener != null)
      {
    	  manager.listener.onServicesReady();
		  // The default ICC channel is selected only inside the listener check, so with no
		  // listener registered no channel is chosen here.
		  manager.selectChannel("ICC_CHANNEL", null);//默认使用ICC插槽
      }
      
      // A finished discovery drops any pending-disconnect request without a callback, so a later
      // disconnect will not fire onPendingDisconnectDone.
      if(manager.disconnectPending)
    	  manager.disconnectPending = false;   
    }
    
    // 蓝牙设备不支持UART服务
    if (action.equals("com.bluetooth.manage.DEVICE_DOES_NOT_SUPPORT_UART"))
    {
      Log.d(manager.titleBar, "DEVICE_DOES_NOT_SUPPORT_UART");
      
      LogUtil.d("DEVICE_DOES_NOT_SUPPORT_UART");
      
      manager.connectStatus = ConnectStatus.SERVICE_INVALID;
      // A device without the UART service cannot be used, so the link is dropped right after the
      // status is marked invalid.
      manager.scanner.disconnect();
    }
        
    // 没有发现设备
    if (action.equals("com.bluetooth.manage.ACTION_NOT_FIND_DEVICE"))
    {
      Log.d(manager.titleBar, "ACTION_NOT_FIND_DEVICE");
      
      LogUtil.d("ACTION_NOT_FIND_DEVICE");
      
      manager.connectStatus = ConnectStatus.NO_FIND_DEVICE;
    }
    
    // 找到设备
    if (action.equals("com.bluetooth.manage.ACTION_FIND_DEVICE"))
    {
      manager.connectStatus = ConnectStatus.FOUND_DEVICE;      
      // getStringExtra returns null when the extra is absent, so deviceAddress can become null
      // here.
      manager.deviceAddress = intent.getStringExtra("com.bluetooth.manage.EXTRA_DATA");     
      
      Log.d(manager.titleBar, "... onActivityResultdevice.address==" + manager.deviceAddress);      
    }
    
    if(action.equals("com.bluetooth.manage.ACTION_START_SCAN"))
    {
      Log.d(manager.titleBar, "ACTION_START_SCAN");
      
      LogUtil.d("ACTION_START_SCAN");
      
      manager.connectStatus = ConnectStatus.SCANNING;
    }
    
    if(action.equals("com.bluetooth.manage.ACTION_STOP_SCAN"))
    {
      Log.d(manager.titleBar, "ACTION_STOP_SCAN");
      
      // Stopping a scan is always recorded as SCAN_TIMEOUT, whether or not devices were found.
      manager.connectStatus = ConnectStatus.SCAN_TIMEOUT;
      
      List<DeviceInfo> foundDevices = new ArrayList<DeviceInfo>();
      // The scanner fills foundDevices. A false return is logged as no devices, and a true return
      // with an empty list is logged separately below.
      if(manager.scanner.getScannedDevices(foundDevices) == false)
      {
    	  LogUtil.d("ACTION_STOP_SCAN: 没有搜索到设备");
      }
      else
      {
    	  LogUtil.d("ACTION_STOP_SCAN: find device num = " + foundDevices.size());
    	  
		  if (foundDevices.size() == 0)
		  {	      
		      LogUtil.d("don't find device");
		  }
		  
    	  // Found devices are only logged by name, address and RSSI; none of them are stored on
    	  // the manager.
    	  for(DeviceInfo entry : foundDevices)
    	  {
    		  Log.i(manager.titleBar, "devName: " + entry.getName());
    		  Log.i(manager.titleBar, "devAddress: " + entry.getAddress());
    		  Log.i(manager.titleBar, "rssi: " + entry.getRssi());
    	  }
      }
    }
  }//BroadcastReceiver.onReceive
}

package com.example.obuserviceyn20160731;

/** Ends the device search after its time and logs how many devices it found. */
class SearchDeviceRunnable implements Runnable {

    static final long SEARCH_MILLIS = 12000;

    final MainButtonClickListener listener;

    SearchDeviceRunnable(MainButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(SEARCH_MILLIS);
        } catch (InterruptedException e) {
            return;
        }
        listener.activity.bluetoothAdapter.cancelDiscovery();
        listener.activity.showLog("搜索结束，找到 " + listener.activity.deviceAdapter.getCount() + " 个设备");
        listener.activity.updateState(true);
    }
}

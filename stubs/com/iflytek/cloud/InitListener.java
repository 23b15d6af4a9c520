// Stand-in for the iFlytek MSC init callback (code 0 = ready).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}

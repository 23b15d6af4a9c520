/*
 * Rebuilds thumbnails for the fragment's photo paths on a worker thread, bracketed by handler
 * messages that show and then close the loading dialog.
 */
package com.bradeno.square.ui.fragment;

class PhotoResultRunnable implements Runnable {
    final SquarePublishFragment fragment;

    PhotoResultRunnable(SquarePublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(8705); // 显示加载框
        fragment.loadThumbnails(fragment.photoPaths);
        fragment.handler.sendEmptyMessage(8706); // 关闭加载框并刷新发送按钮
    }
}

package com.bradeno.pratylibrary.ui;

/**
 * The page's uploadImg(name, path): uploads the image under the permission name it names.
 */
class UploadImgTask implements Runnable {
    final UserCertificateActivity activity;
    final String name;
    final String path;

    UploadImgTask(UserCertificateActivity activity, String name, String path) {
        this.activity = activity;
        this.name = name;
        this.path = path;
    }

    @Override
    public void run() {
        activity.uploadFile(name, path);
    }
}

/*
 * Runs on the UI thread after a successful avatar upload and calls finishSubmit only when
 * pendingUploads has reached zero.
 */
package com.bradeno.pratylibrary.ui.auth;

class AvatarUploadFinishTask implements Runnable {
    final AvatarUploadCallback owner;

    AvatarUploadFinishTask(AvatarUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.pendingUploads == 0) {
            owner.owner.finishSubmit();
        }
    }
}

package com.nortetec.lawyer.engine.eventbus;

/** Posted when the lawyer licence upload ends. */
public class ApplyAuditLawyerEvent {
    private boolean uploadSuccess;

    public ApplyAuditLawyerEvent(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }
}

/*
 * Holds one step of a bill's progress line as plain mutable state: a status, its label and its
 * time text, each set through its own setter.
 */
package tf56.wallet.entity;

import java.io.Serializable;

/**
 * One step of a bill's time line: its state, label and time.
 */
public class BillDetailStatusEntity implements Serializable {

    public enum Status {
        STATUS_None, STATUS_Doing, STATUS_Done, STATUS_Failed
    }

    /**
     * A step whose status is never set reports STATUS_None, not null.
     */
    private Status billStatus = Status.STATUS_None;
    private String statusString;
    private String billTimeString;

    public Status getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(Status billStatus) {
        this.billStatus = billStatus;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getBillTimeString() {
        return billTimeString;
    }

    public void setBillTimeString(String billTimeString) {
        this.billTimeString = billTimeString;
    }
}

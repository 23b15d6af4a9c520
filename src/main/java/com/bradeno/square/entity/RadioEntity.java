/*
 * Holds one programme's schedule fields as text, with no logic of its own. timelength and replay
 * can be set but have no getter, so nothing here reads them back.
 */
package com.bradeno.square.entity;

/**
 * One programme of the online radio's schedule.
 */
public class RadioEntity {
    private String programname;
    private String showprogramname;
    private String anchorname;
    /**
     * Start and end times are kept exactly as received; nothing here parses or compares them.
     */
    private String starttime;
    private String endtime;
    private String timelength;
    private String replay;
    /**
     * Status is plain text, and no value is checked here.
     */
    private String status;

    public String getProgramname() {
        return programname;
    }

    public void setProgramname(String programname) {
        this.programname = programname;
    }

    public String getShowprogramname() {
        return showprogramname;
    }

    public void setShowprogramname(String showprogramname) {
        this.showprogramname = showprogramname;
    }

    public String getAnchorname() {
        return anchorname;
    }

    public void setAnchorname(String anchorname) {
        this.anchorname = anchorname;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setTimelength(String timelength) {
        this.timelength = timelength;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

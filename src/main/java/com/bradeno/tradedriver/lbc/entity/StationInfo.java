package com.bradeno.tradedriver.lbc.entity;

import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.entity.MapOverlay;

import com.cyvedex.project.uc.R;

/**
 * A freight station shown on the station map: its name, address, telephone, distance and server
 * id, and its position (latitude and longitude as sent, in text), drawn with the station marker.
 */
public class StationInfo extends MapOverlay {

    private String distance;
    private String addr;
    private String entityid;
    private String name;
    private String lon;
    private String lat;
    private String tel;

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    /** 0,0 when the station came without a readable position. */
    @Override
    public LatLng getLatLng() {
        try {
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        } catch (RuntimeException e) {
            return new LatLng(0, 0);
        }
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_station;
    }
}

// Stand-in for the apkplug trust catalogue entry of a plug-in.
package com.apkplug.trust.data;

public class PlugInfo {

    private final String plug_id;
    private final String plug_name;
    private final String version;
    private final String app_id;
    private final String container_id;
    private final String identification;
    private final String info;
    private final String keywords;
    private final String icon;
    private final String para;
    private final int weight;

    public PlugInfo(String plug_id, String plug_name, String version, String app_id, String container_id,
            String identification, String info, String keywords, String icon, String para, int weight) {
        this.plug_id = plug_id;
        this.plug_name = plug_name;
        this.version = version;
        this.app_id = app_id;
        this.container_id = container_id;
        this.identification = identification;
        this.info = info;
        this.keywords = keywords;
        this.icon = icon;
        this.para = para;
        this.weight = weight;
    }

    public String getPlug_id() {
        return plug_id;
    }

    public String getPlug_name() {
        return plug_name;
    }

    public String getVersion() {
        return version;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getContainer_id() {
        return container_id;
    }

    public String getIdentification() {
        return identification;
    }

    public String getInfo() {
        return info;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getIcon() {
        return icon;
    }

    public String getPara() {
        return para;
    }

    public int getWeight() {
        return weight;
    }
}

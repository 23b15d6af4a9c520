package com.bradeno.square.url;

import com.bradeno.baselib.config.ServerSetting;

/**
 * The freight circle's hosts: its web pages (shared links, advert pages) and its service API.
 * Both go through ServerSetting, so a setting can point them at another server.
 */
public class SquareUrls {

    public static final String H5_BASE = ServerSetting.url("https://m.freight.example/");

    public static final String API_BASE = ServerSetting.url("https://contact.freight.example/");
}

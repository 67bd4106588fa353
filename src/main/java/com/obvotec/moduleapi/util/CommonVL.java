/*
 * Shared constants for the API module: the SharedPreferences key for the cached address, the
 * document URL that GetHtmlData fetches, the status markers compared against fetched text, and the
 * messages shown in toasts.
 */
package com.obvotec.moduleapi.util;

public class CommonVL {
    //module api
    public static final String MODULE_API_SERVER = "ModuleApiServer";
    public static final String HTTP_IMG = "HTTP_IMG";

    public static final String API_DRIVE = "https://docs.google.com/document/u/1/d/DOCUMENT_ID/export?format=txt";
    public static final String API_DROPBOX = "https://dl.dropboxusercontent.com/s/";
    public static final String API_HOME = "API_HOME";

    public static final String LINK_SUGET = "SHARE_ID/isCheckDataApi.txt?dl=0";

    /**
     * ApiServer compares fetched lines with these markers case-insensitively, so a line matching
     * one of them in any letter case is treated as a status, not an address.
     */
    public static final String IS_DATA_ERROR = "IS_DATA_ERROR";
    public static final String IS_DATA_CLOSE = "IS_DATA_CLOSE";
    public static final String IS_DATA_OPEN = "IS_DATA_OPEN";

    public static class dataString {
        public static final String internetError = "Network is not connected. Please check the network connection!";
        public static final String serverError = "server is on maintenance please come back later!";
    }
}

package com.bramevel.domain;

/**
 * API URLs and local paths of the app.
 */
public class ApiEndpoints {

    /**
     * Name of the setting (a Java system property, else the environment value BRAMEVEL_SERVER)
     * that holds the base address of a stand-in server on this machine, read on each call. When it is set,
     * each host is that base plus "/android", "/tfcx", "/aps" or "/ears"; unset, the hosts below stay.
     */
    public static final String SERVER_SETTING = "bramevel.server";

    private static String host(String name, String url) {
        String server = System.getProperty(SERVER_SETTING, System.getenv("BRAMEVEL_SERVER"));
        return server == null || server.isEmpty() ? url : server + "/" + name;
    }

    /**
     * Returns the tfcx API URL.
     */
    public static String getTfcxApiUrl() {
        return host("tfcx", "http://tfcxapi.quizapp.example");
    }

    /**
     * Returns the aps API URL.
     */
    public static String getApsApiUrl() {
        return host("aps", "http://apsapi.quizapp.example");
    }

    /**
     * Returns the ears API URL.
     */
    public static String getEarsApiUrl() {
        return host("ears", "http://earsapi.quizapp.example");
    }

    /**
     * Returns the relative path of App version information.
     */
    public static String getAppVersionInfoPath() {
        return "/App/GetNewestAppVersionInfo";
    }

    /**
     * Returns the API URL that is used for Android platform.
     *
     * @return 此API用于Android平台
     */
    public static String getAndroidUrl() {
        return host("android", "https://android.quizapp.example");
    }

    /**
     * Returns the log upload URL.
     *
     * @return 日志上传地址
     */
    public static String getLogUpdateUrl() {
        // Joins getAndroidUrl() with API.getLogupdateApi() by plain string concatenation. Any
        // separator between the two must come from the API value.
        return getAndroidUrl() + API.getLogupdateApi();
    }

    /**
     * Returns the relative path of application.
     *
     * @return 相对路径 -- 应用程序
     */
    public static String getAppPath() {
        return "quizapp/app";
    }

    /**
     * Returns the relative path of logging data.
     *
     * @return 相对路径 -- 日志数据
     */
    public static String getLogDirectory() {
        return "quizapp/log/";
    }

    /**
     * Returns the relative path of question bank.
     *
     * @return 相对路径 -- 题库数据
     */
    public static String getQuestionBankPath() {
        return "quizapp/quizbank";
    }
}

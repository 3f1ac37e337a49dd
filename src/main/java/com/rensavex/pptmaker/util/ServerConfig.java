/*
 * Each getter reads its property on every call, so setting one takes effect on the next request.
 * When the property is unset, the built-in default is used.
 */
package com.rensavex.pptmaker.util;

/**
 * Server addresses. Each is a setting: the system property of its name points it elsewhere.
 */
public final class ServerConfig {
    public static String accountBase() {
        return System.getProperty("server.account", "http://localhost:8080/");
    }

    public static String templateHost() {
        return System.getProperty("server.template", "https://api.mycat.sousui.cn");
    }

    public static String wechatHost() {
        return System.getProperty("server.wechat", "https://api.weixin.qq.com");
    }

    public static String videoHost() {
        return System.getProperty("server.video", "http://localhost:8080/video/");
    }
}

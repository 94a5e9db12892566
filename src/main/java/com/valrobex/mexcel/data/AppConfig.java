/*
 * Static settings read at run time; RetrofitManager reads BASE_HOST on every call.
 */
package com.valrobex.mexcel.data;

public class AppConfig {
    /** 渠道："main" 为主渠道 */
    public static String CHANNEL = "main";
    /** 服务器地址（本机；测试和启动示例改为替身服务器的端口） */
    public static String BASE_HOST = "http://127.0.0.1:8088";
}

/*
 * CHANNEL copies AppConfig.CHANNEL once, when the class loads, so later changes to AppConfig are
 * not seen here.
 */
package com.valrobex.mexcel.data;

public class ReturnCode {
    public static String CHANNEL = AppConfig.CHANNEL;
}

package com.valrobex.mexcel.x5web;

import com.valrobex.mexcel.ui.WebViewActivity;

/**
 * 打开模板或导入的表格：加载 "url"（"uuid" 随地址一起传入）
 */
public class BrowserActivity extends WebViewActivity {
}

/*
 * Reply listing categories; ename is the text that TextTitleAda shows.
 */
package com.valrobex.mexcel.bean

/** 模板分类 */
data class TemplateTitleBean(
    var status: Int = 0,
    var msg: String? = null,
    var data: List<DataDTO>? = null
) {
    data class DataDTO(var id: Int = 0, var ename: String = "")
}

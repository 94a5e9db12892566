/*
 * Reply carrying the url and uuid used to open a template.
 */
package com.valrobex.mexcel.bean

/** 模板的打开地址 */
data class LinkBean(
    var status: Int = 0,
    var msg: String? = null,
    var data: DataDTO? = null
) {
    data class DataDTO(var url: String = "", var uuid: String = "")
}

/*
 * Search reply; each DataDTO gives the id, title, icon and pay flag of one template.
 */
package com.valrobex.mexcel.bean

/** 模板搜索结果 */
data class SearchBean(
    var status: Int = 0,
    var msg: String? = null,
    var data: List<DataDTO>? = null
) {
    data class DataDTO(var id: Int = 0, var title: String = "", var icon: String = "", var pay: String = "")
}

/*
 * Reply listing the templates of a category; data stays null unless the reply sets it.
 */
package com.valrobex.mexcel.bean

/** 分类下的模板；pay 为 "1" 时仅会员可用 */
data class TemplateContentBean(
    var status: Int = 0,
    var msg: String? = null,
    var data: List<DataDTO>? = null
) {
    data class DataDTO(var id: Int = 0, var title: String = "", var icon: String = "", var pay: String = "")
}

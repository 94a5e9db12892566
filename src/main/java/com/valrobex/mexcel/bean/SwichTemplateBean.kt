package com.valrobex.mexcel.bean

/** 开关：data 为 true 时不检查会员 */
data class SwichTemplateBean(
    var status: Int = 0,
    var msg: String? = null,
    var data: Boolean? = null
)

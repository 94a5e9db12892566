/*
 * Reply listing tutorials with id, title and video string; TutorialsAda shows each title.
 */
package com.valrobex.mexcel.bean

/** 教程视频 */
data class TutorialsBean(
    var status: Int = 0,
    var msg: String? = null,
    var data: List<DataDTO>? = null
) {
    data class DataDTO(var tutorialsId: Int = 0, var title: String = "", var video: String = "")
}

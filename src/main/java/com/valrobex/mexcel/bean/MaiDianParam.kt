/*
 * Pairs a ContextAD with an event type string and a Long timestamp.
 */
package com.valrobex.mexcel.bean

data class MaiDianParam(
    val context: ContextAD,
    val event_type: String,
    val timestamp: Long
)

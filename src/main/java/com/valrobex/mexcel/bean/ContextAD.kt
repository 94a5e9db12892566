/*
 * Wraps a single Ad value, used as the context of MaiDianParam.
 */
package com.valrobex.mexcel.bean

data class ContextAD(
    val ad: Ad
)

package com.valrobex.mexcel.bean

/**
 * The name of the tapped item that ContextAD carries.
 */
data class Ad(
    val name: String
)

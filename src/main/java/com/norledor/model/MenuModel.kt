/*
 * Mutable holder for one menu entry, where every property is a nullable string that starts as
 * null.
 */
package com.norledor.model

/**
 * Open with settable properties, so subclasses can extend it and values can be filled in after a
 * no-argument construction.
 */
open class MenuModel {
    var ACCESSDELETE: String? = null
    var ACCESSEDIT: String? = null
    var ACCESSENTRY: String? = null
    var ACCESSREPORT: String? = null
    var FUNCTIONCALL_AFTER: String? = null
    var FUNCTIONCALL_BEFORE: String? = null
    var ID: String? = null
    var MENUGROUP: String? = null
    var MENUICON: String? = null
    var MENUTAG1: String? = null
    var MENUTAG2: String? = null
    var MENUTAG3: String? = null
    var MENUTEXT: String? = null
    var PARENTID: String? = null
    var PROJECTNAME: String? = null
    var URLSRC: String? = null
}

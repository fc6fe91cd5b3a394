package com.norledor.model

/**
 * Not a data class, so equality is by reference, and every field stays null until it is assigned.
 */
class LabelValueModel   {
    var name: String? = null
    var code: String? = null
    var desc: String? = null
    var desc2: String? = null
    var desc3: String? = null
    var desc4: String? = null
    var desc5: String? = null
    var desc6: String? = null
    var desc7: String? = null
    var desc8: String? = null
    var desc9: String? = null

    // What the suggestion list matches typed text against: the name's words and the code.
    override fun toString() = "$name $code"

}

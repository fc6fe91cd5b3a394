package com.norledor.swtsrishti

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Subclassing keeps the generic type List<Map<String,String>> available to Jackson at runtime.
 */
class UpdateInputQuery : TypeReference<List<Map<String,String>>>() {

}

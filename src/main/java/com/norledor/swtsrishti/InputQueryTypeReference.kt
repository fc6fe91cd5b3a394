/*
 * Captures the generic type List<Map<String, String>> so Jackson can bind JSON to it.
 */
package com.norledor.swtsrishti

import com.fasterxml.jackson.core.type.TypeReference

class InputQueryTypeReference internal constructor() : TypeReference<List<Map<String, String>>>()

package com.norledor.swtsrishti

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Subclassing TypeReference keeps the list-of-maps type available to Jackson at runtime.
 */
class UpdateInputQuery : TypeReference<List<Map<String, String>>>()

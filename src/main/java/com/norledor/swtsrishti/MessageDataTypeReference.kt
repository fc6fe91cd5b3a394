/*
 * Tells Jackson to read a JSON array as List<Map<String, Any>>.
 */
package com.norledor.swtsrishti

import com.fasterxml.jackson.core.type.TypeReference

class MessageDataTypeReference : TypeReference<List<Map<String, Any>>>()

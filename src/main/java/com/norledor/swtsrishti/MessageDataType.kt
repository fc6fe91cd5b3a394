package com.norledor.swtsrishti

import com.fasterxml.jackson.core.type.TypeReference

// Jackson type for the message data response: a list of row maps
class MessageDataType : TypeReference<List<Map<String, Any>>>()

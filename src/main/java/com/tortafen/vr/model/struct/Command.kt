/*
 * Pairs a list of key strings with a CommandId.
 */
package com.tortafen.vr.model.struct

import com.tortafen.vr.model.data.CommandId

class Command(
    val key: List<String>,
    val commandId: CommandId
)

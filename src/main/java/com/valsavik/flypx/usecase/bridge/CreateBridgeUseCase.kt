/*
 * Creates a bridge between a chat number and a contact by handing all three values unchanged to
 * the bridge repository's suspending call.
 */
package com.valsavik.flypx.usecase.bridge

import com.valsavik.flypx.repository.BridgeRepository
import com.valsavik.flypx.repository.PlanRepository

class CreateBridgeUseCase(val planRepository: PlanRepository, val bridgeRepository: BridgeRepository) {

    suspend fun createBridge(chatNumberId: String, contactId: String, contactNumber: String) {
        bridgeRepository.createBridge(chatNumberId, contactId, contactNumber)
    }
}

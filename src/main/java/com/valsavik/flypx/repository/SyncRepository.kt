package com.valsavik.flypx.repository

import com.valsavik.flypx.util.asDeferred
import com.valsavik.flypx.util.e
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

class SyncRepository (
        private val contactRepository: ContactRepository,
        private val messageRepository: MessageRepository,
        private val bridgeRepository: BridgeRepository,
        private val userRepository: UserRepository,
        private val topupRepository: TopupRepository
){

    /**
     * Syncs contacts first, then bridges, messages, top-ups and the push token in parallel.
     * Any failure is logged and swallowed.
     */
    suspend fun runSync(): Any = supervisorScope {
        try {
            // Contacts finish syncing before the parallel jobs start, and are fetched only when
            // the local store is empty.
            syncContacts()

            // These four run concurrently, and supervisorScope returns only after all of them
            // complete; a failing one neither cancels the others nor escapes the catch below.
            val messages = async { syncMessages() }
            val bridges = async { syncBridges() }
            val token = async { updateToken() }
            val topups = async { syncTopup() }

            listOf(
                bridges,
                messages,
                token,
                topups
            ).map { it.await() }
        } catch (e: Exception){
            e("Error sync", e)
            // On a caught failure the result is Unit instead of the jobs' results.
            Unit
        }
    }

    private suspend fun syncTopup() {
        topupRepository.fetchTopups()
    }

    private suspend fun syncBridges() {
        if (bridgeRepository.isEmpty()) {
            bridgeRepository.fetchBridges()
        }
    }

    private suspend fun syncMessages(){
        messageRepository.fetchMessageFeed()
    }

    private suspend fun syncContacts() {
        if(contactRepository.isEmpty()){
            contactRepository.fetchContacts()
        }
    }

    private suspend fun updateToken(){
        // Waits for the Firebase instance ID task before passing its token on.
        userRepository.updateToken(FirebaseInstanceId.getInstance().instanceId.asDeferred().await().token)
    }
}

/*
 * Declines a parked call in the background. start packs the chat number, parked call id and switch
 * IP into the work input and enqueues a one-time request that waits for a network connection.
 * doWork then sends those values to the API's declineCall.
 */
package com.valsavik.flypx.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.api.request.DeclineCallRequest

import kotlinx.coroutines.coroutineScope

import org.koin.core.KoinComponent
import org.koin.core.inject

import timber.log.Timber

class DeclineWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    companion object {
        const val CHAT_NUMBER = "chatnumber"
        const val PARKED_CALL_ID = "parked_call_id"
        const val SWITCH_IP = "switch_ip"
        fun start(chatNumber: String, parkedCallId: String, switchIp: String) {
            val data = workDataOf(
                CHAT_NUMBER to chatNumber,
                PARKED_CALL_ID to parkedCallId,
                SWITCH_IP to switchIp
            )
            WorkManager.getInstance().enqueue(
                OneTimeWorkRequest.Builder(DeclineWorker::class.java)
                    .setInputData(data)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
            )
        }
    }

    /**
     * Resolved lazily through Koin on first use in doWork.
     */
    val linqAPI: LinqAPI by inject()

    override suspend fun doWork(): Result = coroutineScope {
        // Any exception, including a missing input value hitting !!, is logged rather than
        // rethrown.
        try {
            linqAPI.declineCall(
                DeclineCallRequest(
                    inputData.getString(CHAT_NUMBER)!!,
                    inputData.getString(PARKED_CALL_ID)!!,
                    inputData.getString(SWITCH_IP)!!
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
        // Success is returned even after a failure, so WorkManager never retries the decline.
        Result.success()
    }
}

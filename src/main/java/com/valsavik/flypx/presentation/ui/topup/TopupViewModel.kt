/*
 * Exposes top-up data from a TopupRepository to the UI. Repository LiveData is passed through
 * unchanged, except the top-up list, which is wrapped into FeedItem entries. The suspend functions
 * only forward work to the repository, so they must be called from a coroutine.
 */
package com.valsavik.flypx.presentation.ui.topup

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.valsavik.flypx.db.models.Topup
import com.valsavik.flypx.db.models.TopupPlan
import com.valsavik.flypx.presentation.model.FeedItem
import com.valsavik.flypx.repository.TopupRepository

class TopupViewModel(
    val topupRepository: TopupRepository
) : ViewModel() {

    val operators: LiveData<List<TopupPlan>> = topupRepository.operatorsLiveData()
    /**
     * Transformations.map re-runs the lambda on each emission of the source, wrapping every
     * element in a FeedItem and keeping list order.
     */
    val topups: LiveData<List<FeedItem>> =
        Transformations.map(topupRepository.topupLiveData()) { it.map { FeedItem(it) } }

    fun plansByOperator(id: String): LiveData<List<TopupPlan>> = topupRepository.plansLiveData(id)
    fun planById(id: String): LiveData<TopupPlan> = topupRepository.planIdLiveData(id)
    fun topupById(id: String): LiveData<Topup> = topupRepository.topupIdLiveData(id)

    /**
     * Whatever plansForNumber returns is discarded, and this function returns Unit.
     */
    suspend fun planByNumber(phone: String) {
        topupRepository.plansForNumber(phone)
    }

    /**
     * Both create functions take the same four arguments and return the repository's String
     * unchanged. They differ only in which repository method they call.
     */
    suspend fun createTopup(contactId: String, phoneNumber: String, paymentSource: String, topupPlanId: String): String =
        topupRepository.createTopup(contactId, phoneNumber, paymentSource, topupPlanId)

    suspend fun createTopupByCode(contactId: String, phoneNumber: String, paymentSource: String, topupPlanId: String): String =
        topupRepository.createTopupByCode(contactId, phoneNumber, paymentSource, topupPlanId)
}

/*
 * Exposes plan data from PlanRepository as LiveData for the plan screens. It provides all
 * available plans, the user's current plan and two renewal lists that switchMap recomputes
 * whenever the current plan changes. fetchPlans refreshes the available plans for the active
 * user's country.
 */
package com.valsavik.flypx.presentation.ui.onboard.plan

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.valsavik.flypx.db.models.SystemPlan
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class PlanViewModel(
    val planRepository: PlanRepository,
    val userRepository: UserRepository
) : ViewModel() {

    val plans = planRepository.availablePlans()
    val userPlan = planRepository.plan()

     val planByEmptyId: LiveData<SystemPlan>

    fun planById(id: String) = planRepository.planById(id)

    suspend fun getPlanUser(id: String): SystemPlan = planRepository.getPlanById(id)

    init {
        // Queries the plan DAO directly, bypassing the repository's own lookup methods.
        planByEmptyId = planRepository.linqDB.planDao().planById("")
    }

    // Plans available in the country of the user's current plan
  val availableRenewPlans = Transformations.switchMap(userPlan) { plan ->
        planRepository.plansByCountry(plan.alpha2)
    }

    // Plans looked up by the id of the user's current plan
  val availableRenewPlansByPlanId = Transformations.switchMap(userPlan) { plan ->
        planRepository.plansByCountry1(plan.id)
    }

    /**
     * Runs on the IO dispatcher and returns quietly when there is no active user or that user has
     * no country code.
     */
    suspend fun fetchPlans() {
        coroutineScope {
            withContext(Dispatchers.IO) {
                val user = userRepository.activeUser() ?: return@withContext
                planRepository.getAvailablePlans(user.numberCountryCode ?: return@withContext)
            }
        }
    }
}

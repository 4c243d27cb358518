/*
 * Holds the country and language choices for setup, each defaulting to the first entry of its
 * repository list. fetchCountries asks the repository to refresh, which feeds the countries
 * LiveData observed here.
 */
package com.valsavik.flypx.presentation.ui.onboard.setup

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.valsavik.flypx.db.models.Country
import com.valsavik.flypx.db.models.Language
import com.valsavik.flypx.repository.CountryRepository
import com.valsavik.flypx.repository.ValidateRepository

class SetupViewModel(
    val countryRepository: CountryRepository,
    val validateRepository: ValidateRepository
) : ViewModel() {


    val countries = countryRepository.homeCountryLiveData()
    val languages = countryRepository.languagesLiveData()

    suspend fun fetchCountries(){
        countryRepository.fetchCountries()
    }

    /**
     * The source is removed after the first non-empty list, so later list updates never override
     * the default or a selectCountry choice. Languages follow the same rule.
     */
    val selectedCountry = MediatorLiveData<Country>().apply {
        addSource(countries) {
            if(it.isNotEmpty()) {
                postValue(it[0])
                removeSource(countries)
            }
        }
    }

    val selectedLanguage = MediatorLiveData<Language>().apply {
        addSource(languages) {
            if(it.isNotEmpty()) {
                postValue(it.first())
                removeSource(languages)
            }
        }
    }

    fun selectCountry(country: Country) = selectedCountry.postValue(country)

    fun selectLanguage(language: Language) = selectedLanguage.postValue(language)
}

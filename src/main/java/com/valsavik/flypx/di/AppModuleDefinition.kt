/*
 * Fills a Koin module with nineteen definitions. Each definition pairs a type with a lambda that
 * hands construction to a matching factory object, plus options that control how the instance is
 * created. The first ten, from LinqAPI through CompleteValidateUseCase, are Kind.Single in the
 * root scope: Koin builds each one lazily on first request and then returns that same instance.
 * The remaining nine are Kind.Factory view models, built anew on every request and flagged for
 * koin-android's view-model support. The order of registration inside invoke does not set the
 * order of construction, because each lambda runs only when its type is resolved.
 */
package com.valsavik.flypx.di

import com.valsavik.flypx.api.CardAPI
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.presentation.ui.dialpad.DialpadViewModel
import com.valsavik.flypx.presentation.ui.onboard.OnboardViewModel
import com.valsavik.flypx.presentation.ui.onboard.plan.PlanViewModel
import com.valsavik.flypx.presentation.ui.onboard.plan.success.SuccessPaymentViewModel
import com.valsavik.flypx.presentation.ui.onboard.setup.PhoneSetupViewModel
import com.valsavik.flypx.presentation.ui.onboard.setup.SetupViewModel
import com.valsavik.flypx.presentation.ui.onboard.validate.ValidateViewModel
import com.valsavik.flypx.presentation.ui.settings.SettingsViewModel
import com.valsavik.flypx.presentation.ui.settings.renew.RenewViewModel
import com.valsavik.flypx.repository.CardRepository
import com.valsavik.flypx.repository.CountryRepository
import com.valsavik.flypx.repository.LocationRepository
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.repository.UserRepository
import com.valsavik.flypx.repository.ValidateRepository
import com.valsavik.flypx.usecase.validate.CompleteValidateUseCase
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Registers the APIs, database, repositories and use case as singletons and the view models as factories.
internal object AppModuleDefinition : Function1<Module, Unit> {
  /**
   * Koin passes in the module being declared. Every save below writes into module.rootScope, so
   * each definition is resolved from the root scope rather than from a named child scope.
   */
  override fun invoke(module: Module) {
    // All nineteen definitions share this one null qualifier, so each is keyed by its primary type
    // alone. A second definition of any of these types would need its own qualifier to avoid a
    // clash.
    val qualifier: org.koin.core.qualifier.Qualifier? = null
    // The lambda passes both the resolving scope and the caller's parameters straight to
    // LinqAPIFactory, which can pull its own dependencies from that scope.
    val factory_one: Function2<Scope, DefinitionParameters, LinqAPI> =
        { scope: Scope, parameters: DefinitionParameters ->
      LinqAPIFactory.invoke(scope, parameters)
    }
    // With override = false, Koin rejects a later definition for the same type and qualifier
    // instead of quietly replacing this one. With createdAtStart = false, LinqAPI is not built
    // when Koin starts but on the first get.
    val options_one = module.makeOptions(override = false, createdAtStart = false)
    // Kind.Single with module.rootScope as the scope definition means one LinqAPI instance for the
    // root scope, returned on every later request.
    val def_one: BeanDefinition<LinqAPI> = BeanDefinition<LinqAPI>(scopeDefinition = module.rootScope,
        qualifier = qualifier, primaryType = LinqAPI::class, definition = factory_one, kind = Kind.Single,
        options = options_one)
    // Until this save runs, the definition is only a local object. Calls such as get<LinqAPI>() in
    // BridgeModuleDefinition and ContactRepositoryDefinition can resolve only after it is stored
    // here.
    module.rootScope.save(def_one)
    // CardAPI repeats the singleton recipe: a delegating lambda, lazy options, Kind.Single, then
    // save.
    val factory_two: Function2<Scope, DefinitionParameters, CardAPI> =
        { scope: Scope, parameters: DefinitionParameters ->
      CardAPIFactory.invoke(scope, parameters)
    }
    val options_two = module.makeOptions(override = false, createdAtStart = false)
    val def_two: BeanDefinition<CardAPI> = BeanDefinition<CardAPI>(scopeDefinition = module.rootScope,
        qualifier = qualifier, primaryType = CardAPI::class, definition = factory_two, kind = Kind.Single,
        options = options_two)
    module.rootScope.save(def_two)
    // LinqDB is a root-scope singleton, so BridgeRepository and ContactRepository, which both call
    // get<LinqDB>(), receive the same database instance.
    val factory_three: Function2<Scope, DefinitionParameters, LinqDB> =
        { scope: Scope, parameters: DefinitionParameters ->
      LinqDBFactory.invoke(scope, parameters)
    }
    val options_three = module.makeOptions(override = false, createdAtStart = false)
    val def_three: BeanDefinition<LinqDB> = BeanDefinition<LinqDB>(scopeDefinition = module.rootScope,
        qualifier = qualifier, primaryType = LinqDB::class, definition = factory_three, kind = Kind.Single,
        options = options_three)
    module.rootScope.save(def_three)
    // CountryRepository through CardRepository repeat the same singleton recipe. Each factory
    // object receives the scope, so it can pull from it the APIs and the database registered
    // above.
    val factory_four: Function2<Scope, DefinitionParameters, CountryRepository> =
        { scope: Scope, parameters: DefinitionParameters ->
      CountryRepositoryFactory.invoke(scope, parameters)
    }
    val options_four = module.makeOptions(override = false, createdAtStart = false)
    val def_four: BeanDefinition<CountryRepository> =
        BeanDefinition<CountryRepository>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = CountryRepository::class, definition = factory_four, kind = Kind.Single,
        options = options_four)
    // Saving with override = false means that registering CountryRepository again under the null
    // qualifier would fail rather than replace this definition.
    module.rootScope.save(def_four)
    val factory_five: Function2<Scope, DefinitionParameters, ValidateRepository> =
        { scope: Scope, parameters: DefinitionParameters ->
      ValidateRepositoryFactory.invoke(scope, parameters)
    }
    val options_five = module.makeOptions(override = false, createdAtStart = false)
    val def_five: BeanDefinition<ValidateRepository> =
        BeanDefinition<ValidateRepository>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = ValidateRepository::class, definition = factory_five, kind = Kind.Single,
        options = options_five)
    module.rootScope.save(def_five)
    // PlanRepository is also a lazy singleton; nothing is built until something requests it.
    val factory_six: Function2<Scope, DefinitionParameters, PlanRepository> =
        { scope: Scope, parameters: DefinitionParameters ->
      PlanRepositoryFactory.invoke(scope, parameters)
    }
    val options_six = module.makeOptions(override = false, createdAtStart = false)
    val def_six: BeanDefinition<PlanRepository> = BeanDefinition<PlanRepository>(scopeDefinition =
        module.rootScope, qualifier = qualifier, primaryType = PlanRepository::class, definition = factory_six,
        kind = Kind.Single, options = options_six)
    module.rootScope.save(def_six)
    // UserRepository is a root-scope singleton, so the instance CardViewModel obtains in
    // CardModuleDefinition is this one.
    val factory_seven: Function2<Scope, DefinitionParameters, UserRepository> =
        { scope: Scope, parameters: DefinitionParameters ->
      UserRepositoryFactory.invoke(scope, parameters)
    }
    val options_seven = module.makeOptions(override = false, createdAtStart = false)
    val def_seven: BeanDefinition<UserRepository> =
        BeanDefinition<UserRepository>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = UserRepository::class, definition = factory_seven, kind = Kind.Single,
        options = options_seven)
    module.rootScope.save(def_seven)
    val factory_eight: Function2<Scope, DefinitionParameters, LocationRepository> =
        { scope: Scope, parameters: DefinitionParameters ->
      LocationRepositoryFactory.invoke(scope, parameters)
    }
    val options_eight = module.makeOptions(override = false, createdAtStart = false)
    val def_eight: BeanDefinition<LocationRepository> =
        BeanDefinition<LocationRepository>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = LocationRepository::class, definition = factory_eight, kind = Kind.Single,
        options = options_eight)
    module.rootScope.save(def_eight)
    // CardViewModel in CardModuleDefinition also requests CardRepository and receives this same
    // singleton, not a fresh copy.
    val factory_nine: Function2<Scope, DefinitionParameters, CardRepository> =
        { scope: Scope, parameters: DefinitionParameters ->
      CardRepositoryFactory.invoke(scope, parameters)
    }
    val options_nine = module.makeOptions(override = false, createdAtStart = false)
    val def_nine: BeanDefinition<CardRepository> =
        BeanDefinition<CardRepository>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = CardRepository::class, definition = factory_nine, kind = Kind.Single,
        options = options_nine)
    module.rootScope.save(def_nine)
    // CompleteValidateUseCase is the last singleton. Being Kind.Single, it keeps whatever state it
    // holds across every object that requests it.
    val factory_ten: Function2<Scope, DefinitionParameters, CompleteValidateUseCase> =
        { scope: Scope, parameters: DefinitionParameters ->
      CompleteValidateUseCaseFactory.invoke(scope, parameters)
    }
    val options_ten = module.makeOptions(override = false, createdAtStart = false)
    val def_ten: BeanDefinition<CompleteValidateUseCase> =
        BeanDefinition<CompleteValidateUseCase>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = CompleteValidateUseCase::class, definition = factory_ten, kind = Kind.Single,
        options = options_ten)
    module.rootScope.save(def_ten)
    // View-model definitions begin here. Their lambdas still delegate to factory objects and
    // forward the caller's parameters.
    val factory_eleven: Function2<Scope, DefinitionParameters, SetupViewModel> =
        { scope: Scope, parameters: DefinitionParameters ->
      SetupViewModelFactory.invoke(scope, parameters)
    }
    // Only override = false is passed, so createdAtStart keeps the makeOptions default. A factory
    // definition yields a new object per request and has no lasting instance to create early.
    val options_eleven = module.makeOptions(override = false)
    // Kind.Factory runs factory_eleven again on every request and returns a fresh SetupViewModel.
    // Any reuse across screens comes from the Android view-model machinery, not from this
    // definition.
    val def_eleven: BeanDefinition<SetupViewModel> =
        BeanDefinition<SetupViewModel>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = SetupViewModel::class, definition = factory_eleven, kind = Kind.Factory,
        options = options_eleven)
    module.rootScope.save(def_eleven)
    // Flags the saved definition with the attribute koin-android uses to recognise view-model
    // definitions. Every Kind.Factory entry in this file gets the same call right after its save.
    def_eleven.setIsViewModel()
    // PhoneSetupViewModel follows the same factory recipe: lambda, override-only options,
    // Kind.Factory, save, then setIsViewModel.
    val factory_twelve: Function2<Scope, DefinitionParameters, PhoneSetupViewModel> =
        { scope: Scope, parameters: DefinitionParameters ->
      PhoneSetupViewModelFactory.invoke(scope, parameters)
    }
    val options_twelve = module.makeOptions(override = false)
    val def_twelve: BeanDefinition<PhoneSetupViewModel> =
        BeanDefinition<PhoneSetupViewModel>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = PhoneSetupViewModel::class, definition = factory_twelve, kind = Kind.Factory,
        options = options_twelve)
    module.rootScope.save(def_twelve)
    def_twelve.setIsViewModel()
    // ValidateViewModel is a factory like the others. If the save is dropped, it cannot be
    // resolved; if setIsViewModel is dropped, the definition lacks the view-model flag.
    val factory_thirteen: Function2<Scope, DefinitionParameters, ValidateViewModel> =
        { scope: Scope, parameters: DefinitionParameters ->
      ValidateViewModelFactory.invoke(scope, parameters)
    }
    val options_thirteen = module.makeOptions(override = false)
    val def_thirteen: BeanDefinition<ValidateViewModel> =
        BeanDefinition<ValidateViewModel>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = ValidateViewModel::class, definition = factory_thirteen, kind = Kind.Factory,
        options = options_thirteen)
    module.rootScope.save(def_thirteen)
    def_thirteen.setIsViewModel()
    // PlanViewModel is another per-request view model; the singletons it may pull from the scope
    // are shared with the other view models.
    val factory_fourteen: Function2<Scope, DefinitionParameters, PlanViewModel> =
        { scope: Scope, parameters: DefinitionParameters ->
      PlanViewModelFactory.invoke(scope, parameters)
    }
    val options_fourteen = module.makeOptions(override = false)
    val def_fourteen: BeanDefinition<PlanViewModel> =
        BeanDefinition<PlanViewModel>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = PlanViewModel::class, definition = factory_fourteen, kind = Kind.Factory,
        options = options_fourteen)
    module.rootScope.save(def_fourteen)
    def_fourteen.setIsViewModel()
    // OnboardViewModel repeats the factory recipe under the same null qualifier.
    val factory_fifteen: Function2<Scope, DefinitionParameters, OnboardViewModel> =
        { scope: Scope, parameters: DefinitionParameters ->
      OnboardViewModelFactory.invoke(scope, parameters)
    }
    val options_fifteen = module.makeOptions(override = false)
    val def_fifteen: BeanDefinition<OnboardViewModel> =
        BeanDefinition<OnboardViewModel>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = OnboardViewModel::class, definition = factory_fifteen, kind = Kind.Factory,
        options = options_fifteen)
    module.rootScope.save(def_fifteen)
    def_fifteen.setIsViewModel()
    // SettingsViewModel repeats the factory recipe.
    val factory_sixteen: Function2<Scope, DefinitionParameters, SettingsViewModel> =
        { scope: Scope, parameters: DefinitionParameters ->
      SettingsViewModelFactory.invoke(scope, parameters)
    }
    val options_sixteen = module.makeOptions(override = false)
    val def_sixteen: BeanDefinition<SettingsViewModel> =
        BeanDefinition<SettingsViewModel>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = SettingsViewModel::class, definition = factory_sixteen, kind = Kind.Factory,
        options = options_sixteen)
    module.rootScope.save(def_sixteen)
    def_sixteen.setIsViewModel()
    // SuccessPaymentViewModel repeats the factory recipe, with its construction left to
    // SuccessPaymentViewModelFactory.
    val factory_seventeen: Function2<Scope, DefinitionParameters, SuccessPaymentViewModel> =
        { scope: Scope, parameters: DefinitionParameters ->
      SuccessPaymentViewModelFactory.invoke(scope, parameters)
    }
    val options_seventeen = module.makeOptions(override = false)
    val def_seventeen: BeanDefinition<SuccessPaymentViewModel> =
        BeanDefinition<SuccessPaymentViewModel>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = SuccessPaymentViewModel::class, definition = factory_seventeen, kind =
        Kind.Factory, options = options_seventeen)
    module.rootScope.save(def_seventeen)
    def_seventeen.setIsViewModel()
    // DialpadViewModel repeats the factory recipe.
    val factory_eighteen: Function2<Scope, DefinitionParameters, DialpadViewModel> =
        { scope: Scope, parameters: DefinitionParameters ->
      DialpadViewModelFactory.invoke(scope, parameters)
    }
    val options_eighteen = module.makeOptions(override = false)
    val def_eighteen: BeanDefinition<DialpadViewModel> =
        BeanDefinition<DialpadViewModel>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = DialpadViewModel::class, definition = factory_eighteen, kind = Kind.Factory,
        options = options_eighteen)
    module.rootScope.save(def_eighteen)
    def_eighteen.setIsViewModel()
    // RenewViewModel is the last definition. A view model added after it needs all four steps: the
    // lambda, a Kind.Factory definition, save and setIsViewModel.
    val factory_nineteen: Function2<Scope, DefinitionParameters, RenewViewModel> =
        { scope: Scope, parameters: DefinitionParameters ->
      RenewViewModelFactory.invoke(scope, parameters)
    }
    val options_nineteen = module.makeOptions(override = false)
    val def_nineteen: BeanDefinition<RenewViewModel> =
        BeanDefinition<RenewViewModel>(scopeDefinition = module.rootScope, qualifier = qualifier,
        primaryType = RenewViewModel::class, definition = factory_nineteen, kind = Kind.Factory,
        options = options_nineteen)
    module.rootScope.save(def_nineteen)
    def_nineteen.setIsViewModel()
  }
}

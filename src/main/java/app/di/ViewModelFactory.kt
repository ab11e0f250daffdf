/*
 * Supplies the view-model map for this package's screens. The constructor creates one
 * SwitchingProvider per view model, 49 in all, and tags each with a fixed id from 0 to 48. Each
 * provider also holds the shared component and this factory. getViewModelProviders publishes those
 * providers in a read-only map keyed by each view model's fully qualified class name. When get()
 * is called on one of them, it switches on its id, pulls the dependencies from the component (and
 * the factory's SavedStateHandle for the view models that take one) and builds a new view model.
 * The id given in the constructor, the key in the map and the branch in get() must all name the
 * same class, and no get() may run before the constructor has finished.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager

import factories.AnalyticsFactory
import app.analytics.EventTrackingManager
import app.work.WorkManagerModule
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.MapBuilder
import dagger.internal.Preconditions
import javax.inject.Provider

import app.checkout.PaymentRepository
import app.event2.LocationRepository
import app.order.db.AppSettingsManager
import app.order.db.LocationCache
import app.ui.util.FeatureExperiments
import app.ui.util.KeystoreCipher
import app.ui.util.ViewUtils
import app.hilt.charity.DocumentDownloader as CharityDocumentSource
import helpcenter.HelpTopicFactory
import app.settings.AppSettings

import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.donations.DonationViewModel
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkViewModel
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.SplashViewModel
import com.app.tgtg.activities.login.optin.OptInViewModel
import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
import com.app.tgtg.activities.main.fragments.mystore.viewmodel.MyStoreViewModel
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationViewModel
import com.app.tgtg.activities.postpurchase.phone.DrareFenViewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import com.app.tgtg.activities.rating.RatingViewModel
import com.app.tgtg.activities.storeview.StoreViewModel
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import app.order.db.UserDataManager
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel
import com.app.tgtg.activities.tabmorestuff.impact.dranonia.DranoNiaViewModel
import com.app.tgtg.activities.tabmorestuff.impact.telvarex.TelvaRexViewModel
import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListViewModelNew
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsViewModel
import com.app.tgtg.activities.tabmorestuff.legal.LegalViewModel
import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent.TrackingConsentViewModel
import com.app.tgtg.activities.tabmorestuff.settings.SettingsViewModel
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.ProfileViewModel
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaViewModel
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.unlock.UnlockSelsaVioViewModel
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.VoucherClaimedViewModel
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupViewModel
import com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel

import java.util.Collections
import java.util.UUID

class ViewModelFactory : ViewModelMapProvider {
    /**
     * The dependency source for every view model built here. The constructor passes this same
     * object to every provider, so a provider's own component and viewModelFactory.component refer
     * to one instance.
     */
    val component: AppComponent
    /**
     * The one handle given to every view model built through this factory that takes a
     * SavedStateHandle. Providers read it back through their viewModelFactory reference on each
     * get(), not when they are created.
     */
    val savedStateHandle: SavedStateHandle
    /**
     * Each of these fields holds the provider for one view model, fixed to the id given to it in
     * the constructor. They are declared var, but in this file only the constructor assigns them.
     */
    var addVoucherViewModelProvider: SwitchingProvider<Any>
    var autoRefundViewModelProvider: SwitchingProvider<Any>
    var browseBucketViewModelProvider: SwitchingProvider<Any>
    var charityDocumentsViewModelProvider: SwitchingProvider<Any>
    var dranoNiaViewModelProvider: SwitchingProvider<Any>
    var contactUsViewModelProvider: SwitchingProvider<Any>
    var discoverViewModelProvider: SwitchingProvider<Any>
    var donationViewModelProvider: SwitchingProvider<Any>
    var editDataViewModelProvider: SwitchingProvider<Any>
    var emailPromptViewModelProvider: SwitchingProvider<Any>
    var embeddedCheckoutViewModelProvider: SwitchingProvider<Any>
    var filtersViewModelProvider: SwitchingProvider<Any>
    var fragmentFavoritesViewModelProvider: SwitchingProvider<Any>
    var fragmentManufacturerViewModelProvider: SwitchingProvider<Any>
    var fragmentMoreViewModelProvider: SwitchingProvider<Any>
    var helpCenterViewModelProvider: SwitchingProvider<Any>
    var solbeNiaViewModelProvider: SwitchingProvider<Any>
    var howDoesItWorkViewModelProvider: SwitchingProvider<Any>
    var inviteFriendsViewModelProvider: SwitchingProvider<Any>
    var itemViewViewModelProvider: SwitchingProvider<Any>
    var legalViewModelProvider: SwitchingProvider<Any>
    var locationPickerViewModelProvider: SwitchingProvider<Any>
    var loginViewModelProvider: SwitchingProvider<Any>
    var mainActivityViewModelProvider: SwitchingProvider<Any>
    var manufactureAddressFragmentViewModelProvider: SwitchingProvider<Any>
    var telvaRexViewModelProvider: SwitchingProvider<Any>
    var myStoreViewModelProvider: SwitchingProvider<Any>
    var notificationExplanationViewModelProvider: SwitchingProvider<Any>
    var notificationSettingsViewModelProvider: SwitchingProvider<Any>
    var optInViewModelProvider: SwitchingProvider<Any>
    var orderListViewModelNewProvider: SwitchingProvider<Any>
    var orderViewModelProvider: SwitchingProvider<Any>
    var paymentDetailViewModelProvider: SwitchingProvider<Any>
    var paymentViewModelProvider: SwitchingProvider<Any>
    var drareFenViewModelProvider: SwitchingProvider<Any>
    var postPurchaseViewModelProvider: SwitchingProvider<Any>
    var privacyActionViewModelProvider: SwitchingProvider<Any>
    var profileViewModelProvider: SwitchingProvider<Any>
    var purchaseSuccessViewModelProvider: SwitchingProvider<Any>
    var ratingViewModelProvider: SwitchingProvider<Any>
    var searchViewModelProvider: SwitchingProvider<Any>
    var settingsViewModelProvider: SwitchingProvider<Any>
    var splashViewModelProvider: SwitchingProvider<Any>
    var storeSignupViewModelProvider: SwitchingProvider<Any>
    var storeViewModelProvider: SwitchingProvider<Any>
    var trackingConsentViewModelProvider: SwitchingProvider<Any>
    var unlockSelsaVioViewModelProvider: SwitchingProvider<Any>
    var voucherClaimedViewModelProvider: SwitchingProvider<Any>
    var voucherDetailViewModelProvider: SwitchingProvider<Any>

    /**
     * Builds the 49 providers in id order from 0 to 48. The ids match the branches of
     * SwitchingProvider.get(), so inserting or reordering a view model means renumbering the
     * constructor call and the when branch together.
     */
    constructor(component: AppComponent, retainedComponent: RetainedComponent, savedStateHandle2: SavedStateHandle) : super() {
        // Id 0 is the branch in get() that builds AddVoucherViewModel, which is why this provider
        // goes into addVoucherViewModelProvider.
        val switchingProvider = SwitchingProvider<Any>(component, this, 0)
        this.addVoucherViewModelProvider = switchingProvider
        val switchingProvider2 = SwitchingProvider<Any>(component, this, 1)
        this.autoRefundViewModelProvider = switchingProvider2
        val switchingProvider3 = SwitchingProvider<Any>(component, this, 2)
        this.browseBucketViewModelProvider = switchingProvider3
        val switchingProvider4 = SwitchingProvider<Any>(component, this, 3)
        this.charityDocumentsViewModelProvider = switchingProvider4
        val switchingProvider5 = SwitchingProvider<Any>(component, this, 4)
        this.dranoNiaViewModelProvider = switchingProvider5
        val switchingProvider6 = SwitchingProvider<Any>(component, this, 5)
        this.contactUsViewModelProvider = switchingProvider6
        val switchingProvider7 = SwitchingProvider<Any>(component, this, 6)
        this.discoverViewModelProvider = switchingProvider7
        val switchingProvider8 = SwitchingProvider<Any>(component, this, 7)
        this.donationViewModelProvider = switchingProvider8
        val switchingProvider9 = SwitchingProvider<Any>(component, this, 8)
        this.editDataViewModelProvider = switchingProvider9
        val switchingProvider10 = SwitchingProvider<Any>(component, this, 9)
        this.emailPromptViewModelProvider = switchingProvider10
        val switchingProvider11 = SwitchingProvider<Any>(component, this, 10)
        this.embeddedCheckoutViewModelProvider = switchingProvider11
        val switchingProvider12 = SwitchingProvider<Any>(component, this, 11)
        this.filtersViewModelProvider = switchingProvider12
        val switchingProvider13 = SwitchingProvider<Any>(component, this, 12)
        this.fragmentFavoritesViewModelProvider = switchingProvider13
        val switchingProvider14 = SwitchingProvider<Any>(component, this, 13)
        this.fragmentManufacturerViewModelProvider = switchingProvider14
        val switchingProvider15 = SwitchingProvider<Any>(component, this, 14)
        this.fragmentMoreViewModelProvider = switchingProvider15
        val switchingProvider16 = SwitchingProvider<Any>(component, this, 15)
        this.helpCenterViewModelProvider = switchingProvider16
        val switchingProvider17 = SwitchingProvider<Any>(component, this, 16)
        this.solbeNiaViewModelProvider = switchingProvider17
        val switchingProvider18 = SwitchingProvider<Any>(component, this, 17)
        this.howDoesItWorkViewModelProvider = switchingProvider18
        val switchingProvider19 = SwitchingProvider<Any>(component, this, 18)
        this.inviteFriendsViewModelProvider = switchingProvider19
        val switchingProvider20 = SwitchingProvider<Any>(component, this, 19)
        this.itemViewViewModelProvider = switchingProvider20
        val switchingProvider21 = SwitchingProvider<Any>(component, this, 20)
        this.legalViewModelProvider = switchingProvider21
        val switchingProvider22 = SwitchingProvider<Any>(component, this, 21)
        this.locationPickerViewModelProvider = switchingProvider22
        val switchingProvider23 = SwitchingProvider<Any>(component, this, 22)
        this.loginViewModelProvider = switchingProvider23
        val switchingProvider24 = SwitchingProvider<Any>(component, this, 23)
        this.mainActivityViewModelProvider = switchingProvider24
        val switchingProvider25 = SwitchingProvider<Any>(component, this, 24)
        this.manufactureAddressFragmentViewModelProvider = switchingProvider25
        // Id 25 selects the TelvaRexViewModel branch, matching the field it is stored in. The same
        // pairing holds for every id here.
        val switchingProvider26 = SwitchingProvider<Any>(component, this, 25)
        this.telvaRexViewModelProvider = switchingProvider26
        val switchingProvider27 = SwitchingProvider<Any>(component, this, 26)
        this.myStoreViewModelProvider = switchingProvider27
        val switchingProvider28 = SwitchingProvider<Any>(component, this, 27)
        this.notificationExplanationViewModelProvider = switchingProvider28
        val switchingProvider29 = SwitchingProvider<Any>(component, this, 28)
        this.notificationSettingsViewModelProvider = switchingProvider29
        val switchingProvider30 = SwitchingProvider<Any>(component, this, 29)
        this.optInViewModelProvider = switchingProvider30
        val switchingProvider31 = SwitchingProvider<Any>(component, this, 30)
        this.orderListViewModelNewProvider = switchingProvider31
        val switchingProvider32 = SwitchingProvider<Any>(component, this, 31)
        this.orderViewModelProvider = switchingProvider32
        val switchingProvider33 = SwitchingProvider<Any>(component, this, 32)
        this.paymentDetailViewModelProvider = switchingProvider33
        val switchingProvider34 = SwitchingProvider<Any>(component, this, 33)
        this.paymentViewModelProvider = switchingProvider34
        val switchingProvider35 = SwitchingProvider<Any>(component, this, 34)
        this.drareFenViewModelProvider = switchingProvider35
        val switchingProvider36 = SwitchingProvider<Any>(component, this, 35)
        this.postPurchaseViewModelProvider = switchingProvider36
        val switchingProvider37 = SwitchingProvider<Any>(component, this, 36)
        this.privacyActionViewModelProvider = switchingProvider37
        val switchingProvider38 = SwitchingProvider<Any>(component, this, 37)
        this.profileViewModelProvider = switchingProvider38
        val switchingProvider39 = SwitchingProvider<Any>(component, this, 38)
        this.purchaseSuccessViewModelProvider = switchingProvider39
        val switchingProvider40 = SwitchingProvider<Any>(component, this, 39)
        this.ratingViewModelProvider = switchingProvider40
        val switchingProvider41 = SwitchingProvider<Any>(component, this, 40)
        this.searchViewModelProvider = switchingProvider41
        val switchingProvider42 = SwitchingProvider<Any>(component, this, 41)
        this.settingsViewModelProvider = switchingProvider42
        val switchingProvider43 = SwitchingProvider<Any>(component, this, 42)
        this.splashViewModelProvider = switchingProvider43
        val switchingProvider44 = SwitchingProvider<Any>(component, this, 43)
        this.storeSignupViewModelProvider = switchingProvider44
        val switchingProvider45 = SwitchingProvider<Any>(component, this, 44)
        this.storeViewModelProvider = switchingProvider45
        val switchingProvider46 = SwitchingProvider<Any>(component, this, 45)
        this.trackingConsentViewModelProvider = switchingProvider46
        val switchingProvider47 = SwitchingProvider<Any>(component, this, 46)
        this.unlockSelsaVioViewModelProvider = switchingProvider47
        val switchingProvider48 = SwitchingProvider<Any>(component, this, 47)
        this.voucherClaimedViewModelProvider = switchingProvider48
        // Id 48 is the last branch in get(). Any higher id, such as 49, would fall through to the
        // else branch and throw an AssertionError.
        val switchingProvider49 = SwitchingProvider<Any>(component, this, 48)
        this.voucherDetailViewModelProvider = switchingProvider49
        // The component and handle are assigned only after every provider has captured this. Until
        // this point savedStateHandle is unset, so no provider's get() may be called from inside
        // the constructor.
        this.component = component
        this.savedStateHandle = savedStateHandle2
    }

    // Maps each view model's class name to the provider that builds it.
    override fun getViewModelProviders(): Map<String, Provider<ViewModel>> {
        // The capacity of 49 matches the number of put calls below, one per provider field.
        val map = MapBuilder.newMapBuilder<String, Provider<Any>>(49)
        // Each key is a string literal that must equal the view model's fully qualified class
        // name. For example, a lookup of "…addvoucher.AddVoucherViewModel" returns the provider
        // with id 0, whose get() builds an AddVoucherViewModel. Renaming or moving a class without
        // changing its key leaves the lookup pointing at nothing.
        map.put("com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel", this.addVoucherViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel", this.autoRefundViewModelProvider)
        map.put("com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel", this.browseBucketViewModelProvider)
        map.put("com.app.tgtg.activities.charity.CharityDocumentsViewModel", this.charityDocumentsViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.impact.dranonia.DranoNiaViewModel", this.dranoNiaViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel", this.contactUsViewModelProvider)
        map.put("com.app.tgtg.activities.tabdiscover.DiscoverViewModel", this.discoverViewModelProvider)
        map.put("com.app.tgtg.activities.donations.DonationViewModel", this.donationViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataViewModel", this.editDataViewModelProvider)
        map.put("com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel", this.emailPromptViewModelProvider)
        map.put("com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel", this.embeddedCheckoutViewModelProvider)
        map.put("com.app.tgtg.activities.filter.FiltersViewModel", this.filtersViewModelProvider)
        map.put("com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel", this.fragmentFavoritesViewModelProvider)
        map.put("com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel", this.fragmentManufacturerViewModelProvider)
        map.put("com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel", this.fragmentMoreViewModelProvider)
        map.put("com.app.tgtg.activities.helpdesk.HelpCenterViewModel", this.helpCenterViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaViewModel", this.solbeNiaViewModelProvider)
        map.put("com.app.tgtg.activities.howdoesitwork.HowDoesItWorkViewModel", this.howDoesItWorkViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsViewModel", this.inviteFriendsViewModelProvider)
        map.put("com.app.tgtg.activities.itemview.ItemViewViewModel", this.itemViewViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.legal.LegalViewModel", this.legalViewModelProvider)
        map.put("com.app.tgtg.activities.locationpicker.LocationPickerViewModel", this.locationPickerViewModelProvider)
        map.put("com.app.tgtg.activities.login.LoginViewModel", this.loginViewModelProvider)
        map.put("com.app.tgtg.activities.main.MainActivityViewModel", this.mainActivityViewModelProvider)
        // This key names a class in the customview package rather than the activities package, and
        // it must match that import exactly.
        map.put("com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel", this.manufactureAddressFragmentViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.impact.telvarex.TelvaRexViewModel", this.telvaRexViewModelProvider)
        map.put("com.app.tgtg.activities.main.fragments.mystore.viewmodel.MyStoreViewModel", this.myStoreViewModelProvider)
        map.put("com.app.tgtg.activities.postpurchase.notification.NotificationExplanationViewModel", this.notificationExplanationViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsViewModel", this.notificationSettingsViewModelProvider)
        map.put("com.app.tgtg.activities.login.optin.OptInViewModel", this.optInViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListViewModelNew", this.orderListViewModelNewProvider)
        map.put("com.app.tgtg.activities.orderview.OrderViewModel", this.orderViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.PaymentDetailViewModel", this.paymentDetailViewModelProvider)
        map.put("com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel", this.paymentViewModelProvider)
        map.put("com.app.tgtg.activities.postpurchase.phone.DrareFenViewModel", this.drareFenViewModelProvider)
        map.put("com.app.tgtg.activities.postpurchase.PostPurchaseViewModel", this.postPurchaseViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionViewModel", this.privacyActionViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.ProfileViewModel", this.profileViewModelProvider)
        map.put("com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel", this.purchaseSuccessViewModelProvider)
        map.put("com.app.tgtg.activities.rating.RatingViewModel", this.ratingViewModelProvider)
        map.put("com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel", this.searchViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.settings.SettingsViewModel", this.settingsViewModelProvider)
        map.put("com.app.tgtg.activities.login.SplashViewModel", this.splashViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupViewModel", this.storeSignupViewModelProvider)
        map.put("com.app.tgtg.activities.storeview.StoreViewModel", this.storeViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent.TrackingConsentViewModel", this.trackingConsentViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.settings.solbenia.unlock.UnlockSelsaVioViewModel", this.unlockSelsaVioViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.VoucherClaimedViewModel", this.voucherClaimedViewModelProvider)
        map.put("com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel", this.voucherDetailViewModelProvider)
        // The providers are stored as Provider<Any>, and this cast relabels them as
        // Provider<ViewModel> without any check. It holds only because every branch of get()
        // returns a ViewModel subclass.
        @Suppress("UNCHECKED_CAST")
        val providers = map.build() as Map<String, Provider<ViewModel>>
        // Callers receive an unmodifiable view, so they cannot add or remove entries. With the 49
        // entries above, the non-empty branch is the one taken.
        return if (providers.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(providers)
    }

    // Builds a new instance of the view model selected by id on each call.
    class SwitchingProvider<T>(
        val component: AppComponent,
        val viewModelFactory: ViewModelFactory,
        val id: Int
    ) : Provider<T> {

        /**
         * Nothing is cached. Every call runs its branch again, creates a new view model and calls
         * each dependency provider's get() anew. Whether those dependencies are shared instances
         * depends on the component's providers.
         */
        override fun get(): T {
            // The id is fixed when the provider is created, so the same provider always builds the
            // same view model class.
            return when (this.id) {
                // AddVoucherViewModel receives the factory's handle, the login repository and a
                // tracker. The tracker comes from AnalyticsFactory.provide, which is called again
                // on every creation, as in the other branches that use it.
                0 -> {
                    AddVoucherViewModel(
                        viewModelFactory.savedStateHandle,
                        component.loginRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // Arguments must follow the constructor's parameter order. Here the handle is
                // first, then the tracker, then the contact-us repository, which differs from
                // branch 0.
                1 -> {
                    AutoRefundViewModel(
                        viewModelFactory.savedStateHandle,
                        AnalyticsFactory.provide(component.appModule),
                        component.contactUsRepositoryProvider.get()
                    ) as T
                }
                // In this branch the handle is the last argument. Its position varies between
                // branches, so each branch has to be checked against its own constructor.
                2 -> {
                    BrowseBucketViewModel(
                        component.itemRepositoryProvider.get(),
                        component.loggerProvider.get(),
                        AnalyticsFactory.provide(component.appModule),
                        viewModelFactory.savedStateHandle
                    ) as T
                }
                // The document source is built here for each new view model rather than taken from
                // the component. It wraps the application context, which is checked for null
                // before use, so a null context throws here instead of reaching the view model.
                3 -> {
                    CharityDocumentsViewModel(
                        viewModelFactory.savedStateHandle,
                        CharityDocumentSource(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelFactory.component.contextModule).also { Preconditions.checkNotNullFromProvides(it) })
                    ) as T
                }
                // DranoNiaViewModel takes no SavedStateHandle, so it does not see the factory's
                // saved state.
                4 -> {
                    DranoNiaViewModel(
                        component.sessionRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // The context from the context module is turned into the Application by
                // Contexts.getApplication. The result is checked non-null and passed as the first
                // argument, ahead of the handle.
                5 -> {
                    ContactUsViewModel(
                        Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)).also { Preconditions.checkNotNullFromProvides(it) },
                        viewModelFactory.savedStateHandle,
                        component.favoritesRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule),
                        component.contactUsRepositoryProvider.get(),
                        component.sessionRepositoryProvider.get()
                    ) as T
                }
                // UserDataManager and FeatureExperiments are passed by name, so every
                // DiscoverViewModel receives those same objects rather than something fetched from
                // the component.
                6 -> {
                    DiscoverViewModel(
                        component.itemRepositoryProvider.get(),
                        component.sessionRepositoryProvider.get(),
                        UserDataManager,
                        AnalyticsFactory.provide(component.appModule),
                        component.loggerProvider.get(),
                        component.filterStateHolderProvider.get(),
                        FeatureExperiments
                    ) as T
                }
                // DonationViewModel is built from the API service and the session repository only,
                // with no handle and no tracker.
                7 -> {
                    DonationViewModel(
                        component.apiServiceProvider.get(),
                        component.sessionRepositoryProvider.get()
                    ) as T
                }
                // AppSettingsManager.instance is checked for null before it is passed. A null
                // instance stops creation with an exception instead of handing null to
                // EditDataViewModel.
                8 -> {
                    EditDataViewModel(
                        viewModelFactory.savedStateHandle,
                        component.sessionRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule),
                        component.notificationRepositoryProvider.get(),
                        AppSettingsManager.instance.also { Preconditions.checkNotNullFromProvides(it) }
                    ) as T
                }
                // The tracker comes first and the API service second, which is the reverse of how
                // most branches place the tracker.
                9 -> {
                    EmailPromptViewModel(
                        AnalyticsFactory.provide(component.appModule),
                        component.apiServiceProvider.get()
                    ) as T
                }
                // Each EmbeddedCheckoutViewModel gets its own new PaymentRepository, built from
                // the local DAO, the API service and the session repository. Two instances
                // therefore never share a repository object, although the parts inside it may be
                // shared if the component's providers return shared instances.
                10 -> {
                    EmbeddedCheckoutViewModel(
                        viewModelFactory.savedStateHandle,
                        component.sessionRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule),
                        PaymentRepository(
                            AppComponent.getLocalDao(viewModelFactory.component),
                            viewModelFactory.component.apiServiceProvider.get(),
                            viewModelFactory.component.sessionRepositoryProvider.get()
                        )
                    ) as T
                }
                // The tracker here is EventTrackingManager referenced by name, not the result of
                // AnalyticsFactory.provide used by most other branches.
                11 -> {
                    FiltersViewModel(component.filterStateHolderProvider.get(), EventTrackingManager) as T
                }
                // FragmentFavoritesViewModel takes the item repository, API service, logger and
                // tracker in that order.
                12 -> {
                    FragmentFavoritesViewModel(
                        component.itemRepositoryProvider.get(),
                        component.apiServiceProvider.get(),
                        component.loggerProvider.get(),
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // Six dependencies are passed in constructor order. Local storage comes before the
                // tracker here, while the logger and API service follow it.
                13 -> {
                    FragmentManufacturerViewModel(
                        component.itemRepositoryProvider.get(),
                        component.sessionRepositoryProvider.get(),
                        component.localStorageProvider.get(),
                        AnalyticsFactory.provide(component.appModule),
                        component.loggerProvider.get(),
                        component.apiServiceProvider.get()
                    ) as T
                }
                // Like branch 11, this branch passes EventTrackingManager directly, and it also
                // passes the FeatureExperiments object.
                14 -> {
                    FragmentMoreViewModel(component.sessionRepositoryProvider.get(), EventTrackingManager, FeatureExperiments) as T
                }
                // The session repository provider is called twice in one creation: once for the
                // view model's own argument and once for the new HelpTopicFactory. Whether both
                // calls return one instance depends on how that provider is scoped.
                15 -> {
                    HelpCenterViewModel(
                        viewModelFactory.savedStateHandle,
                        component.sessionRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule),
                        HelpTopicFactory(viewModelFactory.component.sessionRepositoryProvider.get())
                    ) as T
                }
                // The WorkManager comes from WorkManagerModule using the app module. Branch 22
                // instead obtains one from WorkManager.getInstance with the application context.
                16 -> {
                    SolbeNiaViewModel(
                        component.itemRepositoryProvider.get(),
                        WorkManagerModule.provideWorkManager(component.appModule)
                    ) as T
                }
                // HowDoesItWorkViewModel reads only local storage and the session repository.
                17 -> {
                    HowDoesItWorkViewModel(
                        component.localStorageProvider.get(),
                        component.sessionRepositoryProvider.get()
                    ) as T
                }
                // The handle comes first, followed by the session repository and the tracker.
                18 -> {
                    InviteFriendsViewModel(
                        viewModelFactory.savedStateHandle,
                        component.sessionRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // At eight arguments this is the largest constructor in this file. The handle is
                // the fourth argument, between the tracker and local storage.
                19 -> {
                    ItemViewViewModel(
                        component.itemRepositoryProvider.get(),
                        component.sessionRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule),
                        viewModelFactory.savedStateHandle,
                        component.localStorageProvider.get(),
                        component.loggerProvider.get(),
                        component.impressionHelperProvider.get(),
                        component.filterStateHolderProvider.get()
                    ) as T
                }
                // LegalViewModel is built from the session repository alone.
                20 -> {
                    LegalViewModel(component.sessionRepositoryProvider.get()) as T
                }
                // A new LocationRepository is built on each creation around the component's API
                // service, rather than being obtained from a provider.
                21 -> {
                    LocationPickerViewModel(
                        LocationRepository(viewModelFactory.component.apiServiceProvider.get()),
                        component.sessionRepositoryProvider.get(),
                        component.localStorageProvider.get(),
                        component.localCacheProvider.get(),
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // WorkManager.getInstance needs a context, and the application context is checked
                // non-null before it is used. The tracker is the last of the eight arguments.
                22 -> {
                    LoginViewModel(
                        component.localStorageProvider.get(),
                        component.authRepositoryProvider.get(),
                        component.sessionRepositoryProvider.get(),
                        component.notificationRepositoryProvider.get(),
                        component.appServiceProvider.get(),
                        component.loggerProvider.get(),
                        WorkManager.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule).also { Preconditions.checkNotNullFromProvides(it) }),
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // The notification manager comes from a static call on AppComponent given this
                // component, rather than from a provider field.
                23 -> {
                    MainActivityViewModel(
                        component.notificationRepositoryProvider.get(),
                        component.sessionRepositoryProvider.get(),
                        component.loginRepositoryProvider.get(),
                        component.localStorageProvider.get(),
                        component.favoritesRepositoryProvider.get(),
                        AppComponent.provideNotificationManager(component),
                        FeatureExperiments,
                        AnalyticsFactory.provide(component.appModule),
                        component.filterStateHolderProvider.get()
                    ) as T
                }
                // ManufactureAddressFragmentViewModel needs only the session repository and a
                // tracker.
                24 -> {
                    // The analytics instance is taken first and passed in second, the same
                    // argument order as the other view models that take the tracker.
                    val eventTrackingManager = AnalyticsFactory.provide(component.appModule)
                    ManufactureAddressFragmentViewModel(
                        component.sessionRepositoryProvider.get(),
                        eventTrackingManager
                    ) as T
                }
                // TelvaRexViewModel follows the same two-argument pattern as branch 4: the session
                // repository, then the tracker.
                25 -> {
                    TelvaRexViewModel(
                        component.sessionRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // MyStoreViewModel receives nothing but a tracker.
                26 -> {
                    MyStoreViewModel(AnalyticsFactory.provide(component.appModule)) as T
                }
                // NotificationExplanationViewModel depends only on the session repository.
                27 -> {
                    NotificationExplanationViewModel(component.sessionRepositoryProvider.get()) as T
                }
                // The handle is the last of four arguments, after the FeatureExperiments object.
                28 -> {
                    NotificationSettingsViewModel(
                        component.sessionRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule),
                        FeatureExperiments,
                        viewModelFactory.savedStateHandle
                    ) as T
                }
                // UserDataManager and the notification manager are obtained the same way as in
                // branches 6 and 23, so these view models receive the same kinds of objects from
                // the same sources.
                29 -> {
                    OptInViewModel(
                        component.localStorageProvider.get(),
                        component.sessionRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule),
                        UserDataManager,
                        AppComponent.provideNotificationManager(component)
                    ) as T
                }
                // OrderListViewModelNew takes the favorites repository, the session repository and
                // a tracker.
                30 -> {
                    OrderListViewModelNew(
                        component.favoritesRepositoryProvider.get(),
                        component.sessionRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // The handle comes first and the API service last, with the repositories and
                // tracker in between.
                31 -> {
                    OrderViewModel(
                        viewModelFactory.savedStateHandle,
                        component.favoritesRepositoryProvider.get(),
                        component.sessionRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule),
                        component.apiServiceProvider.get()
                    ) as T
                }
                // The local DAO is passed directly here rather than wrapped in a PaymentRepository
                // as in branches 10 and 33.
                32 -> {
                    PaymentDetailViewModel(
                        component.loginRepositoryProvider.get(),
                        component.apiServiceProvider.get(),
                        AppComponent.getLocalDao(component),
                        component.sessionRepositoryProvider.get()
                    ) as T
                }
                // Both the PaymentRepository and the KeystoreCipher are created new for each
                // PaymentViewModel. The Application is resolved and null-checked just as in branch
                // 5.
                33 -> {
                    PaymentViewModel(
                        Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)).also { Preconditions.checkNotNullFromProvides(it) },
                        viewModelFactory.savedStateHandle,
                        PaymentRepository(
                            AppComponent.getLocalDao(viewModelFactory.component),
                            viewModelFactory.component.apiServiceProvider.get(),
                            viewModelFactory.component.sessionRepositoryProvider.get()
                        ),
                        KeystoreCipher(),
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // The tracker is the first argument here, followed by the session repository and
                // the API service.
                34 -> {
                    DrareFenViewModel(
                        AnalyticsFactory.provide(component.appModule),
                        component.sessionRepositoryProvider.get(),
                        component.apiServiceProvider.get()
                    ) as T
                }
                // PostPurchaseViewModel takes the shared handle and the session repository.
                35 -> {
                    PostPurchaseViewModel(
                        viewModelFactory.savedStateHandle,
                        component.sessionRepositoryProvider.get()
                    ) as T
                }
                // PrivacyActionViewModel uses the same two arguments in the same order as branch
                // 35.
                36 -> {
                    PrivacyActionViewModel(
                        viewModelFactory.savedStateHandle,
                        component.sessionRepositoryProvider.get()
                    ) as T
                }
                // ProfileViewModel is built from the session repository only.
                37 -> {
                    ProfileViewModel(component.sessionRepositoryProvider.get()) as T
                }
                // PurchaseSuccessViewModel receives the handle and a tracker and nothing from the
                // repositories.
                38 -> {
                    PurchaseSuccessViewModel(
                        viewModelFactory.savedStateHandle,
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // FeatureExperiments sits between the favorites repository and the tracker in this
                // constructor's order.
                39 -> {
                    RatingViewModel(
                        viewModelFactory.savedStateHandle,
                        component.favoritesRepositoryProvider.get(),
                        FeatureExperiments,
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // The session repository comes sixth here, after the filter state holder, and
                // FeatureExperiments comes last.
                40 -> {
                    SearchViewModel(
                        component.itemRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule),
                        component.localStorageProvider.get(),
                        component.loggerProvider.get(),
                        component.filterStateHolderProvider.get(),
                        component.sessionRepositoryProvider.get(),
                        FeatureExperiments
                    ) as T
                }
                // SettingsViewModel is built from the session repository alone, like branches 20
                // and 37.
                41 -> {
                    SettingsViewModel(component.sessionRepositoryProvider.get()) as T
                }
                // SplashViewModel takes the app service, session repository, notification
                // repository and tracker in that order.
                42 -> {
                    SplashViewModel(
                        component.appServiceProvider.get(),
                        component.sessionRepositoryProvider.get(),
                        component.notificationRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // StoreSignupViewModel takes the notification repository before the session
                // repository.
                43 -> {
                    StoreSignupViewModel(
                        component.notificationRepositoryProvider.get(),
                        component.sessionRepositoryProvider.get()
                    ) as T
                }
                // This is the only branch that uses the store repository. The handle is passed
                // last.
                44 -> {
                    StoreViewModel(
                        component.sessionRepositoryProvider.get(),
                        component.storeRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule),
                        component.localStorageProvider.get(),
                        viewModelFactory.savedStateHandle
                    ) as T
                }
                45 -> {
                    // The session repository is fetched before the settings are read, so it is
                    // obtained even on a creation that also writes a new id.
                    val userRepository = component.sessionRepositoryProvider.get()
                    // The consent screen id is created once and then kept in the app settings.
                    var consentScreenUuid: String? = AppSettings.appsettings.getString("consentScreenUUID", null)
                    // Only the first creation finds no stored value. It generates a random UUID
                    // string and writes it under "consentScreenUUID". Later creations read that
                    // value back, so every TrackingConsentViewModel receives the same id for as
                    // long as the setting is kept.
                    if (consentScreenUuid == null) {
                        consentScreenUuid = UUID.randomUUID().toString()
                        AppSettings.appsettings.edit().putString("consentScreenUUID", consentScreenUuid).apply()
                    }
                    // Because of the branch above, consentScreenUuid has a value by this point
                    // when this check runs.
                    Preconditions.checkNotNullFromProvides(consentScreenUuid)
                    // The last argument is a device description derived from the application
                    // context, which is checked non-null before it is passed in.
                    TrackingConsentViewModel(
                        viewModelFactory.savedStateHandle,
                        userRepository,
                        consentScreenUuid,
                        ViewUtils.describeDevice(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule).also { Preconditions.checkNotNullFromProvides(it) })
                    ) as T
                }
                // UnlockSelsaVioViewModel takes the item repository and the session repository.
                46 -> {
                    UnlockSelsaVioViewModel(
                        component.itemRepositoryProvider.get(),
                        component.sessionRepositoryProvider.get()
                    ) as T
                }
                // VoucherClaimedViewModel takes the handle, the session repository and a tracker,
                // the same mix as branch 18.
                47 -> {
                    VoucherClaimedViewModel(
                        viewModelFactory.savedStateHandle,
                        component.sessionRepositoryProvider.get(),
                        AnalyticsFactory.provide(component.appModule)
                    ) as T
                }
                // This is the highest id in the table. Anything above 48 reaches the else branch
                // below, which throws an AssertionError carrying the unmatched id.
                48 -> {
                    VoucherDetailViewModel(
                        viewModelFactory.savedStateHandle,
                        component.loginRepositoryProvider.get()
                    ) as T
                }
                else -> throw AssertionError(this.id)
            }
        }
    }
}

/*
 * Abstract component type that gathers many activity-level injector interfaces, several with short
 * package-style names, together with Hilt's activity view-model entry point and the builders for
 * fragment and view components. One object implementing it can be cast to any of these interfaces.
 * The activity context listeners rely on this when they cast an activity component to
 * LegalActivityInjector or OnboardingActivityInjector.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.startup.y_2;

import app.order.z_2;

import legal.clicks.LegalActivityInjector;

import onboarding.OnboardingActivityInjector;

/**
 * The body is empty because every member comes from the listed interfaces. A new injector has to
 * be added to this list, or the cast made by its caller throws.
 */
public abstract class ApplicationEntryPoint implements
    app.hilt.charity.CharityDocumentsInjector,
    app.deeplink.DeepLinkEntryPoint,
    u7.a_2,
    hilt.helpcenter.HelpCenterInjector,
    c8.n_2,
    app.itemview.ItemViewActivityComponent,
    f8.i_2,
    h8.l_2,
    y_2,
    app.email.login.EmailAccessActivityInjector,
    app.email.login.EmailCodeAccessActivityInjector,
    OnboardingActivityInjector,
    m8.e_2,
    app.terms.TermsAccessInjector,
    o8.h0_2,
    app.manufacturer.ui.ManufacturerActivityEntryPoint,
    c9.j_2,
    z_2,
    app.postpurchase2.PostPurchaseInjector,
    app.rating2.RatingActivityInjector,
    app.storeview.handlers.StoreViewInjector,
    aa.h_2,
    ea.z_2,
    fa.d_2,
    ha.e_2,
    app.orderlist.OrderListInjector,
    ja.j_2,
    app.invitefriends.InviteFriendsInjector,
    LegalActivityInjector,
    ma.k_2,
    na.h_2,
    na.i_2,
    pa.i_2,
    app.profile.ProfileActivityComponent,
    app.editdata.EditDataInjector,
    ta.g,
    app.payment.ui.PaymentDetailInjector,
    va.j_2,
    wa.h_2,
    app.activity.ActivityInjector,
    app.solbenia.SolbeNiaEntryPoint,
    za.j_2,
    app.ui.storesignup.StoreSignupEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent
{}

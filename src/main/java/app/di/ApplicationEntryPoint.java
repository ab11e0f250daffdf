package app.di;

import app.manufacturer.ui.j0_2;

import app.itemview.h0_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.startup.y_2;

import app.order.z_2;

import legal.clicks.LegalActivityInjector;

import onboarding.OnboardingActivityInjector;

/**
 * Component type that collects the per-screen injector interfaces; generatedComponent results are
 * cast to one of these, so removing an interface breaks that cast at runtime.
 */
public abstract class ApplicationEntryPoint implements
    n7.b_2,
    t7.b_2,
    u7.a_2,
    w7.a_2,
    c8.n_2,
    h0_2,
    f8.i_2,
    h8.l_2,
    y_2,
    k8.b_2,
    k8.h_2,
    OnboardingActivityInjector,
    m8.e_2,
    n8.d_2,
    o8.h0_2,
    j0_2,
    c9.j_2,
    z_2,
    j9.d_2,
    r9.c_2,
    w9.m_2,
    aa.h_2,
    ea.z_2,
    fa.d_2,
    ha.e_2,
    ia.h_2,
    ja.j_2,
    ka.g,
    LegalActivityInjector,
    ma.k_2,
    na.h_2,
    na.i_2,
    pa.i_2,
    qa.h_2,
    ra.s,
    ta.g,
    ua.e_2,
    va.j_2,
    wa.h_2,
    xa.c_2,
    ya.d_2,
    za.j_2,
    bb.d_2,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent
{}

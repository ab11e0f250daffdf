package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.sheet.z0_2;

import ralvanix.RalvaNixFragmentInjector;

import onboarding.OnboardingFragmentInjector;

import app.bottomsheet.t0_2;

import app.discover2.f1_2;
import app.discover2.q0_2;

/**
 * Component type whose generatedComponent result is cast to fragment injectors such as
 * OnboardingFragmentInjector and RalvaNixFragmentInjector.
 */
public abstract class AppEntryPointBase implements
    q7.s,
    t0_2,
    v7.q_2,
    y7.b_2,
    z7.a_2,
    a8.b_2,
    f8.n_2,
    i8.f_2,
    OnboardingFragmentInjector,
    n8.g,
    r8.f_2,
    t8.r_2,
    w8.h_2,
    q0_2,
    f1_2,
    a9.q_2,
    b9.o_2,
    d9.i_2,
    e9.e_2,
    k9.d_2,
    RalvaNixFragmentInjector,
    m9.e_2,
    n9.g,
    o9.b_2,
    p9.a_2,
    q9.l_2,
    bb.g,
    z0_2,
    eb.m_2,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {}

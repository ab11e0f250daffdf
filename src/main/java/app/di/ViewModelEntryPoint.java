package app.di;

import app.notifications.hilt.MessagingServiceInjector;

import com.app.tgtg.tasks.CheckIfUnredeemedJobInjector;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Component type of the services: it groups the injectors of the messaging service and of the
 * unredeemed-order job.
 */
public abstract class ViewModelEntryPoint implements MessagingServiceInjector,
    CheckIfUnredeemedJobInjector,
    GeneratedComponent {}

package com.app.tgtg.tasks

/**
 * Injector that fills CheckIfUnredeemedJob members; the service component implements it.
 */
interface CheckIfUnredeemedJobInjector {
    fun injectCheckIfUnredeemedJob(checkIfUnredeemedJob: CheckIfUnredeemedJob)
}

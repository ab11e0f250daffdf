/*
 * Marks an order as unredeemed in the background when JobScheduler starts this job with an order
 * id in its extras. onStartJob reads the id and launches an IO coroutine that calls the
 * repository, reports and logs any failure, then calls jobFinished.
 */
package com.app.tgtg.tasks

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AppLogger
import app.obnedor.gateway.OrderRepository
import app.ui.util.ViewUtils
import dagger.hilt.android.internal.managers.ServiceComponentManager

@SuppressLint("SpecifyJobSchedulerIdRange")
class CheckIfUnredeemedJob : JobService() {

    /**
     * Set by the injector in onCreate, so it is ready before onStartJob reads it.
     */
    lateinit var orderRepository: OrderRepository

    override fun onCreate() {
        // Injection comes before super.onCreate, from the service component of the application.
        (ServiceComponentManager(this).generatedComponent() as CheckIfUnredeemedJobInjector)
            .injectCheckIfUnredeemedJob(this)
        super.onCreate()
    }

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        val persistableBundle = jobParameters?.extras
        val extraString: String? = persistableBundle?.getString("ORDER_ID")

        // A null or empty ORDER_ID launches nothing, and the method returns false so the job ends
        // at once.
        if (!extraString.isNullOrEmpty()) {
            extraString.let {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        orderRepository.setOrderUnredeemed(it)
                    } catch (e: Throwable) {
                        ViewUtils.report(null, e)
                        AppLogger.tree.log("UPDATE: exception  " + e.message)
                        AppLogger.tree.log("Exception Ignored (logged): " + e.message)
                    }
                    // Runs after success or a caught failure; false means no reschedule, so a
                    // failed update is not retried.
                    jobFinished(jobParameters, false)
                }
            }
        }
        // True tells JobScheduler to wait for the launched coroutine, which calls jobFinished.
        return !extraString.isNullOrEmpty()
    }

    /**
     * True asks JobScheduler to reschedule a stopped job; the launched coroutine is not cancelled
     * here.
     */
    override fun onStopJob(jobParameters: JobParameters?): Boolean = true

    private companion object {
        private const val JOB_ID = 0
    }
}

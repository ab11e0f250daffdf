/*
 * Runs the repository's redeem step as WorkManager work, turning a true result into success and a
 * false one into a retry or, past the attempt limit, a failure.
 */
package com.app.tgtg.tasks

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.obnedor.gateway.OrderRepository

class RedeemWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val orderRepository: OrderRepository
) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val wasSuccess = orderRepository.redeemIfNeeded()

        return if (wasSuccess) {
            Result.success()
        } else {
            // Give up after more than 10 attempts
            if (runAttemptCount > 10) {
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }
}

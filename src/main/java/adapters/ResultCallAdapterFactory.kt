package adapters

import android.os.Handler
import android.os.Looper
import app.api.ApiError
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CountDownLatch
import okhttp3.Request
import okio.Timeout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets service methods return Result<T>: a successful answer with a body becomes success, an
 * error answer whose body names the backend's error code ({"code": ..., "message": ..., "details": ...})
 * failure with that ApiError, another error answer (or one without a body) failure with its
 * HttpException, a failed call failure with its exception.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
        }
    }

    private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<Result<T>> {

        override fun enqueue(callback: Callback<Result<T>>) {
            // A suspending caller takes a Result that arrives before it has suspended as already
            // unboxed, and one that resumes it as boxed. So the answer is handed over only after
            // the caller has suspended: on its looper after the current message, or once its
            // thread has stopped running (at most 50 ms later).
            val caller = Thread.currentThread()
            val looper = Looper.myLooper()
            val enqueued = CountDownLatch(1)
            fun deliver(result: Result<T>) {
                enqueued.await()
                val handOver = Runnable { callback.onResponse(this, Response.success(result)) }
                if (looper != null) {
                    Handler(looper).post(handOver)
                } else {
                    val until = System.nanoTime() + 50_000_000L
                    while (caller.state == Thread.State.RUNNABLE && System.nanoTime() < until) Thread.yield()
                    handOver.run()
                }
            }
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) = deliver(toResult(response))

                override fun onFailure(call: Call<T>, t: Throwable) = deliver(Result.failure(t))
            })
            enqueued.countDown()
        }

        override fun execute(): Response<Result<T>> = try {
            Response.success(toResult(delegate.execute()))
        } catch (e: IOException) {
            Response.success(Result.failure(e))
        }

        private fun toResult(response: Response<T>): Result<T> {
            val body = response.body()
            val error = runCatching { JSONObject(response.errorBody()!!.source().peek().readUtf8()) }.getOrNull()
            return if (response.isSuccessful && body != null) Result.success(body)
            else if (error?.opt("code") is String) Result.failure(ApiError(error.getString("code"), error.optString("message", null), error.optString("details", null)))
            else Result.failure(HttpException(response))
        }

        override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}

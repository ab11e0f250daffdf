/*
 * Feeds a PublishSubject into an EventSubscriber and checks that the callback receives values only
 * until dispose: 1 and 2 arrive, and 3, sent after dispose, does not.
 */
package app.events

import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class EventSubscriberTest {
    @Test
    fun deliversEachValueUntilDisposed() {
        val got = mutableListOf<Int>()
        val subject = PublishSubject.create<Int>()
        val subscriber = EventSubscriber<Int> { got.add(it) }
        subject.subscribe(subscriber)
        subject.onNext(1)
        subject.onNext(2)
        subscriber.dispose()
        subject.onNext(3)
        assertEquals(listOf(1, 2), got)
    }
}

/*
 * Holds a required payload and a priority as an immutable event whose code is always null;
 * equality and hashing combine code, payload and priority.
 */
package app.event;

public final class Event<T> extends EventBase<T> {
	public final Integer code = null;
	public final T payload;
	public final Priority priority;

	public Event(Object payload, Priority priority) {
		if (payload == null) {
			throw new NullPointerException("Null payload");
		}
		// The cast to T is unchecked, so a payload of the wrong type only fails later, where a
		// caller uses it as T.
		this.payload = (T) payload;
		this.priority = priority;
	}

	@Override
	public final Integer getCode() {
		return code;
	}

	@Override
	public final T getPayload() {
		return payload;
	}

	@Override
	public final Priority getPriority() {
		return priority;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Any EventBase with equal code, payload and priority counts as equal, not only another
		// Event.
		if (o instanceof EventBase) {
			EventBase<?> other = (EventBase<?>) o;
			if (code == null ? other.getCode() == null : code.equals(other.getCode())) {
				if (payload.equals(other.getPayload()) && priority.equals(other.getPriority())) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// With code null the first term is 0 ^ 1000003 = 1000003; that is multiplied by 1000003
		// and XORed with the payload hash, then multiplied again and XORed with the priority hash,
		// with int overflow wrapping.
		return (((code == null ? 0 : code.hashCode()) ^ 1000003) * 1000003 ^ payload.hashCode()) * 1000003 ^ priority.hashCode();
	}

	@Override
	public final String toString() {
		return "Event{code=" + code + ", payload=" + payload + ", priority=" + priority + "}";
	}
}

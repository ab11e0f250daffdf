/*
 * Abstract event shape exposing a code, a payload and a priority.
 */
package app.event;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventBase<T> {

	public abstract Integer getCode();

	public abstract T getPayload();

	public abstract Priority getPriority();
}

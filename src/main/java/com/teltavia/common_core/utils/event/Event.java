package com.teltavia.common_core.utils.event;

/**
 * Base of the EventBus messages: code names what happened, data carries its payload. Receivers
 * subscribe to Event and switch on code.
 * <p>
 * code and data are plain fields, so the Kotlin data classes that extend this can declare their own
 * data property without overriding anything.
 */
public class Event<T> {

	public String code;

	public T data;

	public Event(String code, T data) {
		this.code = code;
		this.data = data;
	}

}

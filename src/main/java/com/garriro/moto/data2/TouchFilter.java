/*
 * Predicate deciding whether a TouchResult is accepted, returned as boxed Boolean.
 */
package com.garriro.moto.data2;

public interface TouchFilter {
	Boolean accept(TouchResult result);
}

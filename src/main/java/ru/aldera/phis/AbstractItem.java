/*
 * Holds each charge's value q; a negative q makes isNegate true.
 */
package ru.aldera.phis;

abstract class AbstractItem implements Item {
	double q;
	
	public boolean isNegate() {
		return q < 0;
	}
	
	
	
}

/*
 * Holds the order id and billing index that UnipayManager parses and passes to billing.
 */
package com.teltavik.gc;

/*
 * 付费流程中的订单字段
 */
public class UnipayBean {
	
	public String orderId;
	public String billingIndex;
	
	@Override
	public String toString() {
		return "UnipayBean[orderid=" + orderId + ",billingindex=" + billingIndex + "]";
	}
}

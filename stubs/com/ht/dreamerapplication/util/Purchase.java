package com.ht.dreamerapplication.util;

/**
 * Stand-in for an in-app billing purchase; the billing stand-in never makes one.
 */
public class Purchase {

	private String sku;

	public String getSku() {
		return sku;
	}
}

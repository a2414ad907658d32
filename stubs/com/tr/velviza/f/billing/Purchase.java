// Stand-in for the billing helper's purchase (see IabHelper): what was bought, with its payload.
package com.tr.velviza.f.billing;

public class Purchase {

	private String sku;
	private String developerPayload;

	Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}

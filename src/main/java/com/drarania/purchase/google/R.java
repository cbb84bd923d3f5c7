package com.drarania.purchase.google;

public final class R {
	private R() {
	}
}

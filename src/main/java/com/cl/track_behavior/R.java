package com.cl.track_behavior;

public final class R {

	private R() {
	}

}

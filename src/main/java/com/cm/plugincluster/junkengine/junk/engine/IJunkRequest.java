package com.cm.plugincluster.junkengine.junk.engine;

public interface IJunkRequest {

	/**
	 * Kind of data a junk item holds. Parcels carry it by constant name.
	 */
	enum EM_JUNK_DATA_TYPE {
		UNKNOWN, MYPHOTO, MYAUDIO, MYVIDEO
	}
}

package com.cm.plugincluster.junkengine.junk.engine;

/**
 * Which media scan an item came from, since they all report through one callback.
 */
public enum MEDIA_TYPE {
	PHOTO, SCREENSHOT, VIDEO, AUDIO, DOC
}

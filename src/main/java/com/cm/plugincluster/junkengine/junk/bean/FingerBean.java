/*
 * Mutable holder of md5, sha1, state, tag and score; strings start empty, state -1.
 */
package com.cm.plugincluster.junkengine.junk.bean;

public final class FingerBean {
	public String md5 = "";
	public String sha1 = "";
	public int state = -1;
	public String tag = "";
	public double score = 0;
}

package com.cm.plugincluster.junkengine.junk.bean;

import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;

/**
 * Base of every junk item: data type, size, check state and scan type. mbHaveSetSize turns true
 * once setSize is called.
 */
public abstract class JunkInfoBase implements Comparable<JunkInfoBase> {
	protected long mSize = 0;
	public boolean mbHaveSetSize = false;
	private boolean mIsCheck = false;
	private int mScanType;
	private IJunkRequest.EM_JUNK_DATA_TYPE mJunkDataType = IJunkRequest.EM_JUNK_DATA_TYPE.UNKNOWN;
	private SysCacheOnCardInfo mSysCacheOnCardInfo;

	/**
	 * System cache kept on the card, counted apart from the item's own size.
	 */
	public static class SysCacheOnCardInfo {
		public long size;
	}

	public JunkInfoBase(int scanType) {
		mScanType = scanType;
	}

	public JunkInfoBase(IJunkRequest.EM_JUNK_DATA_TYPE type) {
		mJunkDataType = type;
	}

	/**
	 * Copies every base field; the on-card info is shared, not copied.
	 */
	public JunkInfoBase(JunkInfoBase other) {
		mSize = other.mSize;
		mbHaveSetSize = other.mbHaveSetSize;
		mIsCheck = other.mIsCheck;
		mScanType = other.mScanType;
		mJunkDataType = other.mJunkDataType;
		mSysCacheOnCardInfo = other.mSysCacheOnCardInfo;
	}

	public abstract String getName();

	public abstract int compareTo(JunkInfoBase another);

	public int getScanType() {
		return mScanType;
	}

	public void setScanType(int type) {
		mScanType = type;
	}

	public long getSize() {
		return mSize;
	}

	public void setSize(long size) {
		mSize = size;
		mbHaveSetSize = true;
	}

	public boolean isCheck() {
		return mIsCheck;
	}

	public void setCheck(boolean check) {
		mIsCheck = check;
	}

	public IJunkRequest.EM_JUNK_DATA_TYPE getJunkDataType() {
		return mJunkDataType;
	}

	public SysCacheOnCardInfo getSysCacheOnCardInfo() {
		return mSysCacheOnCardInfo;
	}
}

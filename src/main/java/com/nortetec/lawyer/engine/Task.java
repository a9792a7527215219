/*
 * Base for units of work that subclasses perform in doTask. It holds the context, name, URI and
 * listener for them, and it tracks a status flag separately.
 */
package com.nortetec.lawyer.engine;

import android.content.Context;

public abstract class Task {
	
	public static final int STATUS_READY   = 0; // 就绪
	public static final int STATUS_RUNNING = 1; // 运行
	public static final int STATUS_PAUSED  = 2; // 暂停

	protected Context       mContext  = null;
	protected String        mName     = null;
	protected String        mUri      = null;
	protected TaskListener  mListener = null;
	private   int           mStatus   = STATUS_READY;

	public Task(Context context, String name, String uri, TaskListener listener) {
		mContext  = context;
		mName     = name;
		mUri      = uri;
		mListener = listener;
	}
	
	public String getName() {
		return mName;
	}
	
	/**
	 * Stores any int unchecked: nothing here limits it to the three STATUS constants or changes
	 * status by itself.
	 */
	public void setStatus(int status) {
		mStatus = status;
	}
	
	public int getStatus() {
		return mStatus;
	}
	
	public abstract void doTask();
}

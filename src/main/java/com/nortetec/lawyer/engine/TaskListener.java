/*
 * Callbacks a task reports through, each receiving the task and its name; taskProgress adds total
 * and progress counts.
 */
package com.nortetec.lawyer.engine;

public interface TaskListener {
	
	void taskStart(Task task, String name);
	
	void taskErr(Task task, String name, String err);
	
	void taskProgress(Task task, String name, int total, int progress);
	
	void taskCompleted(Task task, String name, String response);
	
	void taskCanceled(Task task, String name);

}

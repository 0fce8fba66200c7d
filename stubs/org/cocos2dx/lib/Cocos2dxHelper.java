// Stand-in for the Cocos2d-x engine's Java layer: keeps and prints what the native engine would
// receive, and queues the tasks meant for its GL thread.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxHelper {

	public static String lastEditText;
	public static boolean lastEditOk;
	public static int lastMessageBoxResult;
	public static int lastMessageBoxHandler;

	private static final List<Runnable> glTasks = new ArrayList<Runnable>();

	public static void setEditTextDialogResult(String text, boolean ok) {
		lastEditText = text;
		lastEditOk = ok;
		System.out.println("editText: " + text + " " + ok);
	}

	public static void messageBoxDialogResult(int result, int handler) {
		lastMessageBoxResult = result;
		lastMessageBoxHandler = handler;
		System.out.println("messageBox: " + result + " " + handler);
	}

	/**
	 * Unlike Cocos2d-x, which queues on its GL view, tasks wait for runPendingGLTasks.
	 */
	public static synchronized void runOnGLThread(Runnable task) {
		glTasks.add(task);
	}

	/** Plays the GL thread: runs and clears the queued tasks, returning how many ran. */
	public static int runPendingGLTasks() {
		List<Runnable> tasks;
		synchronized (Cocos2dxHelper.class) {
			tasks = new ArrayList<Runnable>(glTasks);
			glTasks.clear();
		}
		for (Runnable task : tasks) {
			task.run();
		}
		return tasks.size();
	}
}

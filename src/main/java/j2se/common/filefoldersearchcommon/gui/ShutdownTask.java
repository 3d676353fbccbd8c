package j2se.common.filefoldersearchcommon.gui;

/** Run by the JVM's shutdown hook: shuts the frame down. */
final class ShutdownTask implements Runnable {
	ShutdownTask(AppFrame aframe) {
		frame = aframe;
	}

	@Override
	public void run() {
		// Runs on the shutdown hook's thread, not the event thread.
		frame.shutdown();
	}

	private final AppFrame frame;
}

/*
 * Runs AppFrame.awaitActivation on its own thread; AppFrame starts that thread as a daemon.
 */
package j2se.common.filefoldersearchcommon.gui;

public final class SocketListenerTask implements Runnable{
	protected SocketListenerTask(AppFrame aframe){
		frame = aframe;
	}
	@Override
	public final void run() {
		frame.awaitActivation();
	}
	private AppFrame frame;
}

/*
 * Builds an undecorated, fixed-size search window whose search box comes from a subclass, and lets
 * it be raised from outside through a UDP socket on a port the subclass chooses. The constructor
 * lays out the title bar and search box, registers a shutdown hook, binds the socket and starts a
 * daemon thread that runs awaitActivation. That loop raises and focuses the window whenever a
 * datagram arrives. shutdown sets the closed flag and closes the socket, which ends the loop. The
 * title passed in is kept in the title field, which other listeners compare to choose help pages
 * and reindex targets.
 */
package j2se.common.filefoldersearchcommon.gui;

import j2se.common.settings.AppSettings;
import j2se.common.util.AppConstants;
import j2se.common.util.AppLog;
import j2se.common.widgets.IconLabel;
import j2se.common.filefoldersearchcommon.SearchConfig;
import j2se.foldersearch.DirSearchFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class AppFrame extends JFrame {
	public AppFrame(String name, SearchConfig con) {
		super();
		AppLog.log("Launched appliation " + new Date());
		setUndecorated(true);
		setTitle(name);
		// ButtonActionListener and DelayedIndexTask read title and match it case-insensitively
		// against "GetFile", "GetFolder" and "GetMail"; any other title makes help and reindex do
		// nothing.
		title = name;
		setLayout(new BorderLayout());
        
		titleBar = new TitleBarPanel(this);
		titleBar.setBackground(AppConstants.BACKGROUND_COLOR);
		
        // createSearchBox runs while this constructor is still executing, so a subclass
        // implementation cannot rely on the subclass's own instance fields being initialized yet.
        searchBox = createSearchBox(con);
		
		JPanel centerpanel = new JPanel();
		centerpanel.setLayout(new BorderLayout());
		centerpanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		
		JLabel leftLabel = new JLabel(" ");
		leftLabel.setPreferredSize(new Dimension(4, 20));
		
		Box box = Box.createHorizontalBox();
		centerpanel.setBackground(Color.WHITE);
		box.add(leftLabel);
		box.add(searchBox);

		centerpanel.add(titleBar, BorderLayout.NORTH);
		centerpanel.add(box, BorderLayout.CENTER);
		
		add(centerpanel, BorderLayout.CENTER);
		// Field initializers run before this body, so the frame is 160 by 40 pixels.
		setSize(width, height);
		setResizable(false);
		Thread hook = new Thread(new ShutdownTask(this));
		Runtime.getRuntime().addShutdownHook(hook);
		
        if(socket == null){
            try {
                // If binding fails, the error is logged and socket stays null.
                socket = new DatagramSocket(getPort());
            } catch (IOException e) {
                AppLog.log(" IOException in intitDatagramServerSocket " + e);
            }
        }
        Thread thread = new Thread(new SocketListenerTask(this));
        // A daemon thread, so the blocked listener does not keep the JVM running at exit.
        thread.setDaemon(true);
        thread.start();
        // Close requests from the window system are ignored.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);     
        if(AppSettings.redirectErrors){
        	System.setErr(AppLog.getErrorStream());
        }
	}
	
	protected abstract int getPort();
	
	/** Brings the window to the front each time a datagram arrives. */
    protected final void awaitActivation(){
        // receive blocks; shutdown sets closed before closing the socket, so the IOException that
        // follows ends the loop at the next check.
        while(! closed){
            DatagramPacket pkt = null;
            
            try {
                // The buffer is one byte: what the datagram holds is ignored and only its arrival
                // counts.
                byte[] bytes = new byte[1];
                pkt = new DatagramPacket(bytes, bytes.length);
                socket.receive(pkt);
                // The window is changed on the event thread. Always-on-top is turned on and then
                // off to raise the window above others without pinning it there.
                SwingUtilities.invokeLater(() -> {
                    setAlwaysOnTop(true);
                    setVisible(true);
                    setState(AppFrame.NORMAL);
                    setAlwaysOnTop(false);
                    toFront();
                    searchBox.getTextField().requestFocus();
                });
            } catch (IOException e) {
                // A closed socket means shutdown caused the exception, so it is not logged.
                if (! socket.isClosed()) {
                    AppLog.log("launchApplicationUsingBatch() " 
                            + "IOException in accepting server Datagram socket" + e);
                }
            }
        }
    }

	protected final void shutdown() {
		// closed must be set before the socket closes so the listener loop stops once receive
		// fails.
		closed = true;
		if (socket != null) {
			socket.close();
		}
	}
    
	/**
	 * Swaps in the current application icon, lays out the title bar again and also repaints the
	 * folder search frame singleton.
	 */
	public final void refreshIcon(){
		IconLabel label = titleBar.getIconLabel();
		Icon iconx = AppConstants.getIcon();
		label.setIcon(iconx);
		titleBar.revalidate();
		titleBar.repaint();
		DirSearchFrame.getInstance().repaint();		
	}	
	public final void clearIcon(){
		IconLabel label = titleBar.getIconLabel();
		// An empty ImageIcon leaves the label with no visible image.
		Icon defaulticon = new ImageIcon();
		label.setIcon(defaulticon);
		titleBar.revalidate();
		titleBar.repaint();
		DirSearchFrame.getInstance().repaint();		
	}
	
	/**
	 * Called once from the constructor; the result becomes searchBox, whose text field
	 * awaitActivation focuses.
	 */
	public abstract SearchComboBox createSearchBox( SearchConfig con );
    
	int height = 40;
	int width = 160;
	int ax = 12;
	int ay = 12;
	String title = null;
	private TitleBarPanel titleBar = null;
	protected SearchComboBox searchBox = null;
	private DatagramSocket socket = null;
	private boolean closed = false;
}

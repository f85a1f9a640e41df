/*
 * Loads the splash image on its own thread. It stores the image in CL_SplashScreen's static field
 * and waits for it through a MediaTracker. It then sizes and centres the frame to the image, sets
 * the static loaded flag and repaints. The constructor only creates the thread, so start() must be
 * called.
 */
package rensanex.splashscreen;

import java.awt.MediaTracker;
import java.awt.Toolkit;

public class CL_AsyncImageLoader implements Runnable {

	String imageFileName = null;
	Thread loaderThread = null;
	CL_SplashScreen parentFrame = null;

	public CL_AsyncImageLoader(CL_SplashScreen parent) {
		parentFrame = parent;
		loaderThread = new Thread(this);
	}

	public void start() {
		loaderThread.start();
	}

	/**
	 * Loads the splash image, centres the frame on it and repaints.
	 */
	@Override
	public void run() {

		CL_SplashScreen.splashImage = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/LOGOEuropeSoftwares.jpg"));
		MediaTracker mt = new MediaTracker(parentFrame);

		mt.addImage(CL_SplashScreen.splashImage, 0);
		try {
			mt.waitForID(0);
		} catch (InterruptedException ie) {
			ie.printStackTrace();
			System.exit(1);
		}

		// On a load error imageLoaded stays false, so the frame's paint draws nothing.
		if (mt.isErrorID(0)) {
			System.err.println("splashloader: error loading image : " + imageFileName);
			return;
		}

		parentFrame.positionAtCenter(CL_SplashScreen.splashImage.getWidth(null), CL_SplashScreen.splashImage.getHeight(null));
		CL_SplashScreen.imageLoaded = true;
		parentFrame.repaint();
	}
	
}
